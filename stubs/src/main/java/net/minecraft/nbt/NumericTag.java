// Stand-in for net.minecraft.nbt.NumericTag (host stand-in: called members only).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	/** getAsNumber */
	public abstract Number m_7061_();

	@Override
	public Tag m_6426_() {
		return this;
	}

	@Override
	public String m_7916_() {
		// No type suffix, unlike the game's 1b or 2.5f.
		return m_7061_().toString();
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && ((NumericTag) o).m_7061_().equals(m_7061_());
	}

	@Override
	public int hashCode() {
		return m_7061_().hashCode();
	}

	@Override
	public String toString() {
		return m_7916_();
	}
}
