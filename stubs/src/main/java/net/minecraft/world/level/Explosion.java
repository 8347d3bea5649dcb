// Stand-in for net.minecraft.world.level.Explosion (host stand-in: called members only).
// An explosion hurts the living entities within twice its power, as the game's does with every
// entity fully exposed (no blocks stand in the way): the nearer, the harder. No block is broken
// and no fire is lit here (no world physics).
package net.minecraft.world.level;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class Explosion {
	private final Level level;
	private final Entity source;
	private final double x, y, z;
	private final float radius;

	public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
		this.level = level;
		this.source = source;
		this.x = x;
		this.y = y;
		this.z = z;
		this.radius = radius;
	}

	/** explode: the damage to the entities around */
	public void m_46061_(DamageSource damage) {
		double reach = radius * 2.0;
		for (LivingEntity entity : level.m_45976_(LivingEntity.class, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach))) {
			double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz) / reach;
			if (distance > 1.0 || entity == source)
				continue;
			double impact = 1.0 - distance;
			entity.m_6469_(damage, (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
		}
	}
}
