// Stand-in for net.minecraft.client.sounds.MusicManager (host stand-in: called members only).
// The host plays no background music of its own, so there is never a current track to stop.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class MusicManager {
	private final SoundManager sounds;
	private SoundInstance currentMusic;

	public MusicManager(SoundManager sounds) {
		this.sounds = sounds;
	}

	/** stopPlaying */
	public void m_120186_() {
		if (currentMusic != null) {
			sounds.m_120399_(currentMusic);
			currentMusic = null;
		}
	}
}
