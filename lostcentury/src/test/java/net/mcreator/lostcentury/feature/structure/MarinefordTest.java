/*
 * Checks Marineford, whose anchor comes from the world seed: /lostcenturylocate reports its centre
 * or that its blueprint is missing, and "place" builds it only in its 3 x 3 chunks of the
 * overworld, spawning the envoy only with the middle chunk. Test 1 forces the failed-load state
 * through the private static field "tried" and resets it, so test 2 sees a normal load.
 */
package net.mcreator.lostcentury.feature.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import standin.Host;

/** Marineford: its blueprint at the anchor's chunks (seed 0: corner -1856 1296, 3 x 3 chunks), the envoy in the middle one. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MarinefordTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	@Order(1)
	void withoutItsBlueprintLocateSaysMissing() throws Exception {
		Field tried = Marineford.class.getDeclaredField("tried");
		tried.setAccessible(true);
		// The field is static, so set takes null as its target.
		tried.set(null, true); // a load tried and failed
		assertEquals(List.of("[error] Marineford is missing: no blueprint"), Game.run("/lostcenturylocate marineford"));
		// Test 2 relies on this reset to locate Marineford normally.
		tried.set(null, false);
	}

	@Test
	@Order(2)
	void placeBuildsItAtTheAnchorWithTheEnvoyInTheMiddleAndLocateTellsTheCentre() {
		// The centre is the corner plus half of the three chunks: -1856 + 24 = -1832 and 1296 + 24
		// = 1320.
		assertEquals(List.of("[chat Dev] Marineford stands at x -1832, z 1320"), Game.run("/lostcenturylocate marineford"));
		// The corner lies in chunk -1856/16 = -116, 1296/16 = 81: chunk -117 81 is outside it,
		// -115 82 is inside but in Wano, and -116 81 is the corner chunk, whose corner block at y
		// 65 is gray stained glass.
		assertEquals(List.of("[console] lostcentury:marineford placed nothing in chunk -117 81 of minecraft:overworld",
				"[console] lostcentury:marineford placed nothing in chunk -115 82 of lostcentury:wano",
				"[console] lostcentury:marineford placed in chunk -116 81 of minecraft:overworld",
				"[console] block -1856 65 1296 in minecraft:overworld: minecraft:gray_stained_glass"),
				Game.run("place lostcentury:marineford -117 81", "place lostcentury:marineford -115 82 lostcentury:wano",
						"place lostcentury:marineford -116 81", "block -1856 65 1296"));
		assertEquals(0, envoys());
		// Chunk -114 83 is the far corner of the 3 x 3 (x -116 to -114, z 81 to 83), and placing
		// it still spawns no envoy.
		Game.run("place lostcentury:marineford -114 83");
		assertEquals(0, envoys());
		// Only the middle chunk, -115 82, brings the envoy.
		Game.run("place lostcentury:marineford -115 82");
		assertEquals(1, envoys());
	}

	private static long envoys() {
		return Host.player().m_9236_().entities().stream().filter(e -> e instanceof AkainuEnvoyEntity).count();
	}
}
