/*
 * Takes the Fleet Admiral seat through its life with scripted players: Dev holds it from boot, Law
 * and Koby join nearby and challenge him with "interact 1" (entity #1 is the host player), and the
 * tests check who may challenge, the one-duel lock, forfeits by death or by timeout, the hand-over
 * on a kill, and the loss of a title on changing sides. The tests run in @Order and share state:
 * test 2 needs Law's duel to have ended in test 1, and test 3 needs Koby to hold the seat he won
 * in test 2.
 */
package net.mcreator.lostcentury.feature.shichibukai;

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
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

/** The Fleet Admiral's seat changes hands by a duel a Marine opens, and is lost by changing sides. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TitleTransferTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Koby is made a Marine and given attack damage 100 so that his one blow in test 2 kills
		// Dev; Law starts outside organization 1 for the Marine check.
		Game.run("var organization 1", "join Law 2 64 0", "join Koby 2 64 2", "as Law hold shift", "as Koby hold shift",
				"as Koby var organization 1", "as Koby attribute minecraft:generic.attack_damage 100");
		Titles.setFleetAdmiral(Host.player());
	}

	@Test
	@Order(1)
	void onlyAMarineMayChallengeUnderPvpOneDuelAtATimeAndDyingForfeits() {
		// Membership is checked before PvP: Law is refused as a non-Marine even while the gamerule
		// still allows PvP.
		assertEquals(List.of("[actionbar Law] Only a Marine may challenge the Fleet Admiral"), Game.run("as Law interact 1"));
		Game.run("as Law var organization 1", "/gamerule minepiecePvp false");
		// With minepiecePvp false, even a Marine's challenge is refused.
		assertEquals(List.of("[actionbar Law] PvP is off"), Game.run("as Law interact 1"));
		Game.run("/gamerule minepiecePvp true");
		assertTrue(Game.run("as Law interact 1").contains("[chat Dev] Law challenges [Fleet Admiral] Dev to a duel for the Fleet Admiral seat!"));
		// While Law's duel is open, Koby is refused, so the seat has only one duel at a time.
		assertEquals(List.of("[actionbar Koby] The Fleet Admiral is already in a duel"), Game.run("as Koby interact 1"));
		// Law's death counts as his forfeit, and Dev keeps the seat.
		assertTrue(Game.run("as Law /kill").contains("[chat Dev] Law fell and lost the duel"));
		assertTrue(Titles.isFleetAdmiral(Host.player()));
	}

	@Test
	@Order(2)
	void aDuelExpiresAndTheChallengersKillPassesTheTitleAndTheOrders() {
		// Koby's duel expires after 6000 ticks with no result (five minutes at 20 ticks a second).
		assertTrue(Game.run("as Koby interact 1", "tick 6000").contains("[chat Koby] The duel against [Fleet Admiral] Dev has expired"));
		// A new challenge after the expiry is accepted, so the following kill counts as a duel
		// win.
		Game.run("as Koby interact 1");
		// The announcement already shows Koby with his new prefix.
		assertTrue(Game.run("as Koby attack 1").contains("[chat Koby] [Fleet Admiral] Koby defeated Dev and is the new Fleet Admiral!"));
		assertTrue(Titles.isFleetAdmiral(Actions.player("Koby")));
		// Winning also gives Koby an item named Government Orders.
		assertEquals("Government Orders", Actions.player("Koby").m_150109_().m_36056_().m_41786_().getString());
	}

	@Test
	@Order(3)
	void aDeserterLosesTheSeatAndAWarlordWhoLeavesThePiratesLosesHis() {
		// Buggy is first made a Shichibukai through the audience option, so there is a Warlord
		// title for him to lose.
		GovernmentAudience.apply(Actions.join("Buggy", new Vec3(5, 64, 5)), GovernmentAudience.Option.BECOME_SHICHIBUKAI);
		// Koby leaves for organization 0 and Buggy for organization 2; the 60 ticks let the side
		// check run before the assertions.
		List<String> seen = Game.run("as Koby var organization 0", "as Buggy var organization 2", "tick 60");
		assertTrue(seen.contains("[chat Koby] Koby deserted the Marines and is no longer Fleet Admiral"), seen.toString());
		assertTrue(seen.contains("[chat Koby] Buggy left the pirates and lost the Warlord title"), seen.toString());
		assertFalse(Titles.isFleetAdmiral(Actions.player("Koby")));
		assertFalse(Titles.isShichibukai(Actions.player("Buggy")));
	}
}
