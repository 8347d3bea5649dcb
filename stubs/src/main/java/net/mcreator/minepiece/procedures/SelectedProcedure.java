// Stand-in for net.mcreator.minepiece.procedures.SelectedProcedure (host stand-in: called members only).
// Mine Piece's character selection, run once the chosen character is stored in PlayerSkill1;
// what Mine Piece sets up for the character is not read back, so the body does nothing.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class SelectedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		Object[] args = { world, entity };
		if (Mixins.inject(SelectedProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		Mixins.inject(SelectedProcedure.class, "execute", "RETURN", null, args);
	}
}
