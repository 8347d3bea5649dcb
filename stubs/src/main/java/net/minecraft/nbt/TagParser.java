// Stand-in for net.minecraft.nbt.TagParser (host stand-in: called members only): reads SNBT, the
// text form of a compound tag that /give and the like take: {key:value,...} with quoted or plain
// strings, numbers (suffix b, L, f or d; plain: int, or double with a point), true/false and int
// arrays [I;1,2,3].
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class TagParser {
	private final StringReader reader;

	private TagParser(StringReader reader) {
		this.reader = reader;
	}

	/** parseTag */
	public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
		TagParser parser = new TagParser(new StringReader(text));
		CompoundTag tag = parser.compound();
		parser.reader.skipWhitespace();
		if (parser.reader.canRead())
			throw parser.error("Unexpected trailing data");
		return tag;
	}

	private CommandSyntaxException error(String message) {
		return new CommandSyntaxException(new LiteralMessage(message), reader.getString(), reader.getCursor());
	}

	private void expect(char c) throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead() || reader.peek() != c)
			throw error("Expected '" + c + "'");
		reader.skip();
	}

	private CompoundTag compound() throws CommandSyntaxException {
		expect('{');
		CompoundTag tag = new CompoundTag();
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != '}') {
			String key = string();
			if (key.isEmpty())
				throw error("Expected key");
			expect(':');
			tag.m_128365_(key, value());
			reader.skipWhitespace();
			if (!reader.canRead() || reader.peek() != ',')
				break;
			reader.skip();
			reader.skipWhitespace();
		}
		expect('}');
		return tag;
	}

	private Tag value() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (reader.canRead() && reader.peek() == '{')
			return compound();
		// Only int arrays follow '[' here; the game also reads lists and byte and long arrays.
		if (reader.canRead() && reader.peek() == '[')
			return intArray();
		boolean quoted = reader.canRead() && (reader.peek() == '"' || reader.peek() == '\'');
		String text = string();
		return quoted ? StringTag.valueOf(text) : typed(text);
	}

	private IntArrayTag intArray() throws CommandSyntaxException {
		expect('[');
		expect('I');
		expect(';');
		List<Integer> values = new ArrayList<>();
		reader.skipWhitespace();
		while (reader.canRead() && reader.peek() != ']') {
			values.add(reader.readInt());
			reader.skipWhitespace();
			if (!reader.canRead() || reader.peek() != ',')
				break;
			reader.skip();
			reader.skipWhitespace();
		}
		expect(']');
		return new IntArrayTag(values.stream().mapToInt(Integer::intValue).toArray());
	}

	private String string() throws CommandSyntaxException {
		reader.skipWhitespace();
		if (!reader.canRead() || (reader.peek() != '"' && reader.peek() != '\''))
			return reader.readUnquotedString();
		char quote = reader.read();
		StringBuilder out = new StringBuilder();
		while (reader.canRead() && reader.peek() != quote) {
			char c = reader.read();
			// Any character after a backslash is kept as it is; the game's parser rejects escapes
			// other than the quote and the backslash.
			out.append(c == '\\' && reader.canRead() ? reader.read() : c);
		}
		expect(quote);
		return out.toString();
	}

	/** A plain value: a number by its suffix, a boolean as a byte, or else a string. */
	private static Tag typed(String text) {
		try {
			// No short suffix or exponent is read here, so 5s or 1.5e3 stays a string where the
			// game makes numbers.
			if (text.matches("[-+]?\\d+[bB]"))
				return ByteTag.valueOf(Byte.parseByte(text.substring(0, text.length() - 1)));
			if (text.matches("[-+]?\\d+[lL]"))
				return LongTag.valueOf(Long.parseLong(text.substring(0, text.length() - 1)));
			if (text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[fF]"))
				return FloatTag.valueOf(Float.parseFloat(text.substring(0, text.length() - 1)));
			if (text.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)[dD]") || text.matches("[-+]?(\\d+\\.\\d*|\\.\\d+)"))
				return DoubleTag.valueOf(Double.parseDouble(text.replaceAll("[dD]$", "")));
			if (text.matches("[-+]?\\d+"))
				return IntTag.valueOf(Integer.parseInt(text));
		} catch (NumberFormatException e) {
			return StringTag.valueOf(text);
		}
		if (text.equals("true") || text.equals("false"))
			return ByteTag.valueOf((byte) (text.equals("true") ? 1 : 0));
		return StringTag.valueOf(text);
	}
}
