/*
 * Constant level keys for the lostcentury dimensions skypiea, impeldown and wano; the class only
 * holds these keys.
 */
package net.mcreator.lostcentury.feature.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public final class Dimensions {

	public static final ResourceKey<Level> SKYPIEA = ResourceKey.m_135785_(Registries.f_256858_,
			new ResourceLocation("lostcentury", "skypiea"));
	public static final ResourceKey<Level> IMPELDOWN = ResourceKey.m_135785_(Registries.f_256858_,
			new ResourceLocation("lostcentury", "impeldown"));
	public static final ResourceKey<Level> WANO = ResourceKey.m_135785_(Registries.f_256858_,
			new ResourceLocation("lostcentury", "wano"));

	/**
	 * The private constructor keeps the class from being instantiated.
	 */
	private Dimensions() {
	}
}
