/*
 * Places the test player and Zoro 1.5 blocks apart facing each other and has both swing
 * AttackWeak. With the PRESS_Z flag set in the test player's persistent data no clash locks him;
 * once it is cleared, one more swing from him locks both players.
 */
package net.mcreator.lostcentury.feature.clash;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import standin.Actions;
import standin.Host;

/** Two players swinging Mine Piece's weak attack face to face start a physical clash (KnockbackAttackMixin stamps the swings). */
class PhysicalClashTest {
	@Test
	void swingsFacingEachOtherClashAndAChargeHeldCancelsTheSwing() {
		Game.boot();
		Game.run("join Zoro 2 64 0.5", "tick 5", "tp 0.5 64 0.5");
		var dev = Host.player();
		var zoro = Actions.player("Zoro");
		// Yaw -90 faces +x toward Zoro at x 2, and Zoro's 90 faces back along -x.
		dev.m_146922_(-90);
		zoro.m_146922_(90);
		dev.getPersistentData().m_128379_("PRESS_Z", true);
		// The flag, set before these swings, stands for a held charge and cancels the test
		// player's swing.
		Game.run("minepiece AttackWeak", "as Zoro minepiece AttackWeak", "tick 4");
		assertFalse(ClashDuel.locked(dev), "a held charge cancels the swing");
		dev.getPersistentData().m_128379_("PRESS_Z", false);
		Game.run("minepiece AttackWeak", "tick 4");
		assertTrue(ClashDuel.locked(dev) && ClashDuel.locked(zoro));
	}
}
