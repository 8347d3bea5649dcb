// Stand-in for net.minecraft.commands.Commands (host stand-in: called members only).
// Holds the server's command dispatcher with the vanilla commands the mod's jobs need.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.commands.AdvancementCommands;
import net.minecraft.server.commands.DamageCommand;
import net.minecraft.server.commands.DifficultyCommand;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraft.server.commands.KillCommand;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Commands {
	private static final Logger LOGGER = LogManager.getLogger();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	/**
	 * The stand-in's constructor (the real one takes the selection and a build context): registers
	 * the vanilla commands; the host then posts RegisterCommandsEvent with the dispatcher.
	 */
	public Commands() {
		GameRuleCommand.register(dispatcher);
		KillCommand.register(dispatcher);
		DamageCommand.register(dispatcher);
		AdvancementCommands.register(dispatcher);
		DifficultyCommand.register(dispatcher);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
		return literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
		return argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/**
	 * Runs a command line (a leading slash is dropped) and returns its result, 0 when it failed.
	 * A syntax error is sent to the source as vanilla does: the message, then the input up to
	 * the error with "<--[HERE]".
	 */
	public int performPrefixedCommand(CommandSourceStack source, String command) {
		command = command.startsWith("/") ? command.substring(1) : command;
		try {
			return dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(e.getRawMessage() instanceof Component component ? component : Component.literal(e.getRawMessage().getString()));
			if (e.getInput() != null && e.getCursor() >= 0) {
				int end = Math.min(e.getInput().length(), e.getCursor());
				MutableComponent context = Component.empty().withStyle(ChatFormatting.GRAY);
				if (end > 10)
					context.append("...");
				context.append(e.getInput().substring(Math.max(0, end - 10), end));
				if (end < e.getInput().length())
					context.append(Component.literal(e.getInput().substring(end)).withStyle(ChatFormatting.RED, ChatFormatting.UNDERLINE));
				context.append(Component.translatable("command.context.here").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));
				source.sendFailure(context);
			}
			return 0;
		} catch (Exception e) {
			LOGGER.error("Command exception: /{}", command, e);
			source.sendFailure(Component.translatable("command.failed"));
			return 0;
		}
	}

	public int m_230957_(CommandSourceStack source, String command) {
		return performPrefixedCommand(source, command);
	}

	public enum CommandSelection {
		ALL(true, true),
		DEDICATED(false, true),
		INTEGRATED(true, false);

		final boolean includeIntegrated;
		final boolean includeDedicated;

		CommandSelection(boolean includeIntegrated, boolean includeDedicated) {
			this.includeIntegrated = includeIntegrated;
			this.includeDedicated = includeDedicated;
		}
	}
}
