// Stand-in for net.minecraft.tags.DamageTypeTags (host stand-in: called members only).
// The five tags Auto Dodge never dodges; each SRG field keeps the vanilla tag it names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
	/** BYPASSES_INVULNERABILITY (void, /kill) */
	public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
	/** BYPASSES_EFFECTS (starving) */
	public static final TagKey<DamageType> f_268437_ = create("bypasses_effects");
	/** IS_FALL */
	public static final TagKey<DamageType> f_268549_ = create("is_fall");
	/** IS_FIRE */
	public static final TagKey<DamageType> f_268745_ = create("is_fire");
	/** IS_DROWNING */
	public static final TagKey<DamageType> f_268581_ = create("is_drowning");

	private static TagKey<DamageType> create(String name) {
		return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
	}
}
