// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil (host stand-in: called members only).
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
	private ProjectileUtil() {
	}

	/**
	 * getEntityHitResult: of the entities in the box that pass the filter (the shooter excluded), the
	 * one whose box the segment from..to meets nearest to its start, within the squared distance given;
	 * an entity whose box holds the start wins at once. Null when none.
	 */
	public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
		double best = maxDistanceSqr;
		Entity hit = null;
		Vec3 where = null;
		for (Entity candidate : shooter.m_9236_().m_6443_(Entity.class, box, e -> e != shooter && filter.test(e))) {
			AABB bounds = candidate.m_20191_();
			Optional<Vec3> clip = bounds.clip(from, to);
			if (bounds.contains(from)) {
				if (best >= 0.0) {
					hit = candidate;
					where = clip.orElse(from);
					best = 0.0;
				}
			} else if (clip.isPresent()) {
				double distance = from.distanceToSqr(clip.get());
				if (distance < best || best == 0.0) {
					hit = candidate;
					where = clip.get();
					best = distance;
				}
			}
		}
		return hit == null ? null : new EntityHitResult(hit, where);
	}

	public static EntityHitResult m_37287_(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
		return getEntityHitResult(shooter, from, to, box, filter, maxDistanceSqr);
	}
}
