// Stand-in for Mine Piece's renderer of its Haoshoku discharge (host stand-in: called members only).
// It draws the entity's texture as one quad.
package net.mcreator.minepiece.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.minepiece.entity.EntityHaoshokuHaki2Entity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class EntityHaoshokuHaki2Renderer extends EntityRenderer<EntityHaoshokuHaki2Entity> {
	public EntityHaoshokuHaki2Renderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public ResourceLocation m_5478_(EntityHaoshokuHaki2Entity entity) {
		return new ResourceLocation("minepiece", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void m_7392_(EntityHaoshokuHaki2Entity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		VertexConsumer consumer = buffers.m_6299_(RenderType.m_110458_(m_5478_(entity)));
		for (int i = 0; i < 4; i++)
			consumer.m_252986_(pose.m_85850_().m_252922_(), 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 255).m_5752_();
		super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}
}
