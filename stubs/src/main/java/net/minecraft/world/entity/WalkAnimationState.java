// Stand-in for net.minecraft.world.entity.WalkAnimationState (host stand-in: called members only): limb swing speed and position.
package net.minecraft.world.entity;

public class WalkAnimationState {
	private float speed;
	private float position;

	/** update: eases the speed toward the movement and advances the limb position */
	public void m_267566_(float movement, float multiplier) {
		speed += (movement - speed) * multiplier;
		position += speed;
	}

	/** speed */
	public float m_267731_() {
		return speed;
	}

}
