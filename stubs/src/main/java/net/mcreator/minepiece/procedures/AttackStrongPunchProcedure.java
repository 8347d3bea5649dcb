// Stand-in for net.mcreator.minepiece.procedures.AttackStrongPunchProcedure (host stand-in: called members only).
// Mine Piece's strong punch with the staged strike values; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AttackStrongPunchProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
