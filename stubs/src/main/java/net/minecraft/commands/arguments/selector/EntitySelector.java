// Stand-in for net.minecraft.commands.arguments.selector.EntitySelector (host stand-in: called members only).
// A parsed player selector: a name, or @s (the source), @p (the nearest: a player source itself,
// else the first player) and @a (every player).
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
	private final char kind;
	private final String playerName;

	public EntitySelector(char kind, String playerName) {
		this.kind = kind;
		this.playerName = playerName;
	}

	public boolean usesSelector() {
		return playerName == null;
	}

	public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
		if (usesSelector() && !source.hasPermission(2))
			throw new CommandSyntaxException(Component.translatable("argument.entity.selector.not_allowed"));
		List<ServerPlayer> online = source.getServer().m_6846_().m_11314_();
		List<ServerPlayer> found = new ArrayList<>();
		switch (kind) {
			case 's' -> {
				if (source.getEntity() instanceof ServerPlayer self)
					found.add(self);
			}
			case 'p' -> {
				if (source.getEntity() instanceof ServerPlayer self)
					found.add(self);
				else if (!online.isEmpty())
					found.add(online.get(0));
			}
			case 'a' -> found.addAll(online);
			default -> {
				for (ServerPlayer player : online)
					if (player.m_7755_().getString().equalsIgnoreCase(playerName))
						found.add(player);
			}
		}
		return found;
	}
}
