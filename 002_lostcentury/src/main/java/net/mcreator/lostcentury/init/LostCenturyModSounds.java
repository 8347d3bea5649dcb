package net.mcreator.lostcentury.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModSounds {

	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
			"lostcentury");

	/**
	 * The sound id repeats the registry name, so the sounds.json entry must be keyed gear5_music
	 * under the lostcentury namespace.
	 */
	public static final RegistryObject<SoundEvent> GEAR5_MUSIC = REGISTRY.register("gear5_music",
			() -> SoundEvent.m_262824_(new ResourceLocation("lostcentury", "gear5_music")));
}
