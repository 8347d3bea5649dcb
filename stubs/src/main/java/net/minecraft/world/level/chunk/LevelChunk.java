// Stand-in for net.minecraft.world.level.chunk.LevelChunk (host stand-in: called members only).
// A view of one 16x16 column of its level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public class LevelChunk extends ChunkAccess {
	private final Level level;
	private final int chunkX;
	private final int chunkZ;

	public LevelChunk(Level level, int chunkX, int chunkZ) {
		this.level = level;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	/** getHeight(type, localX, localZ): the y of the top block in the column (below the world when empty). */
	@Override
	public int m_5885_(Heightmap.Types type, int localX, int localZ) {
		return level.m_6924_(type, SectionPos.m_123223_(chunkX) + (localX & 15), SectionPos.m_123223_(chunkZ) + (localZ & 15)) - 1;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return level.m_8055_(pos);
	}

	/** setBlockState: the block goes into the level's map (no neighbour updates). */
	@Override
	public BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving) {
		BlockState before = level.m_8055_(pos);
		level.m_46597_(pos, state);
		return before;
	}

	/** getFluidState: water holds a fluid, nothing else does. */
	@Override
	public FluidState m_6425_(BlockPos pos) {
		return new FluidState(!level.m_8055_(pos).m_60713_(Blocks.f_49990_));
	}

	@Override
	public int m_141937_() {
		return level.m_141937_();
	}
}
