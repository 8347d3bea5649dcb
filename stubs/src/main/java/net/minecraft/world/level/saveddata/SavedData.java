// Stand-in for net.minecraft.world.level.saveddata.SavedData (host stand-in: called members only).
// Lives in memory (DimensionDataStorage); the dirty flag is only kept.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
	private boolean dirty;

	/** save (the mod's classes override it under either name; each calls the other) */
	public CompoundTag m_7176_(CompoundTag tag) {
		return save(tag);
	}

	public CompoundTag save(CompoundTag tag) {
		return m_7176_(tag);
	}

	/** setDirty */
	public void m_77762_() {
		dirty = true;
	}

	/** isDirty */
	public boolean m_77764_() {
		return dirty;
	}

	public void setDirty() {
		m_77762_();
	}
}
