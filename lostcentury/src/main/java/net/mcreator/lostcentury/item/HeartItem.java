/*
 * Heart stacks carry an owner's UUID and name in their NBT tag: of writes both onto a stack,
 * ownerOf and ownerNameOf read them back, and the tooltip shows the owner and two hint lines only
 * once a name is present.
 */
package net.mcreator.lostcentury.item;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Heart item that keeps its owner's UUID and name in NBT.
 */
public class HeartItem extends Item {

	private static final String NBT_OWNER = "lostcentury_heart_owner";
	private static final String NBT_OWNER_NAME = "lostcentury_heart_owner_name";

	public HeartItem(Properties properties) {
		super(properties.m_41487_(1).m_41497_(Rarity.EPIC).m_41486_()); // fire-resistant
	}

	/**
	 * Writes into the given stack itself and returns that same stack, so the caller's stack
	 * changes in place; calling it again overwrites the earlier owner.
	 */
	public static ItemStack of(ItemStack stack, UUID owner, String ownerName) {
		CompoundTag tag = stack.m_41784_();
		tag.m_128362_(NBT_OWNER, owner);
		tag.m_128359_(NBT_OWNER_NAME, ownerName);
		return stack;
	}

	public static Optional<UUID> ownerOf(ItemStack stack) {
		// Reads the tag without creating one; a stack that never went through of has none and
		// yields an empty Optional.
		CompoundTag tag = stack.m_41783_();
		if (tag != null && tag.m_128403_(NBT_OWNER))
			return Optional.of(tag.m_128342_(NBT_OWNER));
		return Optional.empty();
	}

	public static String ownerNameOf(ItemStack stack) {
		CompoundTag tag = stack.m_41783_();
		return tag == null ? "" : tag.m_128461_(NBT_OWNER_NAME);
	}

	@Override
	public boolean m_5812_(ItemStack stack) { // glint
		return true;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
		String name = ownerNameOf(stack);
		// An empty name, as on a stack without a tag, leaves the tooltip unchanged.
		if (name.isEmpty())
			return;
		lines.add(Component.m_237110_("item.lostcentury.heart.owner", name).m_130940_(ChatFormatting.RED));
		lines.add(Component.m_237115_("item.lostcentury.heart.squeeze").m_130940_(ChatFormatting.DARK_GRAY));
		lines.add(Component.m_237115_("item.lostcentury.heart.crush").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
