// Stand-in for net.minecraftforge.eventbus.EventBus, the IEventBus implementation behind
// MinecraftForge.EVENT_BUS and each mod bus (host stand-in: called members only).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
	private record Listener(Class<?> eventType, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
	}

	private final List<Listener> listeners = new ArrayList<>();
	private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

	@Override
	public synchronized void register(Object target) {
		if (!registered.add(target))
			return;
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method method : type.getMethods()) {
			SubscribeEvent sub = method.getAnnotation(SubscribeEvent.class);
			if (sub == null)
				continue;
			boolean isStatic = Modifier.isStatic(method.getModifiers());
			if (isClass && !isStatic)
				throw new IllegalArgumentException("Expected @SubscribeEvent method " + method + " to be static because register() was called with a class type");
			if (!isClass && isStatic)
				throw new IllegalArgumentException("Expected @SubscribeEvent method " + method + " to NOT be static, because register() was called with an object instance");
			Class<?>[] params = method.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes " + params.length
						+ " arguments; event handler methods must take one argument whose type is a subtype of Event");
			method.setAccessible(true);
			Object receiver = isClass ? null : target;
			add(new Listener(params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(method, receiver, event)));
		}
	}

	private static void invoke(Method method, Object receiver, Event event) {
		try {
			method.invoke(receiver, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException runtime)
				throw runtime;
			if (cause instanceof Error error)
				throw error;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public <T extends Event> void addListener(Consumer<T> consumer) {
		Class<?> eventType = null;
		// Forge works out the event type of lambdas and method references from their generic
		// signature, but this stub only looks for a declared, non-bridge accept method whose
		// parameter is an Event subtype; a lambda's accept takes Object, so a lambda passed here
		// ends with the IllegalStateException below.
		for (Method method : consumer.getClass().getDeclaredMethods()) {
			if (method.getName().equals("accept") && method.getParameterCount() == 1 && !method.isBridge()
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				eventType = method.getParameterTypes()[0];
		}
		if (eventType == null)
			throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
		@SuppressWarnings("unchecked")
		Class<T> type = (Class<T>) eventType;
		addListener(EventPriority.NORMAL, false, type, consumer);
	}

	@Override
	@SuppressWarnings("unchecked")
	public synchronized <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		add(new Listener(eventType, priority, receiveCancelled, event -> consumer.accept((T) event)));
	}

	/** Keeps the list ordered by priority, in registration order within one priority. */
	private void add(Listener listener) {
		int at = listeners.size();
		while (at > 0 && listeners.get(at - 1).priority().ordinal() > listener.priority().ordinal())
			at--;
		listeners.add(at, listener);
	}

	@Override
	public boolean post(Event event) {
		List<Listener> snapshot;
		synchronized (this) {
			snapshot = new ArrayList<>(listeners);
		}
		for (Listener listener : snapshot) {
			if (!listener.eventType().isInstance(event))
				continue;
			if (event.isCanceled() && !listener.receiveCanceled())
				continue;
			listener.call().accept(event);
		}
		return event.isCancelable() && event.isCanceled();
	}
}
