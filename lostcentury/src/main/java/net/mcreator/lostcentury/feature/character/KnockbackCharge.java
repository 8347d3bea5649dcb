package net.mcreator.lostcentury.feature.character;

import net.minecraft.server.level.ServerPlayer;

/** A knockback charge: held while the player holds Mine Piece's technique key (PRESS_Z). */
public final class KnockbackCharge {
	private KnockbackCharge() {
	}

	public static boolean holding(ServerPlayer player) {
		return player.getPersistentData().m_128471_("PRESS_Z");
	}
}
