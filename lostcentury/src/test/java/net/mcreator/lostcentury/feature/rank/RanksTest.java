/*
 * Checks that the lostcentury rank advancements follow the player's organization, bounty and raid
 * advancement. They also feed the bounty cap. Dev is put on the Marine list with a bounty of
 * 5,000,000,000 and Law is left in organization 5. Then the raid advancement is granted, and
 * finally Law is given a top rank directly. The ranks helper reads the held rank advancements in
 * list order.
 */
package net.mcreator.lostcentury.feature.rank;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.bounty.BountyLimit;
import net.minecraft.server.level.ServerPlayer;
import standin.Actions;
import standin.Host;

class RanksTest {
	/**
	 * The Marine ladder from lowest to highest; subList(0, 9) is root through admiral and index 9
	 * is fleet_admiral.
	 */
	private static final List<String> MARINE = List.of("root", "seaman_recruit", "petty_officer", "lieutenant", "captain", "commander",
			"rear_admiral", "vice_admiral", "admiral", "fleet_admiral", "cp9");

	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Law", "as Law var organization 5");
	}

	/** The ranks of the list the player holds. */
	private static List<String> ranks(ServerPlayer player) {
		// Filters the Marine ladder plus two other ranks down to those the player holds, keeping
		// list order.
		return Stream.concat(MARINE.stream(), Stream.of("worst_generation", "officer"))
				.filter(id -> MinePieceBridge.hasAdvancement(player, "lostcentury:rank/" + id)).toList();
	}

	@Test
	void ranksFollowTheBountyGatedOnesTheRaidAndATopRankRaisesTheCap() {
		// The limit is raised to 6,000,000,000 first so the 5,000,000,000 added fits; 20 ticks let
		// the ranks update.
		Game.run("var organization 1", "/lostcenturybounty set limit 6000000000", "/lostcenturybounty add @a 5000000000", "tick 20");
		assertEquals(MARINE.subList(0, 9), ranks(Host.player()));
		// The cap reads 5e10, above the 6e9 just set, once these ranks are reached.
		assertEquals(5e10, BountyLimit.capFor(Host.server()));
		// Law, in organization 5, holds no rank of either list.
		assertEquals(List.of(), ranks(Actions.player("Law")));

		Game.run("/advancement grant Dev only minepiece:battle_raid_new_world_20", "tick 20");
		// The raid advancement adds fleet_admiral; cp9 is still not granted.
		assertEquals(MARINE.subList(0, 10), ranks(Host.player()));

		List<String> seen = Game.run("/lostcenturybounty set limit 1000000000", "/advancement grant Law only lostcentury:rank/fleet_admiral");
		// Granting a top rank to Law announces the raised cap to him even right after the limit
		// was lowered to 1e9.
		assertTrue(seen.contains("[chat Law] Law reached a top rank! The bounty limit is now 50,000,000,000 Berries."), seen.toString());
		assertEquals(5e10, BountyLimit.capFor(Host.server()));
	}
}
