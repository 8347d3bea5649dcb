/*
 * Registers the mod's three mob effects in the lostcentury namespace through a Forge deferred
 * register. Each RegistryObject only holds a value once REGISTRY has been registered on the mod
 * event bus. Bleeding and gigant come from their own classes, and future sight uses the local
 * Marker class.
 */
package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.character.BleedingEffect;
import net.mcreator.lostcentury.feature.fruit.GomuGomuGigant;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "lostcentury");
	/**
	 * Marker adds nothing to MobEffect, so future sight has only a category and colour. It has no
	 * behaviour of its own.
	 */
	public static final RegistryObject<MobEffect> FUTURE_SIGHT = REGISTRY.register("future_sight", () -> new Marker(MobEffectCategory.BENEFICIAL, 0xB98CFF));
	public static final RegistryObject<MobEffect> BLEEDING = REGISTRY.register("bleeding", BleedingEffect::new);
	public static final RegistryObject<MobEffect> GIGANT = REGISTRY.register("gigant", GomuGomuGigant.Effect::new);

	/**
	 * MobEffect's constructor is protected, so this empty subclass is the way to build an effect
	 * from just a category and a colour.
	 */
	private static class Marker extends MobEffect {
		Marker(MobEffectCategory category, int color) {
			super(category, color);
		}
	}
}
