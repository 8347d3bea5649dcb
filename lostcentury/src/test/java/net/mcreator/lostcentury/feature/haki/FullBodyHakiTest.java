/*
 * Picks wheel slot 1 to harden the whole body, then trades blows with a zombie and ends the
 * hardening three ways. Each step returns the action-bar lines Game.run collected, so the messages
 * prove why hardening stopped or failed to start.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

class FullBodyHakiTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void hardeningCutsAndRaisesDamageAndStopsWithArmamentHungerOrTime() {
		ServerPlayer dev = Host.player();
		int id = Actions.spawn(dev, "minecraft:zombie", new Vec3(3, 64, 0));
		LivingEntity zombie = (LivingEntity) dev.m_9236_().m_6815_(id);
		Game.run("attribute minepiece:armament_haki_level 5", "effect minepiece:armament_haki 0 6000");
		// Needs Armament Haki level 5 and the armament effect first; slot 1 is the hardening
		// entry.
		assertEquals(List.of("[actionbar Dev] Full-body hardening!"), Game.run(Wheel.pick(1)));
		// The first line has the zombie hit the player, the second has the player hit the zombie.
		Game.run("attack " + id + " " + dev.m_19879_(), "attack " + id);
		// The zombie's 2-point hit is cut to 2 × 0.75 = 1.5, leaving 18.5.
		assertEquals(20.0F - 2.0F * 0.75F, dev.m_21223_(), 1e-5);
		// The player's hit takes 1.2 from the zombie.
		assertEquals(20.0F - 1.2F, zombie.m_21223_(), 1e-5);

		assertEquals(List.of("[actionbar Dev] Hardening lost: Armament Haki is off"),
				Game.run("effect minepiece:armament_haki 0 0", "tick"));
		assertEquals(List.of("[actionbar Dev] Hardening recovers in 4s"),
				Wheel.run("effect minepiece:armament_haki 0 6000", "tick 5", 1));

		assertEquals(List.of("[actionbar Dev] Full-body hardening!", "[actionbar Dev] Hardening released: you are too hungry"),
				Wheel.run("tick 100", 1, "food 4", "tick 40"));
		Wheel.run("food 20", "tick 100", 1);
		// With food refilled, hardening runs until it times out within 900 ticks.
		assertEquals(List.of("[actionbar Dev] Hardening released"), Game.run("tick 900"));
	}
}
