// Stand-in for net.minecraft.world.level.chunk.ChunkGenerator (host stand-in: called members only).
// The flat world's generator: stone up to y 63, sea level 63.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public class ChunkGenerator {
	/** getSeaLevel */
	public int m_6337_() {
		return Level.SURFACE_Y;
	}

	/** getBaseHeight: the first cell above the generated ground. */
	public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
		return Level.SURFACE_Y + 1;
	}
}
