// Stand-in for net.mcreator.hakminepiece.procedures.SelectRocksProcedure (host stand-in: called
// members only). Hakmine Piece's choice of Rocks on the character screen: Mine Piece's character
// (PlayerSkill1) becomes Rocks (618) and Mine Piece's selection runs.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.hakminepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.mcreator.minepiece.procedures.SelectedProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class SelectRocksProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		Object[] args = { world, entity };
		if (Mixins.inject(SelectRocksProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		if (entity != null)
			entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> vars.PlayerSkill1 = 618);
		SelectedProcedure.execute(world, entity);
		Mixins.inject(SelectRocksProcedure.class, "execute", "RETURN", null, args);
	}
}
