// Stand-in for net.minecraft.util.FormattedCharSequence (host stand-in: called members only).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
	/** Feeds each code point, with its style, to the sink; stops when the sink returns false. */
	boolean accept(FormattedCharSink sink);

	/** forward: a plain string in one style. */
	static FormattedCharSequence m_13714_(String text, Style style) {
		return sink -> {
			for (int i = 0; i < text.length(); ) {
				int codePoint = text.codePointAt(i);
				if (!sink.accept(i, style, codePoint))
					return false;
				i += Character.charCount(codePoint);
			}
			return true;
		};
	}

	/** The plain text of a sequence (what the host prints for a drawn line). */
	static String text(FormattedCharSequence sequence) {
		StringBuilder out = new StringBuilder();
		sequence.accept((position, style, codePoint) -> {
			out.appendCodePoint(codePoint);
			return true;
		});
		return out.toString();
	}
}
