// Stand-in for net.mcreator.minepiece.procedures.KeyTransformOnKeyPressedProcedure (host stand-in: called members only).
// Mine Piece's transform key: the player takes its transformed form (player_form 1) or leaves it (0).
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class KeyTransformOnKeyPressedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		Object[] args = { world, entity };
		if (Mixins.inject(KeyTransformOnKeyPressedProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		if (entity != null)
			entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
				vars.player_form = vars.player_form == 0 ? 1 : 0;
				vars.syncPlayerVariables(entity);
			});
		Mixins.inject(KeyTransformOnKeyPressedProcedure.class, "execute", "RETURN", null, args);
	}
}
