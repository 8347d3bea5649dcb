// Stand-in for net.minecraft.nbt.Tag (host stand-in: called members only).
package net.minecraft.nbt;

public interface Tag {
	byte TAG_BYTE = 1;
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_FLOAT = 5;
	byte TAG_DOUBLE = 6;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	byte TAG_INT_ARRAY = 11;
	/** Any numeric type, for contains(key, type). */
	int TAG_ANY_NUMERIC = 99;

	/** getId: the tag type. */
	byte m_7060_();

	/** copy */
	Tag m_6426_();

	/** getAsString */
	String m_7916_();
}
