/*
 * Fills the "lostcentury" feature registry with four features that take no configuration.
 * Marineford is built from its own class, Impel Down reuses a static instance, and Wano and
 * Onigashima are two FixedSite instances that differ only in name, blueprint path and one number.
 */
package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.structure.Marineford;
import net.mcreator.lostcentury.feature.structure.Dimensions;
import net.mcreator.lostcentury.feature.structure.FixedSite;
import net.mcreator.lostcentury.feature.structure.ImpelDown;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModFeatures {
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"lostcentury");
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> MARINEFORD = REGISTRY.register("marineford",
			() -> new Marineford(NoneFeatureConfiguration.f_67815_));
	/**
	 * Unlike the other entries, this supplier hands back the existing ImpelDown.SITE object
	 * instead of constructing a new one, so that same object is what gets registered.
	 */
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> IMPELDOWN = REGISTRY.register("impeldown",
			() -> ImpelDown.SITE);
	/** Onigashima stands in the Wano dimension too, east of Wano. */
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> WANO = REGISTRY.register("wano",
			() -> new FixedSite(NoneFeatureConfiguration.f_67815_, "wano", "/data/lostcentury/structures/wano.lcbp", Dimensions.WANO, 0, 0));
	/**
	 * Shares the Dimensions.WANO argument with WANO; besides its id and blueprint path, only the
	 * first number differs (4096 here, 0 for Wano).
	 */
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> ONIGASHIMA = REGISTRY.register("onigashima",
			() -> new FixedSite(NoneFeatureConfiguration.f_67815_, "onigashima", "/data/lostcentury/structures/onigashima.lcbp",
					Dimensions.WANO, 4096, 0));
}
