// Stand-in for net.minecraft.world.item.ArmorItem (host stand-in: called members only).
// An armour piece of a material for one slot; right-clicking it in hand puts it on (swapping what
// that slot wore).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
	public enum Type {
		HELMET(EquipmentSlot.HEAD), CHESTPLATE(EquipmentSlot.CHEST), LEGGINGS(EquipmentSlot.LEGS), BOOTS(EquipmentSlot.FEET);

		private final EquipmentSlot slot;

		Type(EquipmentSlot slot) {
			this.slot = slot;
		}

		/** getSlot */
		public EquipmentSlot m_266308_() {
			return slot;
		}
	}

	protected final ArmorMaterial f_40377_;
	protected final Type f_265916_;

	public ArmorItem(ArmorMaterial material, Type type, Item.Properties properties) {
		super(properties);
		this.f_40377_ = material;
		this.f_265916_ = type;
	}

	/** getMaterial */
	public ArmorMaterial m_40401_() {
		return f_40377_;
	}

	/** use: swapWithEquipmentSlot (the armour list is feet, legs, chest, head) */
	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		Inventory inventory = player.m_150109_();
		int index = f_265916_.m_266308_().ordinal() - EquipmentSlot.FEET.ordinal();
		ItemStack worn = inventory.f_35975_.get(index);
		inventory.f_35975_.set(index, player.m_21120_(hand));
		if (hand == InteractionHand.MAIN_HAND)
			inventory.items.set(inventory.selected, worn);
		else
			inventory.offhand.set(0, worn);
		return InteractionResultHolder.m_19092_(worn, level.m_5776_());
	}
}
