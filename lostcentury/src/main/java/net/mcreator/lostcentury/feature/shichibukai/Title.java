package net.mcreator.lostcentury.feature.shichibukai;

import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.minecraft.ChatFormatting;

/**
 * A title shown as a prefix before a player's name.
 */
public enum Title {
	/**
	 * Constant names are stored in player data and ordinals go over the network, so renaming a
	 * constant drops stored choices and the order must match on client and server.
	 */
	NONE(null, ChatFormatting.WHITE),
	/** Holds a Shichibukai seat. */
	SHICHIBUKAI("gui.lostcentury.title.shichibukai", ChatFormatting.LIGHT_PURPLE),
	FLEET_ADMIRAL("gui.lostcentury.title.fleet_admiral", ChatFormatting.AQUA),

	// Titles for the top ranks of each organization.
	PIRATE_KING("gui.lostcentury.title.pirate_king", ChatFormatting.GOLD),
	REVOLUTIONARY_LEADER("gui.lostcentury.title.revolutionary_leader", ChatFormatting.GREEN),
	YONKO("gui.lostcentury.title.yonko", ChatFormatting.DARK_PURPLE),
	ADMIRAL("gui.lostcentury.title.admiral", ChatFormatting.BLUE),

	/**
	 * The three king titles share one translation key and differ only in color, so each side's
	 * king reads the same but looks distinct.
	 */
	KING_PIRATE("gui.lostcentury.title.king", ChatFormatting.GOLD),
	KING_MARINE("gui.lostcentury.title.king", ChatFormatting.BLUE),
	KING_REVOLUTIONARY("gui.lostcentury.title.king", ChatFormatting.DARK_GREEN);

	private final String key;
	private final ChatFormatting color;

	Title(String key, ChatFormatting color) {
		this.key = key;
		this.color = color;
	}

	/** Translatable component key. Null only for {@link #NONE}. */
	public String key() {
		return this.key;
	}

	public ChatFormatting color() {
		return this.color;
	}

	public boolean any() {
		return this != NONE;
	}

	/** The king title for the given side. */
	public static Title kingOf(HakminePieceBridge.Organization side) {
		return switch (side) {
			case MARINE -> KING_MARINE;
			case REVOLUTIONARY -> KING_REVOLUTIONARY;
			// Covers PIRATE and any other organization value, so every side gets a king title.
			default -> KING_PIRATE;
		};
	}
}
