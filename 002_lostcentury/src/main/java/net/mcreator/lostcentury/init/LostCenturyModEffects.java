package net.mcreator.lostcentury.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Custom potion effects.
 */
public class LostCenturyModEffects {

	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS,
			"lostcentury");

	/**
	 * The supplier runs only when the effect registry is filled, so read the effect through get()
	 * after registration, never during class loading.
	 */
	public static final RegistryObject<MobEffect> FUTURE_SIGHT = REGISTRY.register("future_sight",
			() -> new Marker(MobEffectCategory.BENEFICIAL, 0xB98CFF));

	/** Marker effect with no behaviour of its own; only its presence matters. */
	private static class Marker extends MobEffect {
		Marker(MobEffectCategory category, int color) {
			super(category, color);
		}
	}
}
