// Stand-in for net.minecraft.world.entity.projectile.Arrow (host stand-in: called members only), with
// the flight of AbstractArrow: each tick it moves by its motion, under gravity (0.05) and drag (0.99).
// When the way ahead meets a solid block it hits it: Forge's ProjectileImpactEvent goes out first;
// cancelled, the arrow flies on with whatever motion it has then, otherwise it sticks in the block.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class Arrow extends Projectile {
	private boolean inGround;

	public Arrow(EntityType<? extends Arrow> type, Level level) {
		super(type, level);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (inGround || m_9236_().m_5776_())
			return;
		BlockHitResult hit = firstBlock(m_20182_(), m_20184_());
		if (hit != null && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
			m_146884_(hit.m_82450_());
			m_20256_(Vec3.ZERO);
			inGround = true;
			return;
		}
		Vec3 motion = m_20184_();
		m_146884_(m_20182_().m_82549_(motion));
		m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - 0.05, motion.f_82481_ * 0.99);
	}

	/** The first solid block on the way from the position along the motion, walked in small steps. */
	private BlockHitResult firstBlock(Vec3 from, Vec3 motion) {
		int steps = (int) Math.ceil(motion.m_82553_() / 0.05);
		BlockPos last = BlockPos.m_274561_(from.f_82479_, from.f_82480_, from.f_82481_);
		for (int i = 1; i <= steps; i++) {
			Vec3 at = from.m_82549_(motion.m_82490_((double) i / steps));
			BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
			if (pos.equals(last))
				continue;
			if (!m_9236_().m_8055_(pos).m_60795_())
				return new BlockHitResult(at, face(last, pos), pos, false);
			last = pos;
		}
		return null;
	}

	/** The face of the block at `to` that is entered coming from `from`. */
	private static Direction face(BlockPos from, BlockPos to) {
		if (to.m_123342_() != from.m_123342_())
			return to.m_123342_() < from.m_123342_() ? Direction.UP : Direction.DOWN;
		if (to.m_123341_() != from.m_123341_())
			return to.m_123341_() < from.m_123341_() ? Direction.EAST : Direction.WEST;
		return to.m_123343_() < from.m_123343_() ? Direction.SOUTH : Direction.NORTH;
	}
}
