/*
 * Boots the game once, runs ordered console scripts through Game.run and compares what the client
 * is playing, each sound formatted by playing() as id and channel. The two tests share one game,
 * so the second runs with the gamerule switched on by the first and with the first test's gear
 * effect already over.
 */
package net.mcreator.lostcentury.feature.gear5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Gear5MusicTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/** What the client plays: sound id (channel). */
	private static List<String> playing() {
		return Host.client().m_91106_().playing().stream().map(s -> s.m_7904_() + " (" + s.m_8070_() + ")").toList();
	}

	@Test
	@Order(1)
	void inGear5WithTheRuleOnTheTrackReplacesOtherMusicUntilGear5Ends() {
		// With only the effect and no rule, the ordinary game music keeps playing on the MUSIC
		// channel.
		Game.run("effect minepiece:gear 4 200", "tick 101");
		assertEquals(List.of("minecraft:music.game (MUSIC)"), playing());

		// With the rule on, the track replaces the game music on the RECORDS channel. The ticks
		// run 101 + 20 + 78 = 199 with the track still playing, and the next tick, the 200th,
		// empties the list, the same number the effect line passes.
		Game.run("/gamerule lostcenturyGear5Music true", "tick 20");
		assertEquals(List.of("lostcentury:gear5_music (RECORDS)"), playing());
		Game.run("tick 78");
		assertEquals(List.of("lostcentury:gear5_music (RECORDS)"), playing());
		Game.run("tick");
		assertEquals(List.of(), playing());
	}

	@Test
	@Order(2)
	void theNearestGear5PlayerWithin32BlocksPlaysItToo() {
		// Luffy stands at x 5. Teleporting to x 100 puts the player 95 blocks away and silences
		// the track; x 20 is 15 blocks away, inside 32, and it plays again.
		Game.run("join Luffy 5 64 0", "as Luffy effect minepiece:gear 4 400", "tick 21");
		assertEquals(List.of("lostcentury:gear5_music (RECORDS)"), playing());
		Game.run("tp 100 64 0", "tick 2");
		assertEquals(List.of(), playing());
		Game.run("tp 20 64 0", "tick 2");
		assertEquals(List.of("lostcentury:gear5_music (RECORDS)"), playing());
	}
}
