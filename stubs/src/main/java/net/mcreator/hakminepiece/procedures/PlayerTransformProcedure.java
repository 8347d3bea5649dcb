// Stand-in for net.mcreator.hakminepiece.procedures.PlayerTransformProcedure (host stand-in: called
// members only). Hakmine Piece's transform key: the player's gear goes one up (its gear change).
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.hakminepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class PlayerTransformProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		Object[] args = { world, entity };
		if (Mixins.inject(PlayerTransformProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		SkillChangeGear2Procedure.execute(world, entity);
		Mixins.inject(PlayerTransformProcedure.class, "execute", "RETURN", null, args);
	}
}
