// Stand-in for com.mojang.brigadier.CommandDispatcher (host stand-in: called members only).
// A working command tree without suggestions: parse walks the nodes the source may use, as Brigadier does.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root = new RootCommandNode<>();

	public RootCommandNode<S> getRoot() {
		return root;
	}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> build = command.build();
		root.addChild(build);
		return build;
	}

	/** Parses the input (no leading slash) and runs the command it reaches; returns the command's result. */
	public int execute(String input, S source) throws CommandSyntaxException {
		Parse<S> parse = parseNodes(root, new StringReader(input), source, new LinkedHashMap<>());
		if (parse.reader.canRead()) {
			if (parse.errors.size() == 1)
				throw parse.errors.get(0);
			// Brigadier's own text for this error is "Unknown command"; this stub throws the
			// longer text instead.
			if (parse.node == root)
				throw error("Unknown or incomplete command, see below for error", parse.reader);
			throw error("Incorrect argument for command", parse.reader);
		}
		if (parse.node.getCommand() == null)
			throw error("Unknown or incomplete command, see below for error", parse.reader);
		// Nodes here have no redirects or forks, so exactly one command runs and its own value is
		// returned, whereas Brigadier can run several contexts through a redirect and combine
		// their results.
		return parse.node.getCommand().run(new CommandContext<>(source, input, parse.arguments));
	}

	private static CommandSyntaxException error(String message, StringReader reader) {
		return new CommandSyntaxException(new LiteralMessage(message), reader.getString(), reader.getCursor());
	}

	private Parse<S> parseNodes(CommandNode<S> node, StringReader original, S source, Map<String, Object> arguments) {
		List<CommandSyntaxException> errors = new ArrayList<>();
		Parse<S> best = null;
		for (CommandNode<S> child : node.getRelevantNodes(original)) {
			// A node whose requirement fails is hidden from this source.
			if (!child.canUse(source))
				continue;
			StringReader reader = new StringReader(original);
			Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
			try {
				child.parse(reader, childArguments);
				if (reader.canRead() && reader.peek() != ' ')
					throw error("Expected whitespace to end one argument, but found trailing data", reader);
			} catch (CommandSyntaxException e) {
				errors.add(e);
				continue;
			}
			Parse<S> parse;
			if (reader.canRead(2)) {
				reader.skip();
				parse = parseNodes(child, reader, source, childArguments);
			} else {
				parse = new Parse<>(child, reader, childArguments, List.of());
			}
			if (best == null || parse.betterThan(best))
				best = parse;
		}
		return best != null ? best : new Parse<>(node, original, arguments, errors);
	}

	private record Parse<S>(CommandNode<S> node, StringReader reader, Map<String, Object> arguments, List<CommandSyntaxException> errors) {
		boolean betterThan(Parse<S> other) {
			if (reader.canRead() != other.reader.canRead())
				return !reader.canRead();
			return errors.isEmpty() && !other.errors.isEmpty();
		}
	}
}
