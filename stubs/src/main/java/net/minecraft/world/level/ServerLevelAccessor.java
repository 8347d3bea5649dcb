// Stand-in for net.minecraft.world.level.ServerLevelAccessor (host stand-in: called members only).
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
	/** getLevel */
	ServerLevel m_6018_();
}
