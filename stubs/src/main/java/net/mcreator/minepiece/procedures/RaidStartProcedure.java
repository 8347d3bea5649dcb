// Stand-in for net.mcreator.minepiece.procedures.RaidStartProcedure (host stand-in: called members only).
// A base raid begins: the players of the world are told, the raiders come, the raid counts its players.
// Mixin target: world.players() here is a redirectable call site.
package net.mcreator.minepiece.procedures;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class RaidStartProcedure {
	static final String PLAYERS = "Lnet/minecraft/world/level/LevelAccessor;m_6907_()Ljava/util/List;";

	public static void execute(LevelAccessor world, Entity entity) {
		List<? extends Player> players = Mixins.redirect(RaidStartProcedure.class,
				"execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)V", PLAYERS, world::m_6907_, world);
		for (Player player : players)
			player.m_5661_(Component.m_237113_("A raid on your base has begun!"), false);
		RaidEntitySpawnProcedure.execute(world);
		RaidChangedPlayerNumberProcedure.execute(world);
	}
}
