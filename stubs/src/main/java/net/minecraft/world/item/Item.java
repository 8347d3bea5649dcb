// Stand-in for net.minecraft.world.item.Item (host stand-in: called members only).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	public static class Properties {
		int maxStackSize = 64;
		Rarity rarity = Rarity.COMMON;
		boolean fireResistant;

		/** stacksTo */
		public Properties m_41487_(int max) {
			this.maxStackSize = max;
			return this;
		}

		/** rarity */
		public Properties m_41497_(Rarity rarity) {
			this.rarity = rarity;
			return this;
		}

		/** fireResistant */
		public Properties m_41486_() {
			this.fireResistant = true;
			return this;
		}
	}

	private final int maxStackSize;
	private final Rarity rarity;
	private final boolean fireResistant;
	/** The item tags this item is in (the host fills them; the game reads them from data packs). */
	private final List<TagKey<Item>> tags = new ArrayList<>();

	/** The client extensions the item gave (Forge asks for them as the item is made, on the client). */
	private IClientItemExtensions renderProperties = IClientItemExtensions.DEFAULT;

	public Item(Properties properties) {
		this.maxStackSize = properties.maxStackSize;
		this.rarity = properties.rarity;
		this.fireResistant = properties.fireResistant;
		initializeClient(extensions -> renderProperties = extensions);
	}

	/** Forge's IForgeItem: the item's client look, handed to the consumer. */
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
	}

	/** Forge's IForgeItem: the armour texture of this item worn in the slot (null: the material's). */
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
		return null;
	}

	public Item asItem() {
		return this;
	}

	public Item m_5456_() {
		return this;
	}

	/** getMaxStackSize */
	public int m_41459_() {
		return maxStackSize;
	}

	/** Host: puts this item in an item tag. */
	public Item addTag(TagKey<Item> tag) {
		tags.add(tag);
		return this;
	}

	/** Whether the item is in the tag (compared by tag id). */
	public boolean isIn(TagKey<Item> tag) {
		for (TagKey<Item> t : tags)
			if (t.location().equals(tag.location()))
				return true;
		return false;
	}

	/** getDescriptionId: item.<namespace>.<path> of its registry name */
	public String m_5524_() {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
		return key == null ? "item.unregistered" : "item." + key.toString().replace(':', '.');
	}

	/** getName */
	public Component m_7626_(ItemStack stack) {
		return Component.m_237115_(m_5524_());
	}

	/** use: right-click with the item in hand; the base item does nothing */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return InteractionResultHolder.pass(player.m_21120_(hand));
	}

	/** getUseDuration: how many ticks the item is used for; 0, the base item, is used at once */
	public int m_8105_(ItemStack stack) {
		return 0;
	}

	/** finishUsingItem: the use ran its course; the base item stays as it is */
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		return stack;
	}

	/** appendHoverText */
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
	}

	/** isFoil: the enchantment glint */
	public boolean m_5812_(ItemStack stack) {
		return false;
	}

	@Override
	public String toString() {
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
		return key == null ? "unregistered item" : key.toString();
	}
}
