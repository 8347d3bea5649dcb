package net.mcreator.lostcentury.feature.gear5;

import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Turning Gear Fifth off from the transform keys.
 */
public final class GearFifth {

	private GearFifth() {
	}

	/**
	 * Turns Gear Fifth off when the player is in it; returns whether it did. JoyBoy's gear is turned
	 * off through JoyBoy, which would otherwise put it back.
	 */
	public static boolean off(ServerPlayer player) {
		if (!MinePieceBridge.isGearFifth(player))
			return false;
		if (JoyBoy.gearOn(player))
			return JoyBoy.toggleGear(player).isPresent();
		player.m_21195_(MinePieceBridge.gearEffect());
		HakminePieceBridge.stripGearFifthClothes(player);
		player.m_5661_(Component.m_237115_("lostcentury.message.gear5_off").m_130940_(ChatFormatting.GRAY), true);
		return true;
	}
}
