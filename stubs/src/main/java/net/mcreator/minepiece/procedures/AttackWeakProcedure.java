// Stand-in for net.mcreator.minepiece.procedures.AttackWeakProcedure (host stand-in: called members only).
// Mine Piece's weak attack (its attack key); what it does is not read back, so the body does nothing.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class AttackWeakProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		Object[] args = { world, x, y, z, entity };
		if (Mixins.inject(AttackWeakProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		Mixins.inject(AttackWeakProcedure.class, "execute", "RETURN", null, args);
	}
}
