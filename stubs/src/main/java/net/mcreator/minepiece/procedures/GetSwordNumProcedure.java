// Stand-in for net.mcreator.minepiece.procedures.GetSwordNumProcedure (host stand-in: called members only).
// How many Mine Piece swords the entity wields; the host has no Mine Piece swords, so none.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;

public class GetSwordNumProcedure {
	public static double execute(Entity entity) {
		return 0;
	}
}
