// Stand-in for net.minecraft.world.level.levelgen.structure.BoundingBox (host stand-in: called members only).
package net.minecraft.world.level.levelgen.structure;

/**
 * The game's class exposes these bounds; this doesn't.
 */
public class BoundingBox {
	private final int minX, minY, minZ, maxX, maxY, maxZ;

	public BoundingBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}
}
