// Stand-in for net.minecraftforge.event.RegisterCommandsEvent (host stand-in: called members only).
package net.minecraftforge.event;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the game bus when the server builds its command tree. */
public class RegisterCommandsEvent extends Event {
	private final CommandDispatcher<CommandSourceStack> dispatcher;
	private final Commands.CommandSelection environment;

	public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher, Commands.CommandSelection environment) {
		this.dispatcher = dispatcher;
		this.environment = environment;
	}

	/** The integrated server of single-player. */
	public RegisterCommandsEvent(CommandDispatcher<CommandSourceStack> dispatcher) {
		this(dispatcher, Commands.CommandSelection.INTEGRATED);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	public Commands.CommandSelection getCommandSelection() {
		return environment;
	}
}
