// Stand-in for net.minecraft.world.level.storage.LevelData (host stand-in: called members only).
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
	/** getGameRules */
	GameRules m_5470_();
}
