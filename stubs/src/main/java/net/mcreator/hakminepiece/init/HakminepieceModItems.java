// Stand-in for net.mcreator.hakminepiece.init.HakminepieceModItems (host stand-in: called members only).
// The Hakmine Piece items Lost Century names by id: the Beast Pirates' uniform (the Onigashima guide
// wears it), as plain items.
package net.mcreator.hakminepiece.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HakminepieceModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "hakminepiece");

	public static final RegistryObject<Item> UNIFORM_BEAST_PIRATE_HELMET = plain("uniform_beast_pirate_helmet");
	public static final RegistryObject<Item> UNIFORM_BEAST_PIRATE_CHESTPLATE = plain("uniform_beast_pirate_chestplate");
	public static final RegistryObject<Item> UNIFORM_BEAST_PIRATE_LEGGINGS = plain("uniform_beast_pirate_leggings");
	public static final RegistryObject<Item> UNIFORM_BEAST_PIRATE_BOOTS = plain("uniform_beast_pirate_boots");

	private static RegistryObject<Item> plain(String name) {
		return REGISTRY.register(name, () -> new Item(new Item.Properties()));
	}
}
