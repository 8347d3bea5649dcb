// Stand-in for net.minecraft.world.level.block.FrostedIceBlock (host stand-in: called members only).
// Frosted ice melts back into water at its scheduled tick (the game ages it a few times first).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class FrostedIceBlock extends Block {
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		level.m_46597_(pos, Blocks.f_49990_.m_49966_());
	}
}
