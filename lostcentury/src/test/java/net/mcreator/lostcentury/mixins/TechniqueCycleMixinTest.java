/*
 * Presses Mine Piece's technique key and reads the selected slot through MinePieceBridge: with the
 * Ope Ope fruit the slot walks 21 to 27 and wraps back to 21, or walks backward while sneaking,
 * setting the skill name and cost; with another fruit, Mine Piece's own cycle runs unchanged. Each
 * test sets its fruit and skill first, so their order does not matter.
 */
package net.mcreator.lostcentury.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import standin.Host;

class TechniqueCycleMixinTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/** Presses Mine Piece's technique key n times; the selected slot after each press. */
	private static List<Double> press(int n) {
		List<Double> slots = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			Game.run("minepiece KeyChangeTechniqueDevilFruit");
			// Reads the slot after each press, so the list traces the whole walk.
			slots.add(MinePieceBridge.getTechniqueSlot(Host.player()));
		}
		return slots;
	}

	@Test
	void opeOpeWalksItsSlotsForwardAndBackwardWhileSneaking() {
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_ope_ope", "var skill 0");
		// From skill 0 the first press lands on 21; seven more reach 27 and then wrap back to 21.
		assertEquals(List.of(21.0, 22.0, 23.0, 24.0, 25.0, 26.0, 27.0, 21.0), press(8));
		assertEquals("Room", MinePieceBridge.vars(Host.player()).orElseThrow().p_skillName);
		// Slot 21 is Room, with a cost of 300.
		assertEquals(300, MinePieceBridge.vars(Host.player()).orElseThrow().p_cost);
		Game.run("hold shift", "tick");
		try {
			// From 21, sneaking steps backward, wrapping to 27 and then 26, which is Takt.
			assertEquals(List.of(27.0, 26.0), press(2));
			assertEquals("Takt", MinePieceBridge.vars(Host.player()).orElseThrow().p_skillName);
		} finally {
			// Shift is released in finally so the other test never runs while sneaking.
			Game.run("release shift", "tick");
		}
	}

	@Test
	void anotherFruitLeavesMinePiecesOwnCycleAlone() {
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_gomu_gomu", "var skill 26", "var p_skillName Gomu Gomu no Pistol");
		// Gomu Gomu goes from 26 on to 27 and 28, and the skill name set beforehand is left as it
		// was.
		assertEquals(List.of(27.0, 28.0), press(2));
		assertEquals("Gomu Gomu no Pistol", MinePieceBridge.vars(Host.player()).orElseThrow().p_skillName);
	}
}
