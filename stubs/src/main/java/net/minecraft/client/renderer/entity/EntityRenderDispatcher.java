// Stand-in for net.minecraft.client.renderer.entity.EntityRenderDispatcher (host stand-in: called members only).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	public final EntityRendererProvider.Context context = new EntityRendererProvider.Context();
	/** renderers, by entity type */
	public Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
	/** playerRenderers, by skin model name */
	public Map<String, EntityRenderer<? extends Player>> playerRenderers = new HashMap<>();

	/**
	 * What the game does on a resource reload: builds every renderer from the registered providers and
	 * the two player skin renderers. The host calls it after RegisterRenderers, before AddLayers.
	 */
	public void reload() {
		renderers = EntityRenderers.m_174049_(context);
		playerRenderers = EntityRenderers.m_174051_(context);
	}

	/** getRenderer: a player gets the default skin renderer, any other entity its type's renderer. */
	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		if (entity instanceof Player)
			return (EntityRenderer<? super T>) playerRenderers.get("default");
		return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
	}

	/** render: the entity's renderer at the given offset; a type without a renderer fails. */
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick,
			PoseStack pose, MultiBufferSource buffers, int light) {
		EntityRenderer<? super E> renderer = m_114382_(entity);
		if (renderer == null)
			throw new IllegalStateException("No renderer for entity type " + entity.m_6095_());
		pose.m_85836_();
		pose.m_85837_(x, y, z);
		renderer.m_7392_(entity, yaw, partialTick, pose, buffers, light);
		pose.m_85849_();
	}
}
