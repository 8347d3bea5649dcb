// Stand-in for net.minecraft.core.BlockPos (host stand-in: called members only).
package net.minecraft.core;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	/** containing: the block holding the point. */
	public static BlockPos m_274561_(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	/** above */
	public BlockPos m_7494_() {
		return m_6630_(1);
	}

	/** above(n) */
	public BlockPos m_6630_(int n) {
		return new BlockPos(m_123341_(), m_123342_() + n, m_123343_());
	}

	/** below */
	public BlockPos m_7495_() {
		return new BlockPos(m_123341_(), m_123342_() - 1, m_123343_());
	}

	public static class MutableBlockPos extends BlockPos {
		public MutableBlockPos() {
			super(0, 0, 0);
		}

		/** set */
		public MutableBlockPos m_122178_(int x, int y, int z) {
			setX(x);
			setY(y);
			setZ(z);
			return this;
		}
	}

	public static BlockPos containing(double x, double y, double z) {
		return m_274561_(x, y, z);
	}

	/** containing(Position) */
	public static BlockPos m_274446_(net.minecraft.world.phys.Vec3 pos) {
		return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
	}
}
