// Stand-in for net.minecraft.server.commands.KillCommand (host stand-in: called members only).
// /kill, operators only (level 2): kills the entity running the command (no selectors here).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class KillCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		dispatcher.register(Commands.literal("kill").requires(source -> source.hasPermission(2)).executes(context -> {
			Entity self = context.getSource().getPlayerOrException();
			self.kill();
			context.getSource().sendSuccess(() -> Component.translatable("commands.kill.success.single", self.getDisplayName()), true);
			return 1;
		}));
	}
}
