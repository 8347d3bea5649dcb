/*
 * Checks the game-rules menu from the mod key through the groups screen to one group's rule list.
 * Each click on a rule flips it on the server and in the client mirror, ClientRules. Rules are
 * found by their index in LostCenturyGameRules.all(). The second test sends toggle packets
 * directly to check the server's checks on permission and index. That test puts operator level 4
 * back in a finally block, so the shared world stays as the other tests expect.
 */
package net.mcreator.lostcentury.feature.rules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.GameRulesScreen;
import net.mcreator.lostcentury.client.ModMenuScreen;
import net.mcreator.lostcentury.client.RuleGroupsScreen;
import standin.Host;
import standin.Screens;

class RulesScreenTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	private static boolean skyTravel() {
		// Reads the rule's server value from the overworld.
		return LostCenturyGameRules.skyTravel(Host.server().m_129783_());
	}

	private static int skyTravelIndex() {
		// Position of the rule's id in the full rule list, which is the index toggle packets
		// carry; indexOf gives -1 if the id is missing.
		return LostCenturyGameRules.all().stream().map(LostCenturyGameRules.Entry::id).toList().indexOf("lostcenturySkyTravel");
	}

	@Test
	void menuOpensRulesScreenAndAClickFlipsTheRule() {
		Game.run("key key.lostcentury.open_menu");
		assertInstanceOf(ModMenuScreen.class, Screens.current());
		Game.click("Game Rules");
		// The groups with their counts (every rule in one group); a group lists its rules only.
		assertInstanceOf(RuleGroupsScreen.class, Screens.current());
		List<String> groups = Screens.render().text();
		// The four groups together hold exactly as many entries as the full list, so no rule is
		// left out of the groups.
		assertEquals(LostCenturyGameRules.all().size(), RuleGroupsScreen.Group.GAMEPLAY.entries().size() + RuleGroupsScreen.Group.SKILLS.entries().size()
				+ RuleGroupsScreen.Group.PLAYER.entries().size() + RuleGroupsScreen.Group.PRESENTATION.entries().size(), String.join("|", groups));
		// Each group row shows its name and its count, here 8 for Gameplay and 5 for Presentation.
		assertTrue(groups.containsAll(List.of("Gameplay", "8", "Presentation", "5")), String.join("|", groups));
		assertFalse(groups.contains("Other"), "the empty group shows no row");
		Game.click("Gameplay");
		assertInstanceOf(GameRulesScreen.class, Screens.current());
		assertTrue(Screens.render().text().contains("Sky Travel: ON"), Screens.describe());
		assertFalse(Screens.describe().contains("Gear 5"), Screens.describe());

		Game.click("Sky Travel");
		assertFalse(skyTravel());
		// The click also updates the client mirror at the same index, not just the server value.
		assertFalse(ClientRules.byIndex(skyTravelIndex()));
		assertTrue(Screens.render().text().contains("Sky Travel: OFF"), Screens.describe());
		// Flipping back to ON leaves the rule at its starting value for the other test.
		Game.click("Sky Travel");
		assertTrue(skyTravel());
		Screens.esc();
		assertInstanceOf(RuleGroupsScreen.class, Screens.current());
		Game.click("Done");
		assertInstanceOf(ModMenuScreen.class, Screens.current());
		Screens.esc();
	}

	@Test
	void serverRefusesNonOpsAndDropsUnknownIndexes() {
		try {
			// Dropping operator rights makes the toggle below come from a non-op.
			List<String> seen = Game.run("op 0");
			LostCenturyMod.PACKET_HANDLER.sendToServer(new GameRuleToggle(skyTravelIndex(), false));
			seen = Game.run();
			assertEquals(List.of("[actionbar Dev] Only operators can change Lost Century rules"), seen);
			// The refused toggle leaves Sky Travel on.
			assertTrue(skyTravel());
		} finally {
			Game.run("op 4");
		}
		// Snapshot of every client-side rule, to show that bad indexes change nothing.
		boolean[] before = new boolean[LostCenturyGameRules.all().size()];
		for (int i = 0; i < before.length; i++)
			before[i] = ClientRules.byIndex(i);
		// The list's size is one past the last valid index and -1 lies below the first; both
		// packets must be dropped with no message.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new GameRuleToggle(before.length, true));
		LostCenturyMod.PACKET_HANDLER.sendToServer(new GameRuleToggle(-1, true));
		assertEquals(List.of(), Game.run());
		for (int i = 0; i < before.length; i++)
			assertEquals(before[i], ClientRules.byIndex(i));
	}
}
