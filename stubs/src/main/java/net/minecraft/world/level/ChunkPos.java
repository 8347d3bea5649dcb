// Stand-in for net.minecraft.world.level.ChunkPos (host stand-in: called members only).
package net.minecraft.world.level;

public class ChunkPos {
	/** x */
	public final int f_45578_;
	/** z */
	public final int f_45579_;

	public ChunkPos(int x, int z) {
		this.f_45578_ = x;
		this.f_45579_ = z;
	}
}
