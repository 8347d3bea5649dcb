// Stand-in for net.mcreator.minepiece.init.MinepieceModItems (host stand-in: called members only).
// The Devil Fruits Lost Century names, as plain items.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, MinepieceStandIn.MODID);

	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_OPE_OPE = fruit("item_devil_fruit_ope_ope");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_GOMU_GOMU = fruit("item_devil_fruit_gomu_gomu");
	// Zoan fruits that Lost Century looks up by id (FullBeastForms).
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_UO_UO_SEIRYU = fruit("item_devil_fruit_uo_uo_seiryu");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_NEKO_NEKO_LEOPARD = fruit("item_devil_fruit_neko_neko_leopard");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_TORI_TORI_PHOENIX = fruit("item_devil_fruit_tori_tori_phoenix");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_HITO_HITO_DAIBUTSU = fruit("item_devil_fruit_hito_hito_daibutsu");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_INU_INU_OKUCHI_NO_MAKAMI = fruit("item_devil_fruit_inu_inu_okuchi_no_makami");

	private static RegistryObject<Item> fruit(String name) {
		return REGISTRY.register(name, () -> new Item(new Item.Properties()));
	}
}
