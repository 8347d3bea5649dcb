// Stand-in for net.mcreator.minepiece.procedures.HakiEffectProcedure (host stand-in: called members only).
// Mine Piece's haki burst visual; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class HakiEffectProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
