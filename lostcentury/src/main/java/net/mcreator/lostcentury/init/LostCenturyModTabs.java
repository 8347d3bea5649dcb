/*
 * Registers one creative tab with a translated title and the morph book as its icon, listing three
 * of the mod's items.
 */
package net.mcreator.lostcentury.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_,
			"lostcentury");
	/**
	 * The icon and the item list read RegistryObject.get inside lambdas, so the items are looked
	 * up only when the tab builds them, not when this class loads.
	 */
	public static final RegistryObject<CreativeModeTab> MAIN = REGISTRY.register("lost_century_main",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.lostcentury.lost_century_main"))
					.m_257737_(() -> new ItemStack(LostCenturyModItems.MORPH_BOOK.get())).m_257501_((parameters, tabData) -> {
						// Only these three items show in this tab, in this order; the other
						// registered items are not listed.
						tabData.m_246326_(LostCenturyModItems.MORPH_BOOK.get());
						tabData.m_246326_(LostCenturyModItems.SKILL_BOOK.get());
						tabData.m_246326_(LostCenturyModItems.STRAWHAT_MISSIONS.get());
					}).m_257652_());
}
