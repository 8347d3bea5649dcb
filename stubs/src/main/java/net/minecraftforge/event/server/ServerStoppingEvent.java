// Stand-in for net.minecraftforge.event.server.ServerStoppingEvent (host stand-in: called members only).
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

/** Fired when the server begins to stop. */
public class ServerStoppingEvent extends Event {
	private final MinecraftServer server;

	public ServerStoppingEvent(MinecraftServer server) {
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}
}
