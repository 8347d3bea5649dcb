/*
 * Runs Mine Piece's raid flag command for three players to compare per-crew raids with the shared
 * raid. Boot joins Law and Koby at x 40 and x -40 beside Dev. The raiders helper counts entities
 * tagged "raider" in Dev's level. The tests run in order, and the first one turns the crewRaids
 * gamerule off at its end. That leaves the second test with the shared raid and no raiders.
 */
package net.mcreator.lostcentury.feature.raid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.network.MinepieceModVariables;
import standin.Actions;
import standin.Host;

/** Mine Piece's base raid through the four mixins: one raid for everybody, or one per crew with the crewRaids rule. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BaseRaidsTest {
	/**
	 * Advancement granted for a finished raid; its presence shows whose raid counted.
	 */
	private static final String RAID_ADVANCEMENT = "minepiece:battle_raid_new_world_20";

	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Law 40 64 0", "join Koby -40 64 0");
	}

	private static long raiders() {
		// Counts every entity in the level whose persistent data has the raider flag set.
		return Host.player().m_9236_().entities().stream().filter(e -> e.getPersistentData().m_128471_("raider")).count();
	}

	@Test
	@Order(1)
	void withTheRuleEachCrewRaidsAloneAndTheSharedRaidStaysAsItWas() {
		// Koby starts his crew raid first and without output, so Law's start below must open a
		// second raid rather than join or stop Koby's.
		Game.run("/gamerule lostcenturyCrewRaids true", "as Koby minepiece RaidFlagRightclicked");
		assertEquals(List.of("[chat Law] A raid on your base has begun!", "[chat Law] Akainu leads the raid!"),
				Game.run("as Law minepiece RaidFlagRightclicked"));
		// Two crew raids of 3 raiders each make 6; ending Law's below leaves Koby's 3.
		assertEquals(6, raiders());
		// Crew raids don't set Mine Piece's shared raid_active flag.
		assertFalse(MinepieceModVariables.MapVariables.get(Host.player().m_9236_()).raid_active);
		assertEquals(List.of("[chat Law] The raid on your base is over."), Game.run("as Law minepiece RaidFlagRightclicked"));
		assertEquals(3, raiders());
		assertTrue(MinePieceBridge.hasAdvancement(Actions.player("Law"), RAID_ADVANCEMENT));
		assertFalse(MinePieceBridge.hasAdvancement(Actions.player("Koby"), RAID_ADVANCEMENT));
		assertEquals(List.of("[chat Koby] The raid on your base is over."), Game.run("as Koby minepiece RaidFlagRightclicked"));
		Game.run("/gamerule lostcenturyCrewRaids false");
		// Turning the rule off removes the crew raiders left, 3 down to 0.
		assertEquals(0, raiders());
	}

	@Test
	@Order(2)
	void withoutTheRuleOneRaidIsEverybodys() {
		// A shared raid tells all three players: the start line to each, then the leader line to
		// each.
		assertEquals(List.of("[chat Dev] A raid on your base has begun!", "[chat Law] A raid on your base has begun!",
				"[chat Koby] A raid on your base has begun!", "[chat Dev] Akainu leads the raid!", "[chat Law] Akainu leads the raid!",
				"[chat Koby] Akainu leads the raid!"), Game.run("minepiece RaidFlagRightclicked"));
		// Any player's flag ends the shared raid for everyone, so Dev gets the end message from
		// Law's action.
		assertTrue(Game.run("as Law minepiece RaidFlagRightclicked").contains("[chat Dev] The raid on your base is over."));
		assertEquals(0, raiders());
		// In a shared raid the advancement reaches players other than the one who ended it.
		assertTrue(MinePieceBridge.hasAdvancement(Actions.player("Koby"), RAID_ADVANCEMENT));
	}
}
