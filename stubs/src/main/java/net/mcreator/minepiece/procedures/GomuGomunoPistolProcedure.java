// Stand-in for net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure (host stand-in: called members only).
// Mine Piece's Gomu Gomu no Pistol; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class GomuGomunoPistolProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
