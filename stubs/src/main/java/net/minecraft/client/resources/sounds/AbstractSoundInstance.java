// Stand-in for net.minecraft.client.resources.sounds.AbstractSoundInstance (host stand-in: called members only).
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	/** location */
	protected final ResourceLocation f_119570_;
	/** source */
	protected final SoundSource f_119572_;
	/** volume */
	protected float f_119573_ = 1.0F;
	/** x, y, z */
	protected double f_119575_;
	protected double f_119576_;
	protected double f_119577_;
	/** looping */
	protected boolean f_119578_;
	/** delay */
	protected int f_119579_;
	/** relative */
	protected boolean f_119582_;

	/**
	 * The random source is ignored in this stub; the game's class stores it.
	 */
	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.f_119570_ = sound.m_11660_();
		this.f_119572_ = source;
	}

	@Override
	public ResourceLocation m_7904_() {
		return f_119570_;
	}

	@Override
	public SoundSource m_8070_() {
		return f_119572_;
	}
}
