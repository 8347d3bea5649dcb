// Stand-in for net.mcreator.minepiece.procedures.DamageFixProcedure (host stand-in: called members only).
// Mine Piece scales the staged "Damage" by the attacker's stats; the stand-in leaves it as staged.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;

public class DamageFixProcedure {
	public static void execute(Entity entity) {
	}
}
