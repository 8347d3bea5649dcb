// Stand-in for net.minecraft.client.renderer.entity.player.PlayerRenderer (host stand-in: called members only).
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
		// Unlike the game, which adds armour, held-item, cape and other layers here, this stub
		// adds none.
		super(context, new PlayerModel<>(slim), 0.5F);
	}

	/** getTextureLocation: the player's skin. */
	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return player.m_108560_();
	}

	/** render: Forge's RenderPlayerEvent.Pre first; a cancelled event skips the player's body. */
	@Override
	public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers,
			int light) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light)))
			return;
		// No RenderPlayerEvent.Post follows, unlike Forge.
		super.m_7392_(player, yaw, partialTick, pose, buffers, light);
	}
}
