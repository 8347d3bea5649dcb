// Stand-in for net.minecraft.world.item.ItemStack (host stand-in: called members only): an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
	/** EMPTY */
	public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
	private final Item item;
	private int count;
	private CompoundTag tag;

	public ItemStack(ItemLike item) {
		this(item, 1);
	}

	public ItemStack(ItemLike item, int count) {
		// An ItemLike that is not itself an Item, such as a block, gives an empty stack here,
		// unlike the game, which converts it with asItem().
		this.item = item instanceof Item i ? i : null;
		this.count = count;
	}

	/** isEmpty */
	public boolean m_41619_() {
		return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
	}

	/** getItem: air when empty */
	public Item m_41720_() {
		return m_41619_() ? Items.AIR : item;
	}

	public int getCount() {
		return m_41619_() ? 0 : count;
	}

	/** setCount */
	public void m_41764_(int count) {
		this.count = count;
	}

	public void grow(int by) {
		m_41764_(count + by);
	}

	public void shrink(int by) {
		grow(-by);
	}

	public void m_41774_(int by) {
		shrink(by);
	}

	/** getMaxStackSize */
	public int m_41741_() {
		return m_41720_().m_41459_();
	}

	/** getUseDuration */
	public int m_41779_() {
		return m_41720_().m_8105_(this);
	}

	public boolean is(Item other) {
		return m_41720_() == other;
	}

	public boolean m_150930_(Item other) {
		return is(other);
	}

	/** is(TagKey): whether the item is in the tag */
	public boolean m_204117_(TagKey<Item> tagKey) {
		return m_41720_().isIn(tagKey);
	}

	/** getTag */
	public CompoundTag m_41783_() {
		return tag;
	}

	/** setTag */
	public void m_41751_(CompoundTag tag) {
		this.tag = tag;
	}

	/** getOrCreateTag */
	public CompoundTag m_41784_() {
		if (tag == null)
			tag = new CompoundTag();
		return tag;
	}

	/** copy: the tag is copied too */
	public ItemStack m_41777_() {
		if (m_41619_())
			return f_41583_;
		ItemStack copy = new ItemStack(item, count);
		if (tag != null)
			copy.tag = tag.m_6426_();
		return copy;
	}

	/** getHoverName */
	public Component m_41786_() {
		// Always gives the item's name, unlike the game, which first uses a custom name stored in
		// the tag's display data.
		return m_41720_().m_7626_(this);
	}

	/** isSameItemSameTags */
	public static boolean m_150942_(ItemStack a, ItemStack b) {
		return a.is(b.m_41720_()) && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
	}

	@Override
	public String toString() {
		return getCount() + " " + m_41720_();
	}
}
