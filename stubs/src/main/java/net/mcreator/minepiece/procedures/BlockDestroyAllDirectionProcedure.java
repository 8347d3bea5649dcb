// Stand-in for net.mcreator.minepiece.procedures.BlockDestroyAllDirectionProcedure (host stand-in: called members only).
// Mine Piece's block breaking around a point (BlockRange, BlockDamage); nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class BlockDestroyAllDirectionProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
