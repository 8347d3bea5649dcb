/*
 * Applies the fly effect for 60 ticks and its cooldown for 200, then checks the
 * lostcenturyInfiniteFlight rule: while on, flight is kept going well past its own length and the
 * cooldown removed; once off, the fly effect runs out and a freshly applied cooldown stays.
 */
package net.mcreator.lostcentury.feature.flight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import standin.Host;

class InfiniteFlightTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void withTheRuleOnFlightIsKeptUpAndItsCooldownRemovedWithItOffBothRunTheirCourse() {
		Game.run("effect minepiece:fly_effect 0 60", "effect minepiece:cooldown_time_fly 0 200", "tick 15");
		// With the rule not yet on, the cooldown is still present 15 ticks in.
		assertTrue(Host.player().m_21023_(MinepieceModMobEffects.COOLDOWN_TIME_FLY.get()));

		Game.run("/gamerule lostcenturyInfiniteFlight true", "tick 200");
		// 200 ticks on, the original 60-tick effect would be long over, yet it remains with 54
		// ticks left, so it is being renewed.
		assertEquals(54, Host.player().m_21124_(MinepieceModMobEffects.FLY_EFFECT.get()).m_19557_());
		assertFalse(Host.player().m_21023_(MinepieceModMobEffects.COOLDOWN_TIME_FLY.get()));

		// The fly effect had 54 ticks left, so 60 ticks with the rule off let it expire, while the
		// 200-tick cooldown is still running.
		Game.run("effect minepiece:cooldown_time_fly 0 200", "/gamerule lostcenturyInfiniteFlight false", "tick 60");
		assertFalse(Host.player().m_21023_(MinepieceModMobEffects.FLY_EFFECT.get()));
		assertTrue(Host.player().m_21023_(MinepieceModMobEffects.COOLDOWN_TIME_FLY.get()));
	}
}
