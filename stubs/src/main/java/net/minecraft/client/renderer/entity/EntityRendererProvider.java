// Stand-in for net.minecraft.client.renderer.entity.EntityRendererProvider (host stand-in: called members only).
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	/** create */
	EntityRenderer<T> m_174009_(Context context);

	/** What renderers are built with; the stand-in needs nothing from it. */
	public static class Context {
		public Context() {
		}

		/** bakeLayer */
		public net.minecraft.client.model.geom.ModelPart m_174023_(net.minecraft.client.model.geom.ModelLayerLocation layer) {
			return new net.minecraft.client.model.geom.ModelPart();
		}
	}

}
