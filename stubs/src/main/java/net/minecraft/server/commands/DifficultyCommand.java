// Stand-in for net.minecraft.server.commands.DifficultyCommand (host stand-in: called members only).
// /difficulty <peaceful|easy|normal|hard>, operators only (level 2): sets the world's difficulty.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Difficulty;

public class DifficultyCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		LiteralArgumentBuilder<CommandSourceStack> command = Commands.literal("difficulty").requires(source -> source.hasPermission(2));
		for (Difficulty difficulty : Difficulty.values())
			command.then(Commands.literal(difficulty.m_19036_()).executes(context -> {
				// The game fails with an error when that difficulty is already set; this stub
				// reports success anyway.
				context.getSource().getServer().setDifficulty(difficulty, true);
				context.getSource().sendSuccess(() -> Component.translatable("commands.difficulty.success",
						Component.translatable("options.difficulty." + difficulty.m_19036_())), true);
				return 0;
			}));
		dispatcher.register(command);
	}
}
