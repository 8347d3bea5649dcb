// Stand-in for net.minecraft.world.phys.BlockHitResult (host stand-in: called members only).
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
	private final Direction direction;

	public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
		super(location);
		this.direction = direction;
	}

	/** getDirection: the face that was hit */
	public Direction m_82434_() {
		return direction;
	}
}
