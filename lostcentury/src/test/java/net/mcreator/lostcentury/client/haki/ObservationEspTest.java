/*
 * Checks the observation sight on the HUD: switched on at observation level 2 it shows the
 * aimed-at player's name, health, will and distance, and it switches off again when the level
 * drops.
 */
package net.mcreator.lostcentury.client.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import standin.Screens;

class ObservationEspTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void theToggledSightShowsTheAimedOnesNameHealthWillAndDistanceFromObservationTwo() {
		Game.run("attribute minepiece:observation_haki_level 2", "join Bob 0.5 64 6", "as Bob effect minepiece:sovereign_haki 2 600");
		// toggle() has no caller in the program: switched on here as a key would.
		ObservationEsp.toggle();
		// The HUD text is only refreshed by ticking, so the ticks come before each check of it.
		Game.run("tick 4");
		assertEquals(List.of("Bob", "Health 20/20", "Will 3  6m"), Screens.hud().text());
		// At level 1 the sight turns itself off and the HUD clears without any further toggle.
		Game.run("attribute minepiece:observation_haki_level 1", "tick 4");
		assertFalse(ObservationEsp.isOn());
		assertEquals(List.of(), Screens.hud().text());
	}
}
