// Stand-in for net.minecraft.world.level.WorldGenLevel (host stand-in: called members only).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface WorldGenLevel extends LevelAccessor {
	/** getLevel */
	ServerLevel m_6018_();

	/** getSeed */
	long m_7328_();
}
