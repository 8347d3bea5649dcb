// Stand-in for net.minecraft.world.phys.shapes.VoxelShape (host stand-in: called members only): a block's shape, empty or a full cube.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
	private final boolean empty;

	VoxelShape(boolean empty) {
		this.empty = empty;
	}

	/** isEmpty */
	public boolean m_83281_() {
		return empty;
	}
}
