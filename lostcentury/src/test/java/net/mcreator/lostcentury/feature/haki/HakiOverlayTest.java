/*
 * Reads the HUD's fills and text through Screens.hud() while charges, the Auto Dodge switch and
 * Future Sight change. Dodge pips are drawn one fill per charge, and pips() keeps each fill from
 * its '#' colour onward.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import standin.Actions;
import standin.Host;
import standin.Screens;

class HakiOverlayTest {
	/**
	 * Colours as they appear in the fill descriptions, compared after '#'.
	 */
	private static final String FULL = "#FF7FE3FF", EMPTY = "#60203040", OFF = "#60403030";

	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/** The colours of the dodge pips, right to left. */
	private static List<String> pips() {
		return Screens.hud().fills().stream().map(fill -> fill.substring(fill.indexOf('#'))).toList();
	}

	@Test
	void theHudFollowsTheChargesTheSwitchAndFutureSight() {
		Game.run("attribute minepiece:observation_haki_level 3", "tick");
		// At level 3 no pips are drawn at all.
		assertEquals(List.of(), Screens.hud().fills());

		Game.run("attribute minepiece:observation_haki_level 6", "tick 130");
		assertEquals(List.of(FULL, FULL), pips());
		Game.run("attack " + Actions.spawn(Host.player(), "minecraft:zombie", null) + " " + Host.player().m_19879_());
		// Right to left: one charge spent leaves the rightmost full and the next empty.
		assertEquals(List.of(FULL, EMPTY), pips());
		Wheel.run(2);
		// Slot 2 switches Auto Dodge off, so both pips show the off colour.
		assertEquals(List.of(OFF, OFF), pips());
		assertEquals(List.of(), Screens.hud().text());

		Game.run("attribute minepiece:observation_haki_level 10", "tick");
		assertEquals(List.of("Future Sight ready"), Screens.hud().text());
		// Future Sight raises the charges to four, all still off because Auto Dodge stays switched
		// off.
		Wheel.run(3);
		// The HUD text turns from ready to a countdown of 61 seconds.
		assertEquals(List.of("Future Sight: 61s"), Screens.hud().text());
		assertEquals(List.of(OFF, OFF, OFF, OFF), pips());
	}
}
