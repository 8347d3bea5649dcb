// Stand-in for net.minecraft.nbt.ListTag (host stand-in: called members only).
// A list of tags of one type; getters of a wrong index or type return the empty value.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type;

	@Override
	public byte m_7060_() {
		return TAG_LIST;
	}

	/** getElementType */
	public int m_7264_() {
		return type;
	}

	@Override
	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		copy.type = type;
		list.forEach(tag -> copy.list.add(tag.m_6426_()));
		return copy;
	}

	@Override
	public String m_7916_() {
		// Joins elements with a comma and a space, where the game writes compact SNBT.
		return list.toString();
	}

	@Override
	public String toString() {
		return m_7916_();
	}

	@Override
	public int size() {
		return list.size();
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public Tag set(int index, Tag tag) {
		check(tag);
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		check(tag);
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		Tag removed = list.remove(index);
		if (list.isEmpty())
			type = 0;
		return removed;
	}

	private void check(Tag tag) {
		if (tag.m_7060_() == 0)
			throw new UnsupportedOperationException("Invalid end tag");
		if (type == 0)
			type = tag.m_7060_();
		else if (type != tag.m_7060_())
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + type);
	}

	/** getCompound(index) */
	public CompoundTag m_128728_(int index) {
		return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag c ? c : new CompoundTag();
	}

	/** getString(index) */
	public String m_128778_(int index) {
		// Any non-string element gives an empty string here; the game returns that element's text
		// instead.
		return index >= 0 && index < list.size() && list.get(index) instanceof StringTag s ? s.m_7916_() : "";
	}
}
