// Stand-in for net.minecraft.world.entity.player.Inventory (host stand-in: called members only).
// 36 main slots (0-8 the hotbar), the four armor slots, the off hand and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
	/** items, under its Mojang and its SRG name (the same list) */
	public final List<ItemStack> items;
	public final List<ItemStack> f_35974_;
	public final List<ItemStack> offhand = Arrays.asList(ItemStack.f_41583_);
	/** armor: feet, legs, chest, head */
	public final List<ItemStack> f_35975_ = Arrays.asList(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_);
	/** The four armor slots, as the host names them. */
	public final List<ItemStack> armor = f_35975_;
	/** selected hotbar slot */
	public int selected;
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
		ItemStack[] slots = new ItemStack[36];
		Arrays.fill(slots, ItemStack.f_41583_);
		this.items = this.f_35974_ = Arrays.asList(slots);
	}

	/** getSelected: the stack in the selected hotbar slot */
	public ItemStack m_36056_() {
		return items.get(selected);
	}

	/** removeFromSelected: one item (or the whole stack) taken out of the selected hotbar slot */
	public ItemStack m_182403_(boolean all) {
		ItemStack selectedStack = m_36056_();
		if (selectedStack.m_41619_())
			return ItemStack.f_41583_;
		ItemStack taken = selectedStack.m_41777_();
		taken.m_41764_(all ? selectedStack.getCount() : 1);
		selectedStack.shrink(taken.getCount());
		return taken;
	}

	/**
	 * add: merges the stack into stacks of the same item and tag, then into empty slots; the given
	 * stack shrinks by what was taken. True when any of it went in (a creative player takes it all).
	 */
	public boolean add(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		int before = stack.getCount();
		for (ItemStack slot : items) {
			if (!slot.m_41619_() && ItemStack.m_150942_(slot, stack) && slot.getCount() < slot.m_41741_()) {
				int moved = Math.min(stack.getCount(), slot.m_41741_() - slot.getCount());
				slot.grow(moved);
				stack.shrink(moved);
				if (stack.m_41619_())
					return true;
			}
		}
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).m_41619_()) {
				int moved = Math.min(stack.getCount(), stack.m_41741_());
				ItemStack put = stack.m_41777_();
				put.m_41764_(moved);
				items.set(i, put);
				stack.shrink(moved);
				if (stack.m_41619_())
					return true;
			}
		}
		if (player.m_7500_()) {
			stack.m_41764_(0);
			return true;
		}
		return stack.getCount() < before;
	}

	public boolean m_36054_(ItemStack stack) {
		return add(stack);
	}

	/** The slot's list and index: 0-35 the main slots, 36-39 the armor, 40 the off hand. */
	private List<ItemStack> list(int slot) {
		return slot < items.size() ? items : slot < items.size() + armor.size() ? armor : offhand;
	}

	private int index(int slot) {
		return slot < items.size() ? slot : slot < items.size() + armor.size() ? slot - items.size() : slot - items.size() - armor.size();
	}

	/** getContainerSize */
	public int m_6643_() {
		return items.size() + armor.size() + offhand.size();
	}

	/** getItem */
	public ItemStack m_8020_(int slot) {
		return list(slot).get(index(slot));
	}

	/** setItem */
	public void m_6836_(int slot, ItemStack stack) {
		list(slot).set(index(slot), stack);
	}
}
