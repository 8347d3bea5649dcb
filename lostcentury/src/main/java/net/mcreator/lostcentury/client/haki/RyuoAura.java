package net.mcreator.lostcentury.client.haki;

import net.mcreator.lostcentury.client.HakiClientState;
import net.mcreator.lostcentury.client.RyuoColorConfig;
import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side checks for the Ryuo aura: who shows it and its core colour from
 * {@link RyuoColorConfig}.
 */
@OnlyIn(Dist.CLIENT)
public final class RyuoAura {

	private RyuoAura() {
	}

	/** Whether {@code entity} is a player with full-body haki and Ryuo on. */
	public static boolean active(Entity entity) {
		// All three must hold; a non-player never shows the aura.
		return entity instanceof Player player
				&& HakiClientState.isHardened(player.m_20148_())
				&& HakminePieceBridge.isRyuoOn(player);
	}

	/** The configured core colour of the aura. */
	public static int color() {
		// Only the CORE part of the configured colours is read here.
		return RyuoColorConfig.swatch(RyuoColorConfig.Part.CORE);
	}

}
