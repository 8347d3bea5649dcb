// Stand-in for net.minecraft.world.phys.AABB (host stand-in: called members only): an immutable axis-aligned box.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
	public final double minX;
	public final double minY;
	public final double minZ;
	public final double maxX;
	public final double maxY;
	public final double maxZ;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.minX = Math.min(x1, x2);
		this.minY = Math.min(y1, y2);
		this.minZ = Math.min(z1, z2);
		this.maxX = Math.max(x1, x2);
		this.maxY = Math.max(y1, y2);
		this.maxZ = Math.max(z1, z2);
	}

	/** The box of one block. */
	public AABB(net.minecraft.core.BlockPos pos) {
		this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
	}

	public AABB(Vec3 from, Vec3 to) {
		this(from.x, from.y, from.z, to.x, to.y, to.z);
	}

	public AABB inflate(double amount) {
		return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount);
	}

	public AABB m_82400_(double amount) {
		return inflate(amount);
	}

	public AABB expandTowards(Vec3 by) {
		double x1 = minX, y1 = minY, z1 = minZ, x2 = maxX, y2 = maxY, z2 = maxZ;
		if (by.x < 0) x1 += by.x; else x2 += by.x;
		if (by.y < 0) y1 += by.y; else y2 += by.y;
		if (by.z < 0) z1 += by.z; else z2 += by.z;
		return new AABB(x1, y1, z1, x2, y2, z2);
	}

	public AABB m_82369_(Vec3 by) {
		return expandTowards(by);
	}

	/** getXsize */
	public double m_82362_() {
		return maxX - minX;
	}

	/** getYsize */
	public double m_82376_() {
		return maxY - minY;
	}

	/** getZsize */
	public double m_82385_() {
		return maxZ - minZ;
	}

	public boolean m_82381_(AABB o) {
		return intersects(o);
	}

	public boolean intersects(AABB o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}

	public boolean contains(Vec3 p) {
		return p.x >= minX && p.x < maxX && p.y >= minY && p.y < maxY && p.z >= minZ && p.z < maxZ;
	}

	public boolean m_82390_(Vec3 p) {
		return contains(p);
	}

	/** getCenter */
	public Vec3 m_82399_() {
		return new Vec3((minX + maxX) / 2, (minY + maxY) / 2, (minZ + maxZ) / 2);
	}

	/** Where the segment from..to first enters the box (slab test), or empty. */
	public Optional<Vec3> clip(Vec3 from, Vec3 to) {
		// When from lies inside the box, this stub returns from itself because tMin stays at 0,
		// while Minecraft's clip reports only where the segment crosses a face and gives empty
		// there.
		double tMin = 0.0, tMax = 1.0;
		double[] start = { from.x, from.y, from.z };
		double[] delta = { to.x - from.x, to.y - from.y, to.z - from.z };
		double[] lo = { minX, minY, minZ };
		double[] hi = { maxX, maxY, maxZ };
		for (int i = 0; i < 3; i++) {
			if (Math.abs(delta[i]) < 1.0E-7) {
				if (start[i] < lo[i] || start[i] > hi[i])
					return Optional.empty();
				continue;
			}
			double t1 = (lo[i] - start[i]) / delta[i];
			double t2 = (hi[i] - start[i]) / delta[i];
			tMin = Math.max(tMin, Math.min(t1, t2));
			tMax = Math.min(tMax, Math.max(t1, t2));
			if (tMin > tMax)
				return Optional.empty();
		}
		return Optional.of(from.m_165921_(to, tMin));
	}

	@Override
	public String toString() {
		return "AABB[" + minX + ", " + minY + ", " + minZ + "] -> [" + maxX + ", " + maxY + ", " + maxZ + "]";
	}
}
