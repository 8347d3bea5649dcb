// Stand-in for net.minecraft.server.commands.DamageCommand (host stand-in: called members only).
// /damage <target> <amount> [<damageType> [by <entity>]], operators only (level 2): hurts the target
// with a damage source of that type (generic by default), caused by the entity when one is named.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class DamageCommand {
	public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
		// The game's command also takes an at <location> form and a by <entity> from <cause> form;
		// this stub has neither, so the named entity is passed as both the direct and the causing
		// entity.
		dispatcher.register(Commands.literal("damage").requires(source -> source.hasPermission(2))
				.then(Commands.argument("target", EntityArgument.entity())
						.then(Commands.argument("amount", FloatArgumentType.floatArg(0.0F))
								.executes(context -> damage(context, new ResourceLocation("generic"), null))
								.then(Commands.argument("damageType", ResourceLocationArgument.id())
										.executes(context -> damage(context, ResourceLocationArgument.getId(context, "damageType"), null))
										.then(Commands.literal("by").then(Commands.argument("entity", EntityArgument.entity())
												.executes(context -> damage(context, ResourceLocationArgument.getId(context, "damageType"),
														EntityArgument.getEntity(context, "entity")))))))));
	}

	private static int damage(CommandContext<CommandSourceStack> context, ResourceLocation type, Entity by) throws CommandSyntaxException {
		Entity target = EntityArgument.getEntity(context, "target");
		float amount = FloatArgumentType.getFloat(context, "amount");
		DamageSource source = target.damageSources().source(ResourceKey.m_135785_(Registries.f_268580_, type), by, by);
		if (!target.hurt(source, amount))
			throw new CommandSyntaxException(Component.translatable("commands.damage.invulnerable"));
		context.getSource().sendSuccess(() -> Component.translatable("commands.damage.success", amount, target.getDisplayName()), true);
		return 1;
	}
}
