package net.mcreator.lostcentury.feature.character;

import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.mcreator.lostcentury.item.RocksCloakItem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Rocks' cloak: put on when Rocks is selected, taken off when another character is chosen.
 */
public final class RocksGear {

	/** The chest slot in the armour list (feet, legs, chest, head). */
	private static final int CHEST = 2;

	private RocksGear() {
	}

	/** Puts the cloak on; what the chest slot wore goes back into the inventory (or drops). */
	public static void give(Entity entity) {
		if (!(entity instanceof ServerPlayer player))
			return;
		Inventory inventory = player.m_150109_();
		ItemStack worn = inventory.f_35975_.get(CHEST);
		if (worn.m_41720_() instanceof RocksCloakItem)
			return;
		inventory.f_35975_.set(CHEST, new ItemStack(LostCenturyModItems.ROCKS_CLOAK.get()));
		if (!worn.m_41619_() && !inventory.m_36054_(worn))
			player.m_36176_(worn, false);
	}

	/** Takes every cloak piece off. */
	public static void strip(ServerPlayer player) {
		Inventory inventory = player.m_150109_();
		for (int slot = 0; slot < inventory.f_35975_.size(); slot++)
			if (inventory.f_35975_.get(slot).m_41720_() instanceof RocksCloakItem)
				inventory.f_35975_.set(slot, ItemStack.f_41583_);
	}
}
