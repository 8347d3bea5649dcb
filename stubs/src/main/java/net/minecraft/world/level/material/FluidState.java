// Stand-in for net.minecraft.world.level.material.FluidState (host stand-in: called members only).
package net.minecraft.world.level.material;

public class FluidState {
	private final boolean empty;

	public FluidState(boolean empty) {
		this.empty = empty;
	}

	/** isEmpty */
	public boolean m_76178_() {
		return empty;
	}

	/** isSource: the host's fluids are all still (source) water */
	public boolean m_76170_() {
		return !empty;
	}
}
