// Stand-in for net.mcreator.minepiece.procedures.LogicRifleProcedure (host stand-in: called members only).
// Whether the entity wields a Mine Piece rifle; the host has no Mine Piece rifles, so never.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LogicRifleProcedure {
	public static boolean execute(LevelAccessor world, Entity entity, boolean check) {
		return false;
	}
}
