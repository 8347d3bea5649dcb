/*
 * Raises Observation Haki, lets charges build and replays zombie attacks, reading
 * HakiState.of(dev).dodgeCharges and the player's health after each. The tests are ordered: the
 * second runs with the gamerule switched off by the first and on charges refilled after it.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AutoDodgeTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	@Order(1)
	void aMobsAttacksAreDodgedUntilTheChargesRunOut() {
		ServerPlayer dev = Host.player();
		// Level 6 and 130 ticks build two charges.
		Game.run("attribute minepiece:observation_haki_level 6", "tick 130");
		assertEquals(2, HakiState.of(dev).dodgeCharges);
		// One spawned zombie at x 3 is reused; the line reads "attack <zombie id> <player id>".
		String attack = "attack " + Actions.spawn(dev, "minecraft:zombie", new Vec3(3, 64, 0)) + " " + dev.m_19879_();

		// lostcenturyDodgeInPlace is on by default: the hit is avoided where the player stands.
		Game.run(attack);
		// A dodge spends a charge and leaves health at 20 and the m_20184_ length at zero.
		assertEquals(20.0F, dev.m_21223_());
		assertEquals(1, HakiState.of(dev).dodgeCharges);
		assertEquals(0.0, dev.m_20184_().m_82553_(), 1e-6);

		// Within the 6-tick cooldown the blow lands; after it, the last charge goes, with the step
		// aside now that the rule is off.
		Game.run(attack);
		// No ticks have passed, so the 6-tick cooldown is still running and the 2-point hit lands:
		// 20 to 18.
		assertEquals(18.0F, dev.m_21223_());
		Game.run("/gamerule lostcenturyDodgeInPlace false", "tick 6", attack);
		assertEquals(18.0F, dev.m_21223_());
		assertEquals(0, HakiState.of(dev).dodgeCharges);
		// The step aside has length 0.95 across f_82479_ and f_82481_ and 0.18 in f_82480_.
		assertEquals(0.95, Math.hypot(dev.m_20184_().f_82479_, dev.m_20184_().f_82481_), 1e-6);
		assertEquals(0.18, dev.m_20184_().f_82480_, 1e-6);
		Game.run("tick 6", attack);
		// With no charges left the next hit lands: 18 to 16.
		assertEquals(16.0F, dev.m_21223_());
	}

	@Test
	@Order(2)
	void harmWithoutAnAttackerOrWithAutoDodgeOffIsNotDodged() {
		ServerPlayer dev = Host.player();
		Game.run("tick 130");
		float health = dev.m_21223_();
		// Generic damage has no attacker, so the full 1.0 is taken.
		dev.m_6469_(dev.damageSources().generic(), 1.0F);
		assertEquals(health - 1.0F, dev.m_21223_());

		// toggle switches Auto Dodge off; the following zombie hit takes 2 more and spends no
		// charge.
		AutoDodge.toggle(dev);
		int charges = HakiState.of(dev).dodgeCharges;
		Game.run("attack " + Actions.spawn(dev, "minecraft:zombie", null) + " " + dev.m_19879_());
		assertEquals(health - 3.0F, dev.m_21223_());
		assertEquals(charges, HakiState.of(dev).dodgeCharges);
	}
}
