// Stand-in for net.minecraftforge.eventbus.api.EventPriority (host stand-in: called members only).
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST;

}
