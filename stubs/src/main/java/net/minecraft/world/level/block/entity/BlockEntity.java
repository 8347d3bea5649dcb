// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (host stand-in: called members only).
// No block of this host carries one; the type is here for the callers that look them up.
package net.minecraft.world.level.block.entity;

import net.minecraft.nbt.CompoundTag;

public abstract class BlockEntity {
	/** load */
	public abstract void m_142466_(CompoundTag tag);

	/** setChanged */
	public void m_6596_() {
	}
}
