/*
 * Checks the /lostcenturybounty command: it sets, shows and enforces a per-world bounty limit and
 * passes that limit on to the Minepiece game rule and player variables, in scaled units. It also
 * checks that non-operators and negative limits are refused.
 */
package net.mcreator.lostcentury.feature.bounty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.mcreator.minepiece.network.MinepieceModVariables;
import standin.Host;

/**
 * The order is fixed so that the "no limit set" message is checked before any test sets a limit.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BountyLimitTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	private static MinepieceModVariables.PlayerVariables vars() {
		return MinePieceBridge.vars(Host.player()).orElseThrow();
	}

	@Test
	@Order(1)
	void limitIsSetShownAndCapsAddedBounty() {
		assertEquals(List.of("[chat Dev] No bounty limit is set for this world"), Game.run("/lostcenturybounty"));

		Game.run("/lostcenturybounty set limit 5000000000");
		// One limit of 5,000,000,000 Berries is held three ways: as 5e9 in the cap, as 50 in the
		// game rule (1e8 per unit) and as 5e6 in the player variable (1,000 per unit).
		assertEquals(5e9, BountyLimit.capFor(Host.server()));
		assertEquals(50, Host.server().m_129900_().m_46215_(MinepieceModGameRules.MINEPIECE_PLAYER_BOUNTY_LIMIT));
		assertEquals(5e6, vars().PlayerBountyLimit);
		assertEquals(List.of("[chat Dev] Bounty limit: 5,000,000,000 Berries"), Game.run("/lostcenturybounty"));

		Game.run("/lostcenturybounty add Dev 1000000");
		// 1,000,000 Berries stored at 1,000 per unit gives 1,000.
		assertEquals(1000, vars().PlayerBounty);
		Game.run("/lostcenturybounty add Dev 99000000000");
		// A huge add is capped at the limit, 5e6 units, and a negative one stops at 0.
		assertEquals(5e6, vars().PlayerBounty);
		Game.run("/lostcenturybounty add @s -7000000000");
		assertEquals(0, vars().PlayerBounty);
	}

	@Test
	@Order(2)
	void nonOpsAndNegativeLimitsAreRefused() {
		Game.run("/lostcenturybounty set limit 3000000000");
		double bounty = vars().PlayerBounty;
		try {
			// With op level 0, the add must fail with an error and leave the bounty unchanged; the
			// refused set limit 1 shows up in the 3e9 cap checked at the end.
			List<String> seen = Game.run("op 0", "/lostcenturybounty add Dev 1000000", "/lostcenturybounty set limit 1");
			assertTrue(seen.get(0).startsWith("[error]"), seen.toString());
			assertEquals(bounty, vars().PlayerBounty);
		} finally {
			// Operator level is restored even when an assertion fails, so the negative-limit check
			// below runs as an operator.
			Game.run("op 4");
		}
		List<String> seen = Game.run("/lostcenturybounty set limit -1");
		assertTrue(seen.get(0).startsWith("[error]"), seen.toString());
		assertEquals(3e9, BountyLimit.capFor(Host.server()));
	}
}
