// Stand-in for net.mcreator.minepiece.procedures.RaidEntitySpawnProcedure (host stand-in: called members only).
// The raiders come to the flag: two marines and Akainu at their head, marked as raiders; Akainu's
// arrival is announced.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.init.MinepieceModEntities;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class RaidEntitySpawnProcedure {
	public static void execute(LevelAccessor world) {
		if (!(world instanceof ServerLevel level))
			return;
		MinepieceModVariables.MapVariables vars = MinepieceModVariables.MapVariables.get(world);
		spawn(level, MinepieceModEntities.MARINE.get(), vars, 3);
		spawn(level, MinepieceModEntities.MARINE.get(), vars, -3);
		RaidBossAppearanceProcedure.execute(world, spawn(level, MinepieceModEntities.AKAINU.get(), vars, 0));
	}

	private static Entity spawn(ServerLevel level, EntityType<?> type, MinepieceModVariables.MapVariables vars, int offset) {
		Entity raider = type.m_262496_(level, BlockPos.m_274561_(vars.raid_x + offset, 64, vars.raid_z + 6), MobSpawnType.EVENT);
		raider.getPersistentData().m_128379_("raider", true);
		return raider;
	}
}
