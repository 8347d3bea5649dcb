// Stand-in for net.mcreator.minepiece.procedures.PlayAnimationProcedure (host stand-in: called members only).
// Mine Piece's animation of the ANIMATION_1/ANIMATION_2 attributes, played on the clients; nothing of it is read back, so the stand-in does nothing.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class PlayAnimationProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
	}
}
