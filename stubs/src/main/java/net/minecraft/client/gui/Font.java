// Stand-in for net.minecraft.client.gui.Font (host stand-in: called members only).
// Every character is 6 px wide; split wraps at spaces to the given width.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	private static final int CHAR_WIDTH = 6;
	/** lineHeight */
	public final int f_92719_ = 9;

	/** width(String) */
	public int m_92895_(String text) {
		return text.codePointCount(0, text.length()) * CHAR_WIDTH;
	}

	/** width(FormattedText) */
	public int m_92852_(Component text) {
		return m_92895_(text.getString());
	}

	/** plainSubstrByWidth: the longest start of the text no wider than maxWidth. */
	public String m_92834_(String text, int maxWidth) {
		int chars = Math.max(0, maxWidth / CHAR_WIDTH);
		return text.codePointCount(0, text.length()) <= chars ? text : text.substring(0, text.offsetByCodePoints(0, chars));
	}

	/** width(FormattedCharSequence) */
	public int m_92724_(FormattedCharSequence text) {
		return m_92895_(plain(text));
	}

	/** split: the text in lines no wider than maxWidth, broken at spaces where it can be. */
	public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		int perLine = Math.max(1, maxWidth / CHAR_WIDTH);
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				while (word.length() > perLine) {
					if (line.length() > 0) {
						lines.add(line(line.toString()));
						line.setLength(0);
					}
					lines.add(line(word.substring(0, perLine)));
					word = word.substring(perLine);
				}
				if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
					lines.add(line(line.toString()));
					line.setLength(0);
				}
				if (line.length() > 0)
					line.append(' ');
				line.append(word);
			}
			if (line.length() > 0)
				lines.add(line(line.toString()));
		}
		return lines;
	}

	private static FormattedCharSequence line(String text) {
		return FormattedCharSequence.m_13714_(text, Style.EMPTY);
	}

	/** The characters of a formatted sequence, without their styles. */
	static String plain(FormattedCharSequence text) {
		StringBuilder out = new StringBuilder();
		text.accept((index, style, codePoint) -> {
			out.appendCodePoint(codePoint);
			return true;
		});
		return out.toString();
	}
}
