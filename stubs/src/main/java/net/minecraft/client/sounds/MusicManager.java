// Stand-in for net.minecraft.client.sounds.MusicManager (host stand-in: called members only).
// The game's background music: when none plays, the next track starts once a delay has run out (the
// first after 100 ticks, later ones after 12000 to 24000); stopping it puts the next off by 100 ticks.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class MusicManager {
	private static final SoundEvent MUSIC_GAME = SoundEvent.m_262824_(new ResourceLocation("music.game"));
	private static final int MIN_DELAY = 12000;
	private static final int MAX_DELAY = 24000;
	private final SoundManager sounds;
	private SoundInstance currentMusic;
	private int nextSongDelay = 100;

	public MusicManager(SoundManager sounds) {
		this.sounds = sounds;
	}

	/** tick */
	public void m_120183_() {
		if (currentMusic != null && !sounds.m_120403_(currentMusic)) {
			currentMusic = null;
			nextSongDelay = Math.min(nextSongDelay, MIN_DELAY);
		}
		nextSongDelay = Math.min(nextSongDelay, MAX_DELAY);
		if (currentMusic == null && nextSongDelay-- <= 0) {
			currentMusic = SimpleSoundInstance.m_119745_(MUSIC_GAME);
			sounds.m_120367_(currentMusic);
			nextSongDelay = Integer.MAX_VALUE;
		}
	}

	/** stopPlaying */
	public void m_120186_() {
		if (currentMusic != null) {
			sounds.m_120399_(currentMusic);
			currentMusic = null;
		}
		nextSongDelay += 100;
	}
}
