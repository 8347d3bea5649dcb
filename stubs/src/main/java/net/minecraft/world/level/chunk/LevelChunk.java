// Stand-in for net.minecraft.world.level.chunk.LevelChunk (host stand-in: called members only).
// A view of one 16x16 column of its level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.SectionPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class LevelChunk {
	private final Level level;
	private final int chunkX;
	private final int chunkZ;

	public LevelChunk(Level level, int chunkX, int chunkZ) {
		this.level = level;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	/** getHeight(type, localX, localZ): the y of the top block in the column (below the world when empty). */
	public int m_5885_(Heightmap.Types type, int localX, int localZ) {
		return level.m_6924_(type, SectionPos.m_123223_(chunkX) + (localX & 15), SectionPos.m_123223_(chunkZ) + (localZ & 15)) - 1;
	}
}
