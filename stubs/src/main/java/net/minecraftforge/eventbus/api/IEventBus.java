// Stand-in for net.minecraftforge.eventbus.api.IEventBus (host stand-in: called members only).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	/** A Class registers its public static @SubscribeEvent methods, an object its public instance ones. */
	void register(Object target);

	/** The event type is read from the consumer's accept method; a lambda needs the explicit-class form. */
	<T extends Event> void addListener(Consumer<T> consumer);

	<T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

	/** Calls the listeners of this event's class (and superclasses); true when the event ends up cancelled. */
	boolean post(Event event);
}
