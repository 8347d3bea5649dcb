/*
 * Runs Mine Piece's Gomu Gomu no Pistol at Damage 10 under different gear effects and checks the
 * damage it reports: under gear 4 it rises to 18, under gear 3 it stays at 10, and with
 * lostcentury_holding 1 it stays at 10 even under gear 4.
 */
package net.mcreator.lostcentury.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;

class DawnPistolTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/**
	 * Runs the setup commands first, then sets Damage back to 10 on each call so results do not
	 * build on each other.
	 */
	private static List<String> pistol(String... before) {
		Game.run(before);
		return Game.run("var Damage 10", "minepiece GomuGomunoPistol");
	}

	@Test
	void gearFiveRaisesThePistolUnlessAStrikeIsHeld() {
		assertEquals(List.of("[minepiece] Gomu Gomu no Pistol, damage 10.0"), pistol("effect minepiece:gear 3 600"));
		assertEquals(List.of("[minepiece] Gomu Gomu no Pistol, damage 18.0"), pistol("effect minepiece:gear 0 0", "effect minepiece:gear 4 600"));
		// The gear 4 effect from the call before is still on (600 and no ticks since), so holding
		// alone keeps the damage at 10 instead of 18.
		assertEquals(List.of("[minepiece] Gomu Gomu no Pistol, damage 10.0"), pistol("var lostcentury_holding 1"));
	}
}
