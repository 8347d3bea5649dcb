/*
 * Has the test player and Luffy, three blocks apart, take the sovereign haki effect at amplifiers
 * 4 and 2 and each spawn the haoshoku entity, which starts a clash once the minepiecePvp rule
 * allows it. The first test checks the locked client side (camera, the lightning quads of the
 * scene, zeroed movement, attack clicks logged without attacking), the verdict after 100 ticks,
 * and a cooldown that blocks an immediate second clash. The second test calls ClashDuel.start
 * directly and checks which pairs it refuses.
 */
package net.mcreator.lostcentury.feature.clash;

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
import net.minecraft.client.Minecraft;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** Two Haoshoku users clash; the duel, its cinematic and control, the physical clash; the checks start rests on. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HaoshokuClashTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Luffy 3 64 0", "tick 5");
	}

	private static List<String> useHaoshoku() {
		// The 10 ticks give the spawned entities time to meet before any check.
		return Game.run("effect minepiece:sovereign_haki 4 600", "as Luffy effect minepiece:sovereign_haki 2 600",
				"spawn minepiece:entity_haoshoku_haki_2", "as Luffy spawn minepiece:entity_haoshoku_haki_2", "tick 10");
	}

	@Test
	@Order(1)
	void clickedDuelHoldsTheCameraAndEndsWithTheRightVerdict() {
		Game.run("/gamerule minepiecePvp false");
		useHaoshoku();
		assertFalse(ClashDuel.locked(Host.player()), "PvP off: no clash");
		// No new spawn is needed: with the rule turned on, 10 more ticks start the clash from the
		// entities already there.
		Game.run("/gamerule minepiecePvp true", "tick 10");
		assertTrue(ClashDuel.locked(Host.player()));
		// The regex accepts any yaw from -70 to -79 and fixes the view distance at 10.4 and the
		// height at 1.62.
		assertTrue(Screens.camera().matches("camera THIRD_PERSON_BACK, yaw -7\\d.*, distance 10.4, height 1.62"), Screens.camera());
		// The scene's halo is drawn as lightning; its dark core, built apart, does not take it in.
		assertEquals(java.util.Map.of("lightning", 28), Screens.renderLevel().quadsByType());
		Game.run("hold shift");
		assertFalse(Minecraft.m_91087_().f_91074_.m_6144_(), "movement input zeroed");
		// Each click during the duel is counted and logged, here as #1, and no attack is made.
		assertEquals(List.of("[console] #1 attack click taken (no attack)"), Game.run("attack 3"));
		Game.run("attack 3", "attack 3", "release shift");
		List<String> end = Game.run("tick 100");
		// The verdict goes to the test player, shown to Luffy on his action bar and as Victory on
		// the test player's HUD.
		assertTrue(end.contains("[actionbar Luffy] Dev's Haoshoku overwhelmed you"), end.toString());
		assertTrue(Screens.hud().text().contains("Victory"));
		assertFalse(ClashDuel.locked(Host.player()));
		// on cooldown: no second clash
		useHaoshoku();
		assertFalse(ClashDuel.locked(Host.player()));
	}

	@Test
	@Order(2)
	void startRefusesSameEntityOtherLevelsAndHeldFighters() {
		var dev = Host.player();
		var luffy = Actions.player("Luffy");
		// A fighter cannot clash with himself.
		assertFalse(ClashDuel.start(dev, dev, ClashDuel.Kind.WILL, true));
		// With the last argument false, the pair is accepted.
		assertTrue(ClashDuel.start(dev, luffy, ClashDuel.Kind.WILL, false));
		// Luffy and the test player are still held by the duel just started, so the reversed pair
		// is refused.
		assertFalse(ClashDuel.start(luffy, dev, ClashDuel.Kind.WILL, true));
		// 160 ticks pass before the last check, which then has the two players in different
		// levels.
		Game.run("tick 160");
		Game.run("as Luffy tp 3 64 0 minepiece:skypiea_dimension");
		// Luffy is looked up again after the move.
		assertFalse(ClashDuel.start(dev, Actions.player("Luffy"), ClashDuel.Kind.WILL, true));
	}
}
