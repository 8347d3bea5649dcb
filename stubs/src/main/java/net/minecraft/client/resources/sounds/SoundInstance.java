// Stand-in for net.minecraft.client.resources.sounds.SoundInstance (host stand-in: called members only).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
	public enum Attenuation { NONE, LINEAR }

	/** getLocation */
	ResourceLocation m_7904_();

	/** getSource */
	SoundSource m_8070_();

	/** createUnseededRandom */
	static RandomSource m_235150_() {
		return RandomSource.m_216335_(System.nanoTime());
	}
}
