// Stand-in for net.minecraftforge.common.MinecraftForge (host stand-in: called members only).
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
	/** The game bus: gameplay, tick, player and command events. */
	public static final IEventBus EVENT_BUS = new EventBus();
}
