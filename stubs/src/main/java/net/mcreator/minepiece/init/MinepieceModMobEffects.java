// Stand-in for net.mcreator.minepiece.init.MinepieceModMobEffects (host stand-in: called members only).
// Plain marker effects: only their presence, amplifier and duration are read.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModMobEffects {
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MinepieceStandIn.MODID);

	public static final RegistryObject<MobEffect> SKILL = effect("skill", MobEffectCategory.NEUTRAL, 0xFFFFFF);
	public static final RegistryObject<MobEffect> STUN = effect("stun", MobEffectCategory.HARMFUL, 0x808080);
	public static final RegistryObject<MobEffect> SOVEREIGN_HAKI = effect("sovereign_haki", MobEffectCategory.BENEFICIAL, 0x8B00FF);
	public static final RegistryObject<MobEffect> ARMAMENT_HAKI = effect("armament_haki", MobEffectCategory.BENEFICIAL, 0x202020);
	public static final RegistryObject<MobEffect> OBSERVATION_HAKI = effect("observation_haki", MobEffectCategory.BENEFICIAL, 0xFF4040);
	public static final RegistryObject<MobEffect> GEAR = effect("gear", MobEffectCategory.BENEFICIAL, 0xFF8080);
	public static final RegistryObject<MobEffect> COOLDOWN_TIME_COMBAT = effect("cooldown_time_combat", MobEffectCategory.NEUTRAL, 0xC0C0C0);
	// Looked up by id (InfiniteFlight).
	public static final RegistryObject<MobEffect> FLY_EFFECT = effect("fly_effect", MobEffectCategory.BENEFICIAL, 0x80C0FF);
	public static final RegistryObject<MobEffect> COOLDOWN_TIME_FLY = effect("cooldown_time_fly", MobEffectCategory.NEUTRAL, 0xC0C0C0);

	private static RegistryObject<MobEffect> effect(String name, MobEffectCategory category, int color) {
		// The empty anonymous subclass is needed because MobEffect's constructor is protected;
		// with no overrides, the effect does nothing on its own while it is active.
		return REGISTRY.register(name, () -> new MobEffect(category, color) {
		});
	}
}
