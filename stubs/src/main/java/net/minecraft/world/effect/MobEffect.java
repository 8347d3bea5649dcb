// Stand-in for net.minecraft.world.effect.MobEffect (host stand-in: called members only).
// Effects here have no per-tick action of their own; an instance only counts down its duration.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;

	protected MobEffect(MobEffectCategory category, int color) {
		this.category = category;
		this.color = color;
	}

	/** getDescriptionId: effect.<namespace>.<path> of its registry name */
	public String m_19481_() {
		ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
		return key == null ? "effect.unregistered" : "effect." + key.toString().replace(':', '.');
	}

	@Override
	public String toString() {
		return m_19481_();
	}
}
