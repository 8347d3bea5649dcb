package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.structure.Marineford;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModFeatures {
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES,
			"lostcentury");
	/**
	 * The id "marineford" is also used for the structure type and placement. Ids only have to be
	 * unique within one registry, so these do not clash.
	 */
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> MARINEFORD = REGISTRY.register("marineford",
			() -> new Marineford(NoneFeatureConfiguration.f_67815_));
}
