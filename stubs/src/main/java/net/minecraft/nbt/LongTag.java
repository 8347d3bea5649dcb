// Stand-in for net.minecraft.nbt.LongTag (host stand-in: called members only).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
	private final long data;

	private LongTag(long data) {
		this.data = data;
	}

	public static LongTag valueOf(long data) {
		return new LongTag(data);
	}

	@Override
	public byte m_7060_() {
		return 4;
	}

	@Override
	public Number m_7061_() {
		return data;
	}
}
