// Stand-in for net.mcreator.minepiece.procedures.RaidFinishProcedure (host stand-in: called members only).
// The raid ends: the raiders left in the world leave, the raid variables are cleared, the players of
// the world are told and get Mine Piece's raid advancement through a command. Mixin target:
// world.players() and the level's getAllEntities() here are redirectable call sites.
package net.mcreator.minepiece.procedures;

import java.util.List;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class RaidFinishProcedure {
	private static final String METHOD = "execute(Lnet/minecraft/world/level/LevelAccessor;)V";

	public static void execute(LevelAccessor world) {
		if (!(world instanceof ServerLevel level))
			return;
		Iterable<Entity> entities = Mixins.redirect(RaidFinishProcedure.class, METHOD,
				"Lnet/minecraft/server/level/ServerLevel;m_8583_()Ljava/lang/Iterable;", level::m_8583_, level);
		for (Entity entity : entities)
			if (entity.getPersistentData().m_128471_("raider"))
				entity.m_146870_();
		MinepieceModVariables.MapVariables vars = MinepieceModVariables.MapVariables.get(world);
		vars.raid_active = false;
		vars.raid_players = 0;
		vars.syncData(world);
		List<? extends Player> players = Mixins.redirect(RaidFinishProcedure.class, METHOD, RaidStartProcedure.PLAYERS, world::m_6907_, world);
		for (Player player : players)
			player.m_5661_(Component.m_237113_("The raid on your base is over."), false);
		ExecuteCommandProcedure.execute(world, "advancement grant @a only minepiece:battle_raid_new_world_20");
	}
}
