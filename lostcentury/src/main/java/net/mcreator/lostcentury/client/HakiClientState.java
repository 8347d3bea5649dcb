/*
 * Keeps a client-side copy of each player's Haki flags, sent in through accept, which overwrites
 * that player's entry in every collection. The is* and haoshokuSound readers answer from those
 * collections, reading an absent player as false or 0, and clear empties everything. Concurrent
 * collections let reads and writes happen on different threads.
 */
package net.mcreator.lostcentury.client;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side copy of the players' Haki state, keyed by player UUID. The dodge and
 * cooldown values are kept only for the local player.
 */
@OnlyIn(Dist.CLIENT)
public final class HakiClientState {
	private static final Set<UUID> HARDENED = ConcurrentHashMap.newKeySet();
	private static final Map<UUID, Boolean> AUTO_DODGE = new ConcurrentHashMap<>();
	private static final Map<UUID, Integer> HAOSHOKU_SOUND = new ConcurrentHashMap<>();
	private static final Set<UUID> JOYBOY = ConcurrentHashMap.newKeySet();
	private static final Set<UUID> GEAR_FIFTH = ConcurrentHashMap.newKeySet();

	/**
	 * These three counters are single statics, not per player; they hold the last values accepted
	 * for the UUID of the client's f_91074_, and stay 0 until such values arrive or after clear.
	 */
	private static int dodgeCharges;
	private static int dodgeMax;
	private static int futureSightCooldown;

	private HakiClientState() {
	}

	public static void accept(UUID player, boolean hardening, boolean autoDodge, int charges, int max,
			int cooldown, int haoshokuSound, boolean joyBoy, boolean gearFifth) {
		if (hardening) {
			HARDENED.add(player);
		} else {
			HARDENED.remove(player);
		}
		AUTO_DODGE.put(player, autoDodge);
		HAOSHOKU_SOUND.put(player, haoshokuSound);
		if (joyBoy) {
			JOYBOY.add(player);
		} else {
			JOYBOY.remove(player);
		}
		if (gearFifth) {
			GEAR_FIFTH.add(player);
		} else {
			GEAR_FIFTH.remove(player);
		}
		Minecraft mc = Minecraft.m_91087_();
		// Values for any other UUID, or any sent while f_91074_ is null, are dropped here, so
		// updates about other players never overwrite the local counters.
		if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player)) {
			dodgeCharges = charges;
			dodgeMax = max;
			futureSightCooldown = cooldown;
		}
	}

	public static int haoshokuSound(UUID player) {
		return HAOSHOKU_SOUND.getOrDefault(player, 0);
	}

	public static boolean isJoyBoy(UUID player) {
		return JOYBOY.contains(player);
	}

	public static boolean isHardened(UUID player) {
		return HARDENED.contains(player);
	}

	public static boolean isGearFifth(UUID player) {
		return GEAR_FIFTH.contains(player);
	}

	public static boolean isAutoDodgeOn() {
		Minecraft mc = Minecraft.m_91087_();
		// With no f_91074_, or no entry yet for its UUID, this returns true, so auto dodge reads
		// as on by default.
		return mc.f_91074_ == null || AUTO_DODGE.getOrDefault(mc.f_91074_.m_20148_(), true);
	}

	public static int dodgeCharges() {
		return dodgeCharges;
	}

	public static int dodgeMax() {
		return dodgeMax;
	}

	public static int futureSightCooldown() {
		return futureSightCooldown;
	}

	/**
	 * Returns every field to its class-load state.
	 */
	public static void clear() {
		HARDENED.clear();
		AUTO_DODGE.clear();
		HAOSHOKU_SOUND.clear();
		JOYBOY.clear();
		GEAR_FIFTH.clear();
		dodgeCharges = 0;
		dodgeMax = 0;
		futureSightCooldown = 0;
	}
}
