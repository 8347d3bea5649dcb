package net.mcreator.lostcentury.feature.zoan;

import net.minecraft.world.entity.Entity;

/**
 * Per-player toggle for the Full Beast form, stored as a flag in the
 * entity's persistent data compound.
 */
public final class FullBeastState {

	private static final String KEY = "lostcentury_full_beast";

	private FullBeastState() {
	}

	public static boolean isActive(Entity player) {
		return player.getPersistentData().m_128471_(KEY);
	}

	public static void set(Entity player, boolean active) {
		// Turning off removes the key instead of storing false, so isActive must treat a missing
		// key as inactive.
		if (active)
			player.getPersistentData().m_128379_(KEY, true);
		else
			player.getPersistentData().m_128473_(KEY);
	}

}
