/*
 * Registers the mod's sound events in the lostcentury namespace through a Forge deferred register.
 * Each event's id is the same as its registry name, so a sound only plays if a matching entry
 * exists in the mod's sounds resources. The gear5 music is registered inline, and the nine haki
 * sounds go through the haki helper.
 */
package net.mcreator.lostcentury.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LostCenturyModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "lostcentury");
	/**
	 * This is built the same way as haki() builds its events; the only difference is that it is
	 * written inline.
	 */
	public static final RegistryObject<SoundEvent> GEAR5_MUSIC = REGISTRY.register("gear5_music", () -> SoundEvent.m_262824_(new ResourceLocation("lostcentury", "gear5_music")));
	public static final RegistryObject<SoundEvent> HAKI_JOYBOY = haki("haki_joyboy");
	public static final RegistryObject<SoundEvent> HAKI_JOYBOY_PLAYER = haki("haki_joyboy_player");
	public static final RegistryObject<SoundEvent> HAKI_KATAKURI = haki("haki_katakuri");
	public static final RegistryObject<SoundEvent> HAKI_KID = haki("haki_kid");
	public static final RegistryObject<SoundEvent> HAKI_LUFFY = haki("haki_luffy");
	public static final RegistryObject<SoundEvent> HAKI_RAYLEIGH = haki("haki_rayleigh");
	public static final RegistryObject<SoundEvent> HAKI_ROGER = haki("haki_roger");
	public static final RegistryObject<SoundEvent> HAKI_SHANKS = haki("haki_shanks");
	public static final RegistryObject<SoundEvent> HAKI_ZORO = haki("haki_zoro");

	/**
	 * The name given here is both the registry key and the sound id. Calling haki twice with the
	 * same name would register a duplicate key.
	 */
	private static RegistryObject<SoundEvent> haki(String name) {
		// The lambda captures name and runs only when the register fires, so the event's id always
		// matches its key.
		return REGISTRY.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("lostcentury", name)));
	}
}
