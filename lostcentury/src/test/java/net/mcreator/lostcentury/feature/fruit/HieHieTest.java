package net.mcreator.lostcentury.feature.fruit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;

/** Hie Hie's ice walk: with the passive on, still water within 3 blocks under the feet freezes, and melts later. */
class HieHieTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	private static String block(String at) {
		return Game.run("block " + at).get(0).replaceAll(".*: ", "");
	}

	@Test
	void waterNearTheFeetFreezesAndMeltsOnceThePlayerLeaves() {
		Game.run("block 1 63 0 minecraft:water", "block 4 63 0 minecraft:water", "block 0 60 0 minecraft:water", "tick 2");
		assertEquals("minecraft:water", block("1 63 0"));
		assertEquals(List.of("[chat Dev] Ice Walk on"),
				Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_hie_hie", "key key.lostcentury.passive_skill"));
		Game.run("tick 2");
		assertEquals("minecraft:frosted_ice", block("1 63 0"));
		// Out of the radius, and under a solid block: left as they are.
		assertEquals("minecraft:water", block("4 63 0"));
		assertEquals("minecraft:water", block("0 60 0"));
		Game.run("tp 50 64 50", "tick 100");
		assertEquals("minecraft:water", block("1 63 0"));
	}
}
