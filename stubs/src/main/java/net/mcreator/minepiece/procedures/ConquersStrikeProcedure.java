// Stand-in for net.mcreator.minepiece.procedures.ConquersStrikeProcedure (host stand-in: called members only).
// Mine Piece's conqueror's strike technique; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ConquersStrikeProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
