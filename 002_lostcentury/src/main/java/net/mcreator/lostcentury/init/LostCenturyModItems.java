package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.item.HeartItem;
import net.mcreator.lostcentury.item.MorphBookItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModItems {

	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "lostcentury");

	/**
	 * Items are constructed only when the item registry is filled; calling get() on either entry
	 * before then fails.
	 */
	public static final RegistryObject<Item> MORPH_BOOK = REGISTRY.register("morph_book",
			() -> new MorphBookItem(new Item.Properties()));

	public static final RegistryObject<Item> HEART = REGISTRY.register("heart", () -> new HeartItem(new Item.Properties()));
}
