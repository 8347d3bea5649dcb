/*
 * Runs /lostcenturyhaoshoku at different operator levels and reads the chat and error lines it
 * returns. The ordered tests share the ceiling and Dev's level: the second sets both and resets
 * them to 9.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import standin.Host;

/** /lostcenturyhaoshoku: anyone reads, operators set and reset within range; the ceiling lifts a Haoshoku user. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HaoshokuLimitTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	@Order(1)
	void anyoneReadsButOnlyOperatorsSetAndOutOfRangeValuesAreRefused() {
		// At op 0 the command only reads.
		Game.run("op 0");
		assertEquals(List.of("[chat Dev] Haoshoku level ceiling: 9 (at most 100)", "[chat Dev] Your Haoshoku level: 9"),
				Game.run("/lostcenturyhaoshoku"));
		// Without permission, set and reset fail as an incorrect argument.
		assertEquals("[error] Incorrect argument for command", Game.run("/lostcenturyhaoshoku set limit 50").get(0));
		assertEquals("[error] Incorrect argument for command", Game.run("/lostcenturyhaoshoku reset limit").get(0));
		Game.run("op 2");
		// The ceiling accepts 9 to 100; a player's level is capped at 100 as well.
		assertEquals("[error] Integer must not be more than 100, found 101", Game.run("/lostcenturyhaoshoku set limit 101").get(0));
		assertEquals("[error] Integer must not be less than 9, found 8", Game.run("/lostcenturyhaoshoku set limit 8").get(0));
		assertEquals("[error] Integer must not be more than 100, found 101", Game.run("/lostcenturyhaoshoku set player Dev 101").get(0));
	}

	@Test
	@Order(2)
	void theCeilingClipsThePersonalLevelAndLiftsTheHaoshokuEffect() {
		// Dev is set to 60 while the ceiling is 40, and the read-back shows 40.
		assertEquals(List.of("[chat Dev] Haoshoku level ceiling set to 40", "[chat Dev] Haoshoku level set to 60 for 1 player(s)",
				"[chat Dev] Haoshoku level ceiling: 40 (at most 100)", "[chat Dev] Your Haoshoku level: 40"),
				Game.run("/lostcenturyhaoshoku set limit 40", "/lostcenturyhaoshoku set player Dev 60", "/lostcenturyhaoshoku"));
		Game.run("effect minepiece:sovereign_haki 0 600", "tick 10");
		// With the effect on, MinePieceBridge reports the clipped 40.
		assertEquals(40, MinePieceBridge.haoshokuLevel(Host.player()));

		// Reset brings both the personal level and the ceiling back to 9.
		assertEquals(List.of("[chat Dev] Haoshoku level reset for 1 player(s)", "[chat Dev] Haoshoku level ceiling reset to 9",
				"[chat Dev] Haoshoku level ceiling: 9 (at most 100)", "[chat Dev] Your Haoshoku level: 9"),
				Game.run("/lostcenturyhaoshoku reset Dev", "/lostcenturyhaoshoku reset limit", "/lostcenturyhaoshoku"));
	}
}
