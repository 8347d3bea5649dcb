// Stand-in for net.minecraft.world.entity.player.Abilities (host stand-in: called members only).
package net.minecraft.world.entity.player;

public class Abilities {
	/** flying */
	public boolean f_35935_;
	/** mayfly */
	public boolean f_35936_;
	/** instabuild (creative) */
	public boolean f_35937_;
	private float flyingSpeed = 0.05F;

	/** getFlyingSpeed */
	public float m_35942_() {
		return flyingSpeed;
	}

	/** setFlyingSpeed */
	public void m_35943_(float speed) {
		this.flyingSpeed = speed;
	}
}
