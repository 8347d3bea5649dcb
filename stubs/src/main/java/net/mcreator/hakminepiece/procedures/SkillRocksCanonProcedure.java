// Stand-in for net.mcreator.hakminepiece.procedures.SkillRocksCanonProcedure (host stand-in: called members only).
// Hakmine Piece's Rocks cannon technique; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.hakminepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SkillRocksCanonProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
	}
}
