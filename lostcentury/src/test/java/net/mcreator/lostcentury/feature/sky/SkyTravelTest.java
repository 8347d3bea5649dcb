/*
 * Checks sky travel between the overworld and Skypiea under the lostcenturySkyTravel gamerule:
 * above y 300 the player is sent to a fixed arrival point in Skypiea, and after falling below y 0
 * there he is sent back to the overworld spot he left, with slow falling.
 */
package net.mcreator.lostcentury.feature.sky;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.world.effect.MobEffects;
import net.mcreator.lostcentury.Game;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SkyTravelTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/**
	 * Puts the dimension id and the rounded x, y and z in one string, so a whole position is
	 * compared in one assertion.
	 */
	private static String where() {
		return Host.player().m_9236_().m_46472_().m_135782_() + " " + Math.round(Host.player().m_20185_()) + " "
				+ Math.round(Host.player().m_20186_()) + " " + Math.round(Host.player().m_20189_());
	}

	@Test
	@Order(1)
	void aboveY300ThePlayerReachesSkypieaAndBelowY0HeFallsBackToHisSpot() {
		// With the rule off, ten ticks at y 310 leave the player in the overworld.
		Game.run("/gamerule lostcenturySkyTravel false", "tp 10.5 310 20.5", "tick 10");
		assertTrue(where().startsWith("minecraft:overworld"), where());

		List<String> seen = Game.run("/gamerule lostcenturySkyTravel true", "tp 10.5 310 20.5", "tick 10");
		assertTrue(seen.contains("[actionbar Dev] You reached Skypiea"), seen.toString());
		// The arrival point is always 1 64 1, whatever x and z he came from.
		assertEquals("minepiece:skypiea_dimension 1 64 1", where());

		// After 80 ticks below y 0 he is still in Skypiea; the return only comes within the 20
		// ticks after that.
		Game.run("tp 0.5 -5 0.5 minepiece:skypiea_dimension", "tick 80");
		assertTrue(where().startsWith("minepiece:skypiea_dimension"), where());
		seen = Game.run("tick 20");
		assertTrue(seen.contains("[actionbar Dev] You fell from Skypiea"), seen.toString());
		// He lands at the x and z he left from (Math.round turns 10.5 into 11 and 20.5 into 21),
		// at a height in the 300s, which the pattern allows for since he is falling.
		assertTrue(where().matches("minecraft:overworld 11 30\\d 21"), where());
		assertTrue(Host.player().m_21023_(MobEffects.SLOW_FALLING));
	}
}
