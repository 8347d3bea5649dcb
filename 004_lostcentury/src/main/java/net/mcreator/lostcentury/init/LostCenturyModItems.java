package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.item.HeartItem;
import net.mcreator.lostcentury.item.JoyBoyRopeItem;
import net.mcreator.lostcentury.item.MorphBookItem;
import net.mcreator.lostcentury.item.SkillBookItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModItems {

	/**
	 * Suppliers run when the registry fires, not at class load, so no item object exists until
	 * then.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "lostcentury");
	/**
	 * Each item gets a fresh Item.Properties because the item constructors chain further setters
	 * onto the instance they receive.
	 */
	public static final RegistryObject<Item> SKILL_BOOK = REGISTRY.register("skill_book", () -> new SkillBookItem(new Item.Properties()));
	public static final RegistryObject<Item> MORPH_BOOK = REGISTRY.register("morph_book", () -> new MorphBookItem(new Item.Properties()));
	public static final RegistryObject<Item> JOYBOY_ROPE = REGISTRY.register("joyboy_rope", () -> new JoyBoyRopeItem(new Item.Properties()));
	public static final RegistryObject<Item> HEART = REGISTRY.register("heart", () -> new HeartItem(new Item.Properties()));
}
