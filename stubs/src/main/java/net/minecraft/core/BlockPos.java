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

	/** containing(Position) */
	public static BlockPos m_274446_(Position position) {
		return m_274561_(position.m_7096_(), position.m_7098_(), position.m_7094_());
	}

	/** asLong: x in 26 bits, z in 26, y in 12, as the game packs them */
	public long m_121878_() {
		return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | (long) m_123342_() & 0xFFFL;
	}

	/** above */
	public BlockPos m_7494_() {
		return m_6630_(1);
	}

	/** above(n) */
	public BlockPos m_6630_(int n) {
		return new BlockPos(m_123341_(), m_123342_() + n, m_123343_());
	}

	/** offset(vector) */
	public BlockPos m_121955_(Vec3i by) {
		return m_7918_(by.m_123341_(), by.m_123342_(), by.m_123343_());
	}

	/** offset(dx, dy, dz) */
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
	}

	/** immutable */
	public BlockPos m_7949_() {
		return this;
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

		@Override
		public BlockPos m_7949_() {
			return new BlockPos(m_123341_(), m_123342_(), m_123343_());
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
