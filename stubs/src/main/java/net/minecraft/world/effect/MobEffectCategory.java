// Stand-in for net.minecraft.world.effect.MobEffectCategory (host stand-in: called members only).
package net.minecraft.world.effect;

public enum MobEffectCategory {
	BENEFICIAL, HARMFUL, NEUTRAL;

}
