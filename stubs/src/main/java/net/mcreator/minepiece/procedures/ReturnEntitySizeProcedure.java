// Stand-in for net.mcreator.minepiece.procedures.ReturnEntitySizeProcedure (host stand-in: called members only).
// Mine Piece's size factor of an entity: its bounding box height against a player's 1.8 blocks.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;

public class ReturnEntitySizeProcedure {
	public static double execute(Entity entity) {
		return entity == null ? 0 : entity.m_20206_() / 1.8;
	}
}
