// Stand-in for com.mojang.brigadier.tree.LiteralCommandNode (host stand-in: called members only).
package com.mojang.brigadier.tree;

import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class LiteralCommandNode<S> extends CommandNode<S> {
	private final String literal;

	public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement) {
		super(command, requirement);
		this.literal = literal;
	}

	public String getLiteral() {
		return literal;
	}

	@Override
	public String getName() {
		return literal;
	}

	@Override
	public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
		int start = reader.getCursor();
		int end = start + literal.length();
		if (reader.canRead(literal.length()) && reader.getString().startsWith(literal, start)
				&& (end == reader.getString().length() || reader.getString().charAt(end) == ' ')) {
			// Only the cursor moves here; Brigadier's literal node also records itself and its
			// text range in the context.
			reader.setCursor(end);
			return;
		}
		throw new CommandSyntaxException(new LiteralMessage("Expected literal " + literal), reader.getString(), start);
	}
}
