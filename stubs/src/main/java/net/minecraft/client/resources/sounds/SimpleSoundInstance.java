// Stand-in for net.minecraft.client.resources.sounds.SimpleSoundInstance (host stand-in: called members only).
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
	public SimpleSoundInstance(SoundEvent sound, SoundSource source) {
		super(sound, source, SoundInstance.m_235150_());
	}

	/** forMusic: background music, on the music channel, heard everywhere */
	public static SimpleSoundInstance m_119745_(SoundEvent sound) {
		SimpleSoundInstance music = new SimpleSoundInstance(sound, SoundSource.MUSIC);
		music.f_119582_ = true;
		return music;
	}
}
