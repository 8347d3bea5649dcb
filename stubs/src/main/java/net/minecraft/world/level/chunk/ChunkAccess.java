// Stand-in for net.minecraft.world.level.chunk.ChunkAccess (host stand-in: called members only).
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class ChunkAccess implements BlockGetter, LevelHeightAccessor {
	/** setBlockState: the state that was there before. */
	public abstract BlockState m_6978_(BlockPos pos, BlockState state, boolean isMoving);

	/** getHeight(type, localX, localZ) */
	public abstract int m_5885_(Heightmap.Types type, int localX, int localZ);

	/** getFluidState */
	public abstract FluidState m_6425_(BlockPos pos);
}
