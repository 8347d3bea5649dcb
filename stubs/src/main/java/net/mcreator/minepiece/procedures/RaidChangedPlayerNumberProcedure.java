// Stand-in for net.mcreator.minepiece.procedures.RaidChangedPlayerNumberProcedure (host stand-in: called
// members only). The raid counts the players of the world into its variables. Mixin target:
// world.players() here is a redirectable call site.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class RaidChangedPlayerNumberProcedure {
	public static void execute(LevelAccessor world) {
		MinepieceModVariables.MapVariables vars = MinepieceModVariables.MapVariables.get(world);
		vars.raid_players = Mixins.redirect(RaidChangedPlayerNumberProcedure.class, "execute(Lnet/minecraft/world/level/LevelAccessor;)V",
				RaidStartProcedure.PLAYERS, world::m_6907_, world).size();
		vars.syncData(world);
	}
}
