package net.mcreator.lostcentury.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModTabs {

	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "lostcentury");
	/**
	 * The icon and the contents read items through .get() inside lambdas, because items exist only
	 * once the item registry has been filled.
	 */
	public static final RegistryObject<CreativeModeTab> MAIN = REGISTRY.register("lost_century_main", () ->
			CreativeModeTab.builder()
					.m_257941_(Component.m_237115_("item_group.lostcentury.lost_century_main"))
					.m_257737_(() -> new ItemStack(LostCenturyModItems.MORPH_BOOK.get()))
					.m_257501_((params, output) -> {
						// Entries appear in this order; JOYBOY_ROPE and HEART are not listed in
						// this tab.
						output.m_246326_(LostCenturyModItems.MORPH_BOOK.get());
						output.m_246326_(LostCenturyModItems.SKILL_BOOK.get());
					})
					.m_257652_());
}
