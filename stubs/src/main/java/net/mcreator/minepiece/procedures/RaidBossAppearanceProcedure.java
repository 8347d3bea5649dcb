// Stand-in for net.mcreator.minepiece.procedures.RaidBossAppearanceProcedure (host stand-in: called members only).
// The raid's boss appears: every player of the server is told. Mixin target: the broadcast is a
// redirectable call site.
package net.mcreator.minepiece.procedures;

import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class RaidBossAppearanceProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null || entity.m_20194_() == null)
			return;
		PlayerList players = entity.m_20194_().m_6846_();
		Component message = Component.m_237113_(entity.m_7755_().getString() + " leads the raid!");
		Mixins.redirect(RaidBossAppearanceProcedure.class, "execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)V",
				"Lnet/minecraft/server/players/PlayerList;m_240416_(Lnet/minecraft/network/chat/Component;Z)V", () -> {
					players.m_240416_(message, false);
					return null;
				}, players, message, false);
	}
}
