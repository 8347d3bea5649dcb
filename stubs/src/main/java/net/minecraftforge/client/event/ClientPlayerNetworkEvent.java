// Stand-in for net.minecraftforge.client.event.ClientPlayerNetworkEvent (host stand-in: called members only).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
	/** The client leaves the world. */
	public static class LoggingOut extends ClientPlayerNetworkEvent {
	}

}
