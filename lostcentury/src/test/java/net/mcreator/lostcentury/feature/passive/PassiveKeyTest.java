/*
 * Drives the passive-skill key through the command harness and checks its chat replies against the
 * PassiveSkills state. Without a devil fruit the key only reports that there is no skill. Once the
 * fruit variable is set, a plain press turns Rubber World on and the next press turns it off. A
 * press made while shift is held switches on Haoshoku Stun instead.
 */
package net.mcreator.lostcentury.feature.passive;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import standin.Host;

class PassiveKeyTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void jTogglesRubberWorldWithTheFruitAndShiftJTheHaoshokuStun() {
		assertEquals(List.of("[chat Dev] You have no passive skill"), Game.run("key passive_skill"));
		// The key's answer depends on this player variable, so the first press above must come
		// before it to see the no-skill reply.
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_gomu_gomu");
		assertEquals(List.of("[chat Dev] Rubber World on"), Game.run("key passive_skill"));
		assertTrue(PassiveSkills.isOn(Host.player(), PassiveSkills.RUBBER_WORLD));
		assertEquals(List.of("[chat Dev] Rubber World off"), Game.run("key passive_skill"));
		assertEquals(List.of("[chat Dev] Haoshoku Stun on"), Game.run("hold shift", "key passive_skill", "release shift"));
		assertTrue(PassiveSkills.isHaoshokuStun(Host.player()));
	}
}
