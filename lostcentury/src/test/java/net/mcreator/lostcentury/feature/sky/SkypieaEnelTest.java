/*
 * Checks the Skypiea countdown and Enel's visit: while a player is in Skypiea a HUD timer counts
 * down, and when it runs out one Enel comes for each crew present, crewmates sharing one. Test 2
 * runs after test 1 with the same players.
 */
package net.mcreator.lostcentury.feature.sky;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import standin.Actions;
import standin.Host;
import standin.Screens;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SkypieaEnelTest {
	/**
	 * Both constants begin with a space so they can be appended straight after the coordinates of
	 * a tp command.
	 */
	private static final String SKYPIEA = " minepiece:skypiea_dimension", OVERWORLD = " minecraft:overworld";

	@BeforeAll
	static void boot() {
		Game.boot();
		// Ann sails in Dev's crew; Bob in none.
		Game.run("data #" + Actions.join("Ann", null).m_19879_() + " CONVENE_UUID " + Host.player().m_20149_());
		Actions.join("Bob", null);
	}

	private static List<LivingEntity> enels() {
		// Counts every non-player entity in Dev's level as an Enel, so these checks hold only
		// while nothing else lives there.
		return Host.player().m_9236_().entities().stream().filter(e -> !(e instanceof Player)).map(LivingEntity.class::cast).toList();
	}

	@Test
	@Order(1)
	void theCountdownRunsInSkypieaAndEachCrewGetsOneStrengthenedEnel() {
		Game.run("tp 0.5 64 0.5" + SKYPIEA, "as Ann tp 3.5 64 0.5" + SKYPIEA, "as Bob tp -3.5 64 0.5" + SKYPIEA, "tick 1");
		// One tick in, the HUD reads 1:59, from a two-minute (2400-tick) countdown.
		assertEquals(List.of("1:59"), Screens.hud().text());
		// With 1 + 2398 = 2399 ticks gone, the countdown is one tick short and no Enel has come
		// yet.
		Game.run("tick 2398");
		assertEquals(List.of(), enels());
		// On tick 2400 there is one message per crew: to Dev for the crew he shares with Ann, and
		// to Bob for himself.
		assertEquals(List.of("[chat Dev] Enel has come to see you!", "[chat Bob] Enel has come to see you!"),
				Game.run("tick").stream().filter(line -> line.startsWith("[chat")).toList());
		assertEquals(2, enels().size());
		assertEquals(80.0F, enels().get(0).m_21223_());
		// Once Enel has come, the countdown is gone from the HUD.
		assertEquals(List.of(), Screens.hud().text());
	}

	@Test
	@Order(2)
	void leavingHidesTheCountdownAndAComebackStartsItAfresh() {
		// Dev leaves, spends a tick in the overworld and comes back; 100 ticks (five seconds)
		// after that the HUD reads 1:55, so the countdown restarted from 2:00.
		Game.run("tp 0.5 64 0.5" + OVERWORLD, "as Ann tp 0.5 64 0.5" + OVERWORLD, "tick", "tp 0.5 64 0.5" + SKYPIEA, "tick 100");
		assertEquals(List.of("1:55"), Screens.hud().text());
		Game.run("tp 0.5 64 0.5" + OVERWORLD, "tick");
		assertEquals(List.of(), Screens.hud().text());
	}
}
