// Stand-in for net.minecraft.world.level.block.state.BlockState (host stand-in: called members only).
// Every block but air is a full solid cube (water too: the host has no fluids to move through).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	/** getBlock */
	public Block m_60734_() {
		return block;
	}

	/** isAir */
	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	/** is(block) */
	public boolean m_60713_(Block other) {
		return block == other;
	}

	/** hasBlockEntity: no block of this host has one. */
	public boolean m_155947_() {
		return false;
	}

	/** getFluidState: water (all still water here) holds its source, nothing else a fluid */
	public FluidState m_60819_() {
		return new FluidState(block != Blocks.f_49990_);
	}

	/** isRedstoneConductor: every full cube (all but air here) */
	public boolean m_60804_(BlockGetter level, BlockPos pos) {
		return !m_60795_();
	}

	/** getCollisionShape: empty for air, a full cube otherwise. */
	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return m_60795_() ? Shapes.m_83040_() : Shapes.m_83144_();
	}
}
