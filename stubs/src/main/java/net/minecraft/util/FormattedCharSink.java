// Stand-in for net.minecraft.util.FormattedCharSink (host stand-in: called members only).
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
	boolean accept(int position, Style style, int codePoint);
}
