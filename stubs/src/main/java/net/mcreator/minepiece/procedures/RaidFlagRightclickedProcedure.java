// Stand-in for net.mcreator.minepiece.procedures.RaidFlagRightclickedProcedure (host stand-in: called members
// only). A player right-clicks Mine Piece's raid flag: with no raid on, one starts at the flag (the world's
// raid variables record it); with one on, it is called off. Mixin target: the listed mixins run at HEAD
// and RETURN.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class RaidFlagRightclickedProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity) {
		Object[] args = { world, x, z, entity };
		if (Mixins.inject(RaidFlagRightclickedProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		MinepieceModVariables.MapVariables vars = MinepieceModVariables.MapVariables.get(world);
		if (vars.raid_active) {
			RaidFinishProcedure.execute(world);
		} else {
			vars.raid_active = true;
			vars.raid_x = x;
			vars.raid_z = z;
			vars.syncData(world);
			RaidStartProcedure.execute(world, entity);
		}
		Mixins.inject(RaidFlagRightclickedProcedure.class, "execute", "RETURN", null, args);
	}
}
