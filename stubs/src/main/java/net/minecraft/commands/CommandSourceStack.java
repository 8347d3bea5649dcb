// Stand-in for net.minecraft.commands.CommandSourceStack (host stand-in: called members only).
// Who runs a command: its entity (the player), level, server and permission level. Feedback goes
// to standin.Output: success as the source's chat lines, failure as a red "[error]" line.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import standin.Output;

public class CommandSourceStack {
	private final Entity entity;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final MinecraftServer server;
	/** Whether feedback is dropped (withSuppressedOutput). */
	private boolean silent;

	/** The stand-in's constructor (the real one also takes position, rotation and display name). */
	public CommandSourceStack(Entity entity, ServerLevel level, int permissionLevel, String textName, MinecraftServer server) {
		this.entity = entity;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public MinecraftServer m_81377_() {
		return getServer();
	}

	public ServerLevel getLevel() {
		return level;
	}

	public Entity getEntity() {
		return entity;
	}

	public Entity m_81373_() {
		return getEntity();
	}

	public String getTextName() {
		return textName;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer player)
			return player;
		throw new CommandSyntaxException(Component.translatable("permissions.requires.player"));
	}

	public ServerPlayer m_81375_() throws CommandSyntaxException {
		return getPlayerOrException();
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public boolean m_6761_(int level) {
		return hasPermission(level);
	}

	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		if (!silent)
			Output.chat(textName, message.get());
	}

	public void m_288197_(Supplier<Component> message, boolean allowLogging) {
		sendSuccess(message, allowLogging);
	}

	public void sendFailure(Component message) {
		if (!silent)
			Output.line("[error] " + message.getString());
	}

	public void m_81352_(Component message) {
		sendFailure(message);
	}

	/** getPlayer: the player running the command, or null */
	public ServerPlayer getPlayer() {
		return entity instanceof ServerPlayer player ? player : null;
	}

	public ServerPlayer m_230896_() {
		return getPlayer();
	}

	/** withSuppressedOutput */
	public CommandSourceStack m_81324_() {
		CommandSourceStack quiet = new CommandSourceStack(entity, level, permissionLevel, textName, server);
		quiet.silent = true;
		return quiet;
	}

	/** withPermission */
	public CommandSourceStack m_81325_(int level) {
		CommandSourceStack other = new CommandSourceStack(entity, this.level, level, textName, server);
		other.silent = silent;
		return other;
	}
}
