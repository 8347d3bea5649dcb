// Stand-in for net.minecraft.client.sounds.SoundManager (host stand-in: called members only).
// Nothing is heard: the manager keeps the instances that are playing, ticks the tickable ones and
// drops a sound once it is stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
	private final List<SoundInstance> playing = new ArrayList<>();

	/** play */
	public void m_120367_(SoundInstance sound) {
		if (!playing.contains(sound))
			playing.add(sound);
	}

	/** stop(SoundInstance) */
	public void m_120399_(SoundInstance sound) {
		playing.remove(sound);
	}

	/** stop(location, source): a null location or source matches any. */
	public void m_120386_(ResourceLocation location, SoundSource source) {
		playing.removeIf(s -> (location == null || location.equals(s.m_7904_())) && (source == null || source == s.m_8070_()));
	}

	/** Host: the sounds playing now, oldest first. */
	public List<SoundInstance> playing() {
		return List.copyOf(playing);
	}

	/** isActive */
	public boolean m_120403_(SoundInstance sound) {
		return playing.contains(sound);
	}

	/** tick: tickable sounds tick; stopped ones end. */
	public void m_120389_(boolean paused) {
		if (paused)
			return;
		for (SoundInstance sound : new ArrayList<>(playing)) {
			if (sound instanceof TickableSoundInstance tickable) {
				tickable.m_7788_();
				if (tickable.m_7801_())
					playing.remove(sound);
			}
		}
	}
}
