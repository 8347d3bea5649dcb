// Stand-in for net.minecraftforge.server.ServerLifecycleHooks (host stand-in: called members only).
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
	/** The running (integrated) server, or null before it starts. */
	public static MinecraftServer getCurrentServer() {
		return standin.Host.server();
	}
}
