/*
 * Defines a wearable armour item built on one shared anonymous ArmorMaterial, whose per-type
 * values come from a fixed table and whose other methods return constants. Every piece, whatever
 * its type, uses one texture and hands client setup to RocksCloakClient.
 */
package net.mcreator.lostcentury.item;

import java.util.function.Consumer;

import net.mcreator.lostcentury.client.rocks.RocksCloakClient;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Rocks' cloak as a wearable armour item, rendered through the client
 * extension supplied by RocksCloakClient.
 */
public class RocksCloakItem extends ArmorItem {

	public static final ArmorMaterial MATERIAL = new ArmorMaterial() {

		public int m_266425_(Type type) {
			// Indexed by the type's ordinal and scaled by 25, so ordinal 0 gives 13 × 25 = 325 and
			// ordinal 3 gives 275; an ordinal above 3 would throw.
			return new int[] { 13, 15, 16, 11 }[type.ordinal()] * 25;
		}

		public int m_7366_(Type type) {
			return 0;
		}

		public int m_6646_() {
			return 9;
		}

		public SoundEvent m_7344_() {
			return SoundEvents.f_11678_;
		}

		public Ingredient m_6230_() {
			return Ingredient.f_43901_;
		}

		public String m_6082_() {
			return "lostcentury:rocks_cloak";
		}

		public float m_6651_() {
			return 0.0f;
		}

		public float m_6649_() {
			return 0.0f;
		}
	};

	public RocksCloakItem(Type type, Item.Properties properties) {
		super(MATERIAL, type, properties);
	}

	@Override
	public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String layer) {
		// Stack, entity, slot and layer are ignored.
		return "lostcentury:textures/models/armor/rocks_cloak.png";
	}

	@Override
	public void initializeClient(Consumer<IClientItemExtensions> consumer) {
		RocksCloakClient.extension(consumer);
	}
}
