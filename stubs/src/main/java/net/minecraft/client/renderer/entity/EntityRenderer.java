// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (host stand-in: called members only).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
	/** shadowRadius (no shadow is drawn here) */
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	/** shouldRender: the entity's box, grown by half a block, against the view. */
	public boolean m_5523_(T entity, Frustum camera, double camX, double camY, double camZ) {
		return camera.m_113029_(entity.m_20191_().m_82400_(0.5));
	}

	/** getTextureLocation */
	public abstract ResourceLocation m_5478_(T entity);

	/** render: the base renderer draws nothing of its own. */
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
	}
}
