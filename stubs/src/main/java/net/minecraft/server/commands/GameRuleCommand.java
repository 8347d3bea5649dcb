// Stand-in for net.minecraft.server.commands.GameRuleCommand (host stand-in: called members only).
// /gamerule <rule> [value], operators only (level 2): one literal per registered boolean or integer rule.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.GameRules;

public class GameRuleCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.literal("gamerule").requires(source -> source.hasPermission(2));
		// A fresh GameRules holds every registered rule at its default: its value tells the rule's type.
		GameRules defaults = new GameRules();
		for (GameRules.Key<?> key : GameRules.allKeys())
			gamerule.then(rule(key, defaults.m_46170_(key) instanceof GameRules.BooleanValue));
		dispatcher.register(gamerule);
	}

	@SuppressWarnings("unchecked")
	private static LiteralArgumentBuilder<CommandSourceStack> rule(GameRules.Key<?> key, boolean isBoolean) {
		LiteralArgumentBuilder<CommandSourceStack> literal = Commands.literal(key.getId())
				.executes(context -> report(context.getSource(), key, isBoolean, "commands.gamerule.query", false));
		if (isBoolean) {
			GameRules.Key<GameRules.BooleanValue> bool = (GameRules.Key<GameRules.BooleanValue>) key;
			literal.then(Commands.argument("value", BoolArgumentType.bool()).executes(context -> {
				MinecraftServer server = context.getSource().getServer();
				server.m_129900_().m_46170_(bool).m_46246_(BoolArgumentType.getBool(context, "value"), server);
				return report(context.getSource(), key, true, "commands.gamerule.set", true);
			}));
		} else {
			GameRules.Key<GameRules.IntegerValue> integer = (GameRules.Key<GameRules.IntegerValue>) key;
			literal.then(Commands.argument("value", IntegerArgumentType.integer()).executes(context -> {
				MinecraftServer server = context.getSource().getServer();
				server.m_129900_().m_46170_(integer).m_151489_(IntegerArgumentType.getInteger(context, "value"), server);
				return report(context.getSource(), key, false, "commands.gamerule.set", true);
			}));
		}
		return literal;
	}

	/** Tells the rule's value; the command result is 1 or 0 for a boolean, the number for an integer. */
	@SuppressWarnings("unchecked")
	private static int report(CommandSourceStack source, GameRules.Key<?> key, boolean isBoolean, String message, boolean allowLogging) {
		GameRules rules = source.getServer().m_129900_();
		String text;
		int result;
		if (isBoolean) {
			boolean value = rules.m_46207_((GameRules.Key<GameRules.BooleanValue>) key);
			text = String.valueOf(value);
			result = value ? 1 : 0;
		} else {
			result = rules.m_46215_((GameRules.Key<GameRules.IntegerValue>) key);
			text = String.valueOf(result);
		}
		source.sendSuccess(() -> Component.translatable(message, key.getId(), text), allowLogging);
		return result;
	}
}
