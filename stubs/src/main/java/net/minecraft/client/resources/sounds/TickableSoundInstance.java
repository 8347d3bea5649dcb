// Stand-in for net.minecraft.client.resources.sounds.TickableSoundInstance (host stand-in: called members only).
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
	/** isStopped */
	boolean m_7801_();

	/** tick */
	void m_7788_();
}
