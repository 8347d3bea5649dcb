// Stand-in for net.minecraft.commands.arguments.EntityArgument (host stand-in: called members only).
// players() and entity(): a player name, @s, @p or @a (no [..] options), resolved against the server's
// players (the host's only entities a selector finds).
package net.minecraft.commands.arguments;

import java.util.Collection;
import java.util.List;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntityArgument implements ArgumentType<EntitySelector> {
	private EntityArgument() {
	}

	public static EntityArgument players() {
		return new EntityArgument();
	}

	public static EntityArgument m_91470_() {
		return players();
	}

	/** entity: a single target (here, as every selector, a player) */
	public static EntityArgument entity() {
		// Unlike the game, where entity() also accepts @e and non-player targets, this stub
		// returns the same player-only argument as players().
		return new EntityArgument();
	}

	/** getEntity: the one target; none or several are an error */
	public static Entity getEntity(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<ServerPlayer> found = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
		if (found.isEmpty())
			throw new CommandSyntaxException(Component.translatable("argument.entity.notfound.entity"));
		if (found.size() > 1)
			throw new CommandSyntaxException(Component.translatable("argument.entity.toomany"));
		return found.get(0);
	}

	public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		List<ServerPlayer> players = context.getArgument(name, EntitySelector.class).findPlayers(context.getSource());
		if (players.isEmpty())
			throw new CommandSyntaxException(Component.translatable("argument.entity.notfound.player"));
		return players;
	}

	public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		return getPlayers(context, name);
	}

	@Override
	public EntitySelector parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		if (reader.canRead() && reader.peek() == '@') {
			reader.skip();
			char kind = reader.canRead() ? reader.read() : ' ';
			// @r is refused here as an unknown selector, unlike the game, which picks a random
			// player.
			if (kind == 's' || kind == 'p' || kind == 'a')
				return new EntitySelector(kind, null);
			reader.setCursor(start);
			if (kind == 'e')
				throw new CommandSyntaxException(Component.translatable("argument.player.entities"), reader.getString(), start);
			throw new CommandSyntaxException(Component.translatable("argument.entity.selector.unknown", "@" + kind), reader.getString(), start);
		}
		// Only names are read; a UUID, which the game accepts here, is rejected by this stub as
		// too long.
		String name = reader.readUnquotedString();
		if (name.isEmpty() || name.length() > 16) {
			reader.setCursor(start);
			throw new CommandSyntaxException(Component.translatable("argument.entity.invalid"), reader.getString(), start);
		}
		return new EntitySelector(' ', name);
	}
}
