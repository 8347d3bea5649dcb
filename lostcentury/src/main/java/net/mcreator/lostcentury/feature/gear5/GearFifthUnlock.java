package net.mcreator.lostcentury.feature.gear5;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Gear Fifth is locked until the player has reached Onigashima.
 */
public final class GearFifthUnlock {

	/** Granted on entering Onigashima. */
	public static final String ADVANCEMENT = "lostcentury:onigashima";
	/** Gear Four's amplifier of Mine Piece's Gear effect: the next gear up is Gear Fifth. */
	private static final int GEAR_FOURTH = 3;

	private GearFifthUnlock() {
	}

	/** Whether this transform press would land on Gear Fifth: the player is in Gear Four. */
	public static boolean wouldReachFifth(ServerPlayer player) {
		return MinePieceBridge.getGearLevel(player) == GEAR_FOURTH;
	}

	public static boolean allowed(ServerPlayer player) {
		return MinePieceBridge.hasAdvancement(player, ADVANCEMENT);
	}

	public static void deny(ServerPlayer player) {
		player.m_5661_(Component.m_237115_("lostcentury.message.gear5_locked").m_130940_(ChatFormatting.RED), true);
	}
}
