// Stand-in for net.minecraft.core.particles.ParticleTypes (host stand-in: called members only).
// SRG fields carry the vanilla particle their callers use (see the comment on each).
package net.minecraft.core.particles;

public class ParticleTypes {
	public static final SimpleParticleType DAMAGE_INDICATOR = new SimpleParticleType(true);
	public static final SimpleParticleType END_ROD = new SimpleParticleType(false);
	/** the burst on the target of Ope Ope's Gamma Knife (20 particles around the body) */
	public static final SimpleParticleType f_123746_ = new SimpleParticleType(false);
	/** the single flash at the centre of a Haoshoku clash */
	public static final SimpleParticleType f_123747_ = new SimpleParticleType(true);
	/** the ground puff where Gear 5's rubber world bounces a player */
	public static final SimpleParticleType f_123753_ = new SimpleParticleType(false);
	/** the spray one block above an Ope Ope landing spot */
	public static final SimpleParticleType f_123760_ = new SimpleParticleType(false);
	/** the gathering around a charging Red Hawk */
	public static final SimpleParticleType f_123797_ = new SimpleParticleType(false);
	/** the drops of a bleeding target */
	public static final SimpleParticleType f_123798_ = new SimpleParticleType(false);
	/** the burst of a fully charged Red Hawk */
	public static final SimpleParticleType f_123808_ = new SimpleParticleType(false);
	/** the ghost trail of Auto Dodge and the aura of Future Sight */
	public static final SimpleParticleType f_123810_ = new SimpleParticleType(false);
	/** the smoke column over a Buster Call shell */
	public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
}
