/*
 * Checks the mod's game rules from the console: each one is registered and answers /gamerule,
 * setting one changes the server-side getter, and a change made just before a login reaches the
 * client already connected.
 */
package net.mcreator.lostcentury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.feature.rules.ClientRules;
import standin.Host;

class GameRulesTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void everyRuleIsRegisteredAndSetByGamerule() {
		assertEquals(25, LostCenturyGameRules.all().size());
		// Each id must appear in exactly one output line of its query, and a failure names that
		// id.
		for (LostCenturyGameRules.Entry entry : LostCenturyGameRules.all())
			assertEquals(1, Game.run("/gamerule " + entry.id()).stream().filter(l -> l.contains(entry.id())).count(), entry.id());

		assertEquals(List.of("[chat Dev] Gamerule lostcenturySkyTravel is currently set to: true"),
				Game.run("/gamerule lostcenturySkyTravel"));
		Game.run("/gamerule lostcenturySkyTravel false");
		assertFalse(LostCenturyGameRules.skyTravel(Host.server().m_129783_()));
	}

	@Test
	void aRuleChangedJustBeforeAnotherLoginReachesTheClientAlreadyOn() {
		Game.run("tick 20");
		// The rule changes first and Luffy joins afterwards, so the client that was already
		// connected must still get the new value.
		Game.run("/gamerule lostcenturyGear5Music true", "join Luffy", "tick 20");
		assertTrue(ClientRules.gear5Music());
	}
}
