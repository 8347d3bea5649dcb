// Stand-in for net.minecraft.network.protocol.game.ClientboundSoundPacket (host stand-in: called members only).
// Plays a sound for one client at a position (the host plays nothing; the packet keeps what it says).
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<Object> {
	private final Holder<SoundEvent> sound;
	private final SoundSource source;
	private final double x;
	private final double y;
	private final double z;
	private final float volume;
	private final float pitch;
	private final long seed;

	public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z,
			float volume, float pitch, long seed) {
		this.sound = sound;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.volume = volume;
		this.pitch = pitch;
		this.seed = seed;
	}

	public Holder<SoundEvent> getSound() {
		return sound;
	}

	public float getPitch() {
		return pitch;
	}
}
