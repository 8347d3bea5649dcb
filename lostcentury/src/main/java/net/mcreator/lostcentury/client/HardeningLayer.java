package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Camada sobre o jogador com o hardening do Busoshoku ativo.
 *
 * Redesenha o modelo do jogador com a propria pele, tingida e translucida.
 * Pose e rotacao seguem o corpo pelo modelo pai.
 */
@OnlyIn(Dist.CLIENT)
public class HardeningLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	// RGBA fixo: tom quase preto, levemente azulado, quase opaco.
	private static final float TINT = 0.07F;
	private static final float TINT_BLUE = 0.11F;
	private static final float ALPHA = 0.85F;

	public HardeningLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
		super(parent);
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player,
			float limbSwing, float limbSwingAmount, float partialTick, float age, float headYaw, float headPitch) {
		// Only players marked hardened in HakiClientState, looked up by UUID, get this extra pass.
		if (!HakiClientState.isHardened(player.m_20148_()))
			return;
		// Redraws with the player's own skin texture, so the tint keeps the skin's detail.
		VertexConsumer consumer = buffers.m_6299_(RenderType.m_110473_(player.m_108560_()));
		// The color arguments multiply the texture: 0.07 brings it near black while keeping the
		// pattern, and 0.85 alpha lets a little of the body beneath show.
		m_117386_().m_7695_(pose, consumer, light, OverlayTexture.f_118083_,
				TINT, TINT, TINT_BLUE, ALPHA);
	}
}
