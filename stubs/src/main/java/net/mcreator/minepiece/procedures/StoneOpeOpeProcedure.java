// Stand-in for net.mcreator.minepiece.procedures.StoneOpeOpeProcedure (host stand-in: called members only).
// Mine Piece's stone-throwing technique; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class StoneOpeOpeProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
	}
}
