/*
 * Checks the Full Beast key: it is refused until the player has a Zoan fruit with a beast form and
 * is in the Hybrid form, then it gives the beast with more health, an ability flag and the fruit's
 * auto morph; death ends the form and puts each of these back.
 */
package net.mcreator.lostcentury.feature.zoan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.feature.morph.MorphState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;

class FullBeastKeyTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void bNeedsTheHybridFormThenGivesTheBeastUntilDeath() {
		ServerPlayer dev = Host.player();
		// With the fruit set and lostcenturyBeastBuff on but player_form not yet 1, the key is
		// refused.
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_uo_uo_seiryu", "/gamerule lostcenturyBeastBuff true");
		assertEquals(List.of("[actionbar Dev] Full Beast needs a Zoan fruit with a beast form and the Hybrid form"),
				Game.run("key toggle_full_beast"));

		// player_form 1 is the Hybrid form, and five ticks let the change settle.
		assertEquals(List.of("[actionbar Dev] Full Beast form"), Game.run("var player_form 1", "key toggle_full_beast", "tick 5"));
		// Maximum health goes from 20 to 50 in the beast form.
		assertEquals(50.0F, dev.m_21233_());
		assertTrue(dev.m_150110_().f_35936_);
		// The auto morph for this fruit is minepiece:kaidou, read by Dev's UUID.
		assertEquals(new ResourceLocation("minepiece", "kaidou"), MorphState.getClientAuto(dev.m_20148_()));

		// Five ticks after the kill, every part of the form has been undone.
		Game.run("/kill", "tick 5");
		assertFalse(FullBeastState.isActive(dev));
		assertEquals(20.0F, dev.m_21233_());
		assertFalse(dev.m_150110_().f_35936_);
		assertNull(MorphState.getClientAuto(dev.m_20148_()));
	}
}
