// Stand-in for net.minecraft.world.level.BlockGetter (host stand-in: called members only).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockGetter {
	/** getBlockState */
	BlockState m_8055_(BlockPos pos);

	/** getFluidState */
	net.minecraft.world.level.material.FluidState m_6425_(BlockPos pos);
}
