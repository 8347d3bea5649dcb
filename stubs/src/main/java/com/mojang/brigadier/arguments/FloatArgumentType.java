// Stand-in for com.mojang.brigadier.arguments.FloatArgumentType (host stand-in: called members only).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType implements ArgumentType<Float> {
	private final float minimum;

	private FloatArgumentType(float minimum) {
		this.minimum = minimum;
	}

	public static FloatArgumentType floatArg(float min) {
		return new FloatArgumentType(min);
	}

	public static float getFloat(CommandContext<?> context, String name) {
		return context.getArgument(name, Float.class);
	}

	@Override
	public Float parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		float result = (float) reader.readDouble();
		if (result < minimum) {
			reader.setCursor(start);
			throw new CommandSyntaxException(new LiteralMessage("Float must not be less than " + minimum + ", found " + result), reader.getString(), start);
		}
		// There is no maximum check: a value past the float range casts to infinity and passes,
		// which Brigadier's floatArg(min) rejects.
		return result;
	}
}
