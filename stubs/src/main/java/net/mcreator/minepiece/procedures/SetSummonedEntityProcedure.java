// Stand-in for net.mcreator.minepiece.procedures.SetSummonedEntityProcedure (host stand-in: called members only).
// Mine Piece's mark of a summon as its caster's; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;

public class SetSummonedEntityProcedure {
	public static void execute(Entity owner, Entity summoned) {
	}
}
