// Stand-in for net.minecraft.world.level.block.Block (host stand-in: called members only).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
	private final BlockState defaultState;

	public Block() {
		this.defaultState = new BlockState(this);
	}

	/** defaultBlockState */
	public BlockState m_49966_() {
		return defaultState;
	}
}
