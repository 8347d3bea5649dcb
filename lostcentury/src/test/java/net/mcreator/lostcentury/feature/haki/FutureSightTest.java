/*
 * Opens Future Sight from wheel slot 3 at Observation Haki level 10 and checks what it gives the
 * player and nearby mobs. Charges are zeroed beforehand so the refill is visible, and a second
 * pick shows the cooldown message.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.init.LostCenturyModEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

class FutureSightTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void theWheelOpensTheEyesSlowsMobsRefillsChargesThenShowsTheCooldown() {
		ServerPlayer dev = Host.player();
		// The zombie at x 20 is close enough to be hit and the one at x 30 is not.
		LivingEntity near = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(20, 64, 0)));
		LivingEntity far = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(30, 64, 0)));
		Game.run("attribute minepiece:observation_haki_level 10", "tick");
		// Zeroed so that the 4 read later can only come from the refill.
		HakiState.of(dev).dodgeCharges = 0;

		assertEquals(List.of("[actionbar Dev] Future Sight!"), Wheel.run(3));
		assertTrue(dev.m_21023_(LostCenturyModEffects.FUTURE_SIGHT.get()));
		// The player gets two effects at amplifier 1, per m_19564_.
		assertEquals(1, dev.m_21124_(MobEffects.f_19596_).m_19564_());
		assertEquals(1, dev.m_21124_(MobEffects.f_19598_).m_19564_());
		assertEquals(4, HakiState.of(dev).dodgeCharges);
		// The near zombie gets three effects at amplifiers 4, 3 and 1.
		assertEquals(4, near.m_21124_(MobEffects.f_19597_).m_19564_());
		assertEquals(3, near.m_21124_(MobEffects.f_19599_).m_19564_());
		assertEquals(1, near.m_21124_(MobEffects.f_19613_).m_19564_());
		assertEquals(null, far.m_21124_(MobEffects.f_19597_));

		// 200 ticks are 10 seconds at 20 ticks per second; a pick then reports 49 seconds left.
		assertEquals(List.of("[actionbar Dev] Future Sight recovers in 49s"), Wheel.run("tick 200", 3));
	}
}
