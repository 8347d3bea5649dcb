// Stand-in for net.minecraft.server.commands.AdvancementCommands (host stand-in: called members only).
// /advancement grant <targets> only <advancement>, operators only (level 2): awards every criterion
// of the advancement the targets do not have yet.
package net.minecraft.server.commands;

import java.util.Collection;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class AdvancementCommands {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// Only grant with the only mode and a whole advancement is offered here; the game's
		// command also has revoke, the everything, from, through and until modes, and a criterion
		// argument after only.
		dispatcher.register(Commands.literal("advancement").requires(source -> source.hasPermission(2))
				.then(Commands.literal("grant").then(Commands.argument("targets", EntityArgument.players())
						.then(Commands.literal("only").then(Commands.argument("advancement", ResourceLocationArgument.id())
								.executes(AdvancementCommands::grant))))));
	}

	private static int grant(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ResourceLocation id = ResourceLocationArgument.getId(context, "advancement");
		Advancement advancement = context.getSource().getServer().m_129889_().m_136041_(id);
		if (advancement == null)
			throw new CommandSyntaxException(Component.translatable("advancement.advancementNotFound", id));
		Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
		int granted = 0;
		for (ServerPlayer player : targets) {
			AdvancementProgress progress = player.m_8960_().m_135996_(advancement);
			if (progress.m_8193_())
				continue;
			for (String criterion : progress.m_8219_())
				player.m_8960_().m_135988_(advancement, criterion);
			granted++;
		}
		String name = "[" + id + "]";
		String who = targets.size() == 1 ? targets.iterator().next().getGameProfile().getName() : targets.size() + " players";
		if (granted == 0)
			throw new CommandSyntaxException(Component.translatable("commands.advancement.grant.one.to.one.failure", name, who));
		context.getSource().sendSuccess(() -> Component.translatable("commands.advancement.grant.one.to.one.success", name, who), true);
		return granted;
	}
}
