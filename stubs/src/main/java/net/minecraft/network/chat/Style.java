// Stand-in for net.minecraft.network.chat.Style (host stand-in: called members only).
// Formatting is kept but never drawn: getString() of a component ignores it.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Keeps a ChatFormatting color and five format flags, lacking Minecraft's click, hover, insertion
 * and font.
 */
public class Style {
	public static final Style EMPTY = new Style(null, false, false, false, false, false);

	private final ChatFormatting color;
	private final boolean bold;
	private final boolean italic;
	private final boolean underlined;
	private final boolean strikethrough;
	private final boolean obfuscated;

	private Style(ChatFormatting color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
	}

	public ChatFormatting getColor() {
		return color;
	}

	public boolean isBold() {
		return bold;
	}

	public Style applyFormat(ChatFormatting format) {
		return switch (format) {
			case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
			case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
			case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
			case RESET -> EMPTY;
			default -> new Style(format, bold, italic, underlined, strikethrough, obfuscated);
		};
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style style = this;
		// Formats after RESET still apply here, while Minecraft returns EMPTY at once.
		for (ChatFormatting format : formats)
			style = style.applyFormat(format);
		return style;
	}
}
