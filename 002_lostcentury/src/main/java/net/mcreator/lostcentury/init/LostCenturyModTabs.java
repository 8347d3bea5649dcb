package net.mcreator.lostcentury.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative tab for the Lost Century items.
 */
public class LostCenturyModTabs {

	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"lostcentury");

	/**
	 * Icon and contents fetch the morph book through suppliers, so the item is resolved only when
	 * the tab is shown. Only the morph book is listed here; the heart is never added.
	 */
	public static final RegistryObject<CreativeModeTab> MAIN = REGISTRY.register("lost_century_main",
			() -> CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("item_group.lostcentury.lost_century_main"))
					.m_257737_(() -> new ItemStack((ItemLike) LostCenturyModItems.MORPH_BOOK.get()))
					.m_257501_((params, output) -> output.m_246326_((ItemLike) LostCenturyModItems.MORPH_BOOK.get()))
					.m_257652_());
}
