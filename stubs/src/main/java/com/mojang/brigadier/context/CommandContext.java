// Stand-in for com.mojang.brigadier.context.CommandContext (host stand-in: called members only).
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;

	public CommandContext(S source, String input, Map<String, Object> arguments) {
		this.source = source;
		this.input = input;
		this.arguments = arguments;
	}

	public S getSource() {
		return source;
	}

	public String getInput() {
		return input;
	}

	@SuppressWarnings("unchecked")
	public <V> V getArgument(String name, Class<V> clazz) {
		Object argument = arguments.get(name);
		if (argument == null)
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		if (!wrap(clazz).isInstance(argument))
			throw new IllegalArgumentException("Argument '" + name + "' is defined as " + argument.getClass().getSimpleName() + ", not " + clazz);
		return (V) argument;
	}

	private static Class<?> wrap(Class<?> clazz) {
		if (clazz == int.class)
			return Integer.class;
		if (clazz == double.class)
			return Double.class;
		if (clazz == boolean.class)
			return Boolean.class;
		// Only int, double and boolean are boxed, whereas Brigadier boxes every primitive, so a
		// float.class lookup throws here.
		return clazz;
	}
}
