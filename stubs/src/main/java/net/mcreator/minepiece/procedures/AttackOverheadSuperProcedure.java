// Stand-in for net.mcreator.minepiece.procedures.AttackOverheadSuperProcedure (host stand-in: called members only).
// Mine Piece's super overhead attack technique; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AttackOverheadSuperProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
	}
}
