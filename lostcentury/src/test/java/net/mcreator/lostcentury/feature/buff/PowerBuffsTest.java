/*
 * Buffs two players at once, the test player through the gear effect at amplifier 4 and Law
 * through PlayerSkill1 618, then checks their attributes, effects and haoshoku level. stats joins
 * five attribute values into one string so a player's whole state is compared in one assertion.
 * Turning the lostcenturyRocksBuff rule off then brings both back to the base values 1.0, 20.0,
 * 0.0, 0.0, 0.0.
 */
package net.mcreator.lostcentury.feature.buff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import standin.Actions;
import standin.Host;

class PowerBuffsTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Law joins once here and is shared by the class's test.
		Game.run("join Law");
	}

	/** Attack damage, max health, armor, knockback resistance, attack knockback. */
	private static String stats(ServerPlayer p) {
		return p.m_21133_(Attributes.f_22281_) + " " + p.m_21133_(Attributes.f_22276_) + " " + p.m_21133_(Attributes.f_22284_) + " "
				+ p.m_21133_(Attributes.f_22278_) + " " + p.m_21133_(Attributes.f_22282_);
	}

	@Test
	void gear5AndRocksBuffEachPlayerWhileTheirStateAndRuleLast() {
		ServerPlayer dev = Host.player(), law = Actions.player("Law");
		Game.run("effect minepiece:gear 4 100", "as Law var PlayerSkill1 618", "tick 20");
		// Against the base values checked later, gear 4 adds 12 to the first value (1 to 13) and
		// 20 to the second (20 to 40), plus 0.6 to the fourth.
		assertEquals("13.0 40.0 0.0 0.6 0.0", stats(dev));
		// Compared with a 1e-9 tolerance because 1.35 times 0.1 is not exact in double arithmetic.
		assertEquals(1.35 * 0.1, dev.m_21133_(Attributes.f_22279_), 1e-9);
		assertEquals(2, dev.m_21124_(MobEffects.DAMAGE_RESISTANCE).m_19564_());
		assertEquals(8, MinePieceBridge.haoshokuLevel(dev));
		assertEquals("21.0 60.0 16.0 0.65 1.5", stats(law));
		assertEquals(9, MinePieceBridge.haoshokuLevel(law));

		Game.run("/gamerule lostcenturyRocksBuff false", "tick 100");
		assertEquals("1.0 20.0 0.0 0.0 0.0", stats(dev));
		// The message shows any effects still on the player if the check fails.
		assertTrue(dev.m_21220_().isEmpty(), dev.m_21220_().toString());
		assertEquals("1.0 20.0 0.0 0.0 0.0", stats(law));
		assertEquals(0, MinePieceBridge.haoshokuLevel(law));
	}
}
