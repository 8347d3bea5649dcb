// Stand-in for net.minecraft.world.level.LevelHeightAccessor (host stand-in: called members only).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
	/** getMinBuildHeight */
	int m_141937_();
}
