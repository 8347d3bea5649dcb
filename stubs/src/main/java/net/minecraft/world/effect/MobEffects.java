// Stand-in for net.minecraft.world.effect.MobEffects (host stand-in: called members only).
// The vanilla effects the mod uses, registered under minecraft:<id> in the Forge registry as in the
// game; a Mojang name and its SRG name are the same object.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
	public static final MobEffect MOVEMENT_SPEED = register("speed", MobEffectCategory.BENEFICIAL, 3402751);
	public static final MobEffect MOVEMENT_SLOWDOWN = register("slowness", MobEffectCategory.HARMFUL, 9154528);
	public static final MobEffect DIG_SPEED = register("haste", MobEffectCategory.BENEFICIAL, 14270531);
	public static final MobEffect DIG_SLOWDOWN = register("mining_fatigue", MobEffectCategory.HARMFUL, 4866583);
	public static final MobEffect CONFUSION = register("nausea", MobEffectCategory.HARMFUL, 5578058);
	public static final MobEffect DAMAGE_RESISTANCE = register("resistance", MobEffectCategory.BENEFICIAL, 9520880);
	public static final MobEffect WEAKNESS = register("weakness", MobEffectCategory.HARMFUL, 4738376);
	public static final MobEffect WITHER = register("wither", MobEffectCategory.HARMFUL, 7561558);
	public static final MobEffect SLOW_FALLING = register("slow_falling", MobEffectCategory.BENEFICIAL, 16773073);

	public static final MobEffect f_19596_ = MOVEMENT_SPEED;
	public static final MobEffect f_19597_ = MOVEMENT_SLOWDOWN;
	public static final MobEffect f_19598_ = DIG_SPEED;
	public static final MobEffect f_19599_ = DIG_SLOWDOWN;
	public static final MobEffect f_19604_ = CONFUSION;
	public static final MobEffect f_19606_ = DAMAGE_RESISTANCE;
	public static final MobEffect f_19613_ = WEAKNESS;
	public static final MobEffect f_19615_ = WITHER;
	public static final MobEffect f_19591_ = SLOW_FALLING;

	private static MobEffect register(String id, MobEffectCategory category, int color) {
		// Each effect is a plain MobEffect with no attribute modifiers or per-tick action, so
		// speed, slowness, haste, mining fatigue and weakness change no attribute and wither deals
		// no damage, unlike the game.
		MobEffect effect = new MobEffect(category, color);
		ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", id), effect);
		return effect;
	}
}
