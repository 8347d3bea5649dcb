/*
 * Declares the mod's seven items in a deferred "lostcentury" item registry. Each supplier passes a
 * fresh, unmodified Item.Properties to the item's own class, so settings such as rarity or stack
 * size are applied inside those constructors, not here.
 */
package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.item.GovernmentOrdersItem;
import net.mcreator.lostcentury.item.HeartItem;
import net.mcreator.lostcentury.item.JoyBoyRopeItem;
import net.mcreator.lostcentury.item.MorphBookItem;
import net.mcreator.lostcentury.item.RocksCloakItem;
import net.mcreator.lostcentury.item.SkillBookItem;
import net.mcreator.lostcentury.item.StrawhatMissionsItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "lostcentury");
	public static final RegistryObject<Item> SKILL_BOOK = REGISTRY.register("skill_book",
			() -> new SkillBookItem(new Item.Properties()));
	public static final RegistryObject<Item> MORPH_BOOK = REGISTRY.register("morph_book",
			() -> new MorphBookItem(new Item.Properties()));
	public static final RegistryObject<Item> JOYBOY_ROPE = REGISTRY.register("joyboy_rope",
			() -> new JoyBoyRopeItem(new Item.Properties()));
	/**
	 * StrawhatMissionsItem's constructor adds Rarity.UNCOMMON and a further setting to these
	 * properties itself, which is why the registration passes them blank.
	 */
	public static final RegistryObject<Item> STRAWHAT_MISSIONS = REGISTRY.register("strawhat_missions",
			() -> new StrawhatMissionsItem(new Item.Properties()));
	public static final RegistryObject<Item> HEART = REGISTRY.register("heart",
			() -> new HeartItem(new Item.Properties()));
	public static final RegistryObject<Item> GOVERNMENT_ORDERS = REGISTRY.register("government_orders",
			() -> new GovernmentOrdersItem(new Item.Properties()));
	/**
	 * The only item whose constructor also takes an armor slot type, here the chestplate.
	 */
	public static final RegistryObject<Item> ROCKS_CLOAK = REGISTRY.register("rocks_cloak",
			() -> new RocksCloakItem(ArmorItem.Type.CHESTPLATE, new Item.Properties()));
}
