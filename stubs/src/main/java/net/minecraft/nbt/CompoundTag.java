// Stand-in for net.minecraft.nbt.CompoundTag (host stand-in: called members only).
// A small working compound: named tags in a map; a getter of a missing or mistyped key
// returns the type's empty value, as the game's does.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new HashMap<>();

	@Override
	public byte m_7060_() {
		return TAG_COMPOUND;
	}

	/** copy: a deep copy. */
	@Override
	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
		return copy;
	}

	@Override
	public String m_7916_() {
		StringBuilder out = new StringBuilder("{");
		tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag));
		return out.append('}').toString();
	}

	@Override
	public String toString() {
		return m_7916_();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	/** getAllKeys */
	public Set<String> m_128431_() {
		return tags.keySet();
	}

	/** get */
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	/** getTagType: 0 when absent. */
	public byte m_128435_(String key) {
		Tag tag = tags.get(key);
		return tag == null ? 0 : tag.m_7060_();
	}

	/** contains */
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	public boolean contains(String key) {
		return m_128441_(key);
	}

	/** contains(key, type); type 99 accepts any number. */
	public boolean m_128425_(String key, int type) {
		byte actual = m_128435_(key);
		if (actual == type)
			return true;
		return type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE;
	}

	/** remove */
	public void m_128473_(String key) {
		tags.remove(key);
	}

	/** put: returns the tag it replaced. */
	public Tag m_128365_(String key, Tag tag) {
		if (tag == null)
			throw new IllegalArgumentException("Invalid null NBT value with key " + key);
		return tags.put(key, tag);
	}

	public Tag put(String key, Tag tag) {
		return m_128365_(key, tag);
	}

	/** putInt */
	public void m_128405_(String key, int value) {
		tags.put(key, IntTag.valueOf(value));
	}

	/** putLong */
	public void m_128356_(String key, long value) {
		tags.put(key, LongTag.valueOf(value));
	}

	/** putFloat */
	public void m_128350_(String key, float value) {
		tags.put(key, FloatTag.valueOf(value));
	}

	/** putDouble */
	public void m_128347_(String key, double value) {
		tags.put(key, DoubleTag.valueOf(value));
	}

	/** putBoolean (stored as a byte) */
	public void m_128379_(String key, boolean value) {
		tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
	}

	public void putBoolean(String key, boolean value) {
		m_128379_(key, value);
	}

	/** putString */
	public void m_128359_(String key, String value) {
		tags.put(key, StringTag.valueOf(value));
	}

	/** putUUID (stored as four ints) */
	public void m_128362_(String key, UUID value) {
		long most = value.getMostSignificantBits();
		long least = value.getLeastSignificantBits();
		tags.put(key, new IntArrayTag(new int[] { (int) (most >> 32), (int) most, (int) (least >> 32), (int) least }));
	}

	private Number number(String key) {
		return m_128425_(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).m_7061_() : 0;
	}

	/** getInt */
	public int m_128451_(String key) {
		return number(key).intValue();
	}

	/** getLong */
	public long m_128454_(String key) {
		return number(key).longValue();
	}

	/** getFloat */
	public float m_128457_(String key) {
		return number(key).floatValue();
	}

	/** getDouble */
	public double m_128459_(String key) {
		return number(key).doubleValue();
	}

	/** getBoolean: a non-zero byte. */
	public boolean m_128471_(String key) {
		return number(key).byteValue() != 0;
	}

	public boolean getBoolean(String key) {
		return m_128471_(key);
	}

	/** getString */
	public String m_128461_(String key) {
		return m_128425_(key, TAG_STRING) ? tags.get(key).m_7916_() : "";
	}

	/** putIntArray */
	public void m_128385_(String key, int[] value) {
		tags.put(key, new IntArrayTag(value));
	}

	/** getIntArray: empty when absent or of another type. */
	public int[] m_128465_(String key) {
		return m_128425_(key, TAG_INT_ARRAY) ? ((IntArrayTag) tags.get(key)).getAsIntArray() : new int[0];
	}

	/** hasUUID */
	public boolean m_128403_(String key) {
		Tag tag = tags.get(key);
		return tag instanceof IntArrayTag array && array.getAsIntArray().length == 4;
	}

	/** getUUID */
	public UUID m_128342_(String key) {
		if (!m_128403_(key))
			throw new IllegalArgumentException("Expected UUID-Tag to be of type 11, but found " + m_128423_(key) + ".");
		int[] ints = ((IntArrayTag) tags.get(key)).getAsIntArray();
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	/** getCompound: a new, unattached compound when absent. */
	public CompoundTag m_128469_(String key) {
		return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
	}

	public CompoundTag getCompound(String key) {
		return m_128469_(key);
	}

	/** getList: a new, unattached list when absent or of another element type. */
	public ListTag m_128437_(String key, int elementType) {
		if (m_128425_(key, TAG_LIST)) {
			ListTag list = (ListTag) tags.get(key);
			if (list.isEmpty() || list.m_7264_() == elementType)
				return list;
		}
		return new ListTag();
	}

	public String getString(String key) {
		return m_128461_(key);
	}

	public void putString(String key, String value) {
		m_128359_(key, value);
	}

	public void remove(String key) {
		m_128473_(key);
	}

	public boolean hasUUID(String key) {
		return m_128403_(key);
	}

	public UUID getUUID(String key) {
		return m_128342_(key);
	}

	public void putUUID(String key, UUID value) {
		m_128362_(key, value);
	}
}
