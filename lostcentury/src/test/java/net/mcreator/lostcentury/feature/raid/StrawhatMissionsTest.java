/*
 * Exercises the Strawhat's Missions book end to end: refusals, a full raid of waves and a boss,
 * the pay-out, the stage unlock, the operator reward editor and failure on death. Raids are
 * started either through the book's screen or by sending a START request packet straight to the
 * server. The tests depend on their order. The book is given once in boot and the raid state
 * carries over from test to test. Attack damage is set to 100 so that one attack kills any raider.
 */
package net.mcreator.lostcentury.feature.raid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import standin.Host;
import standin.Screens;

/** The Strawhat's Missions book: its arcs and stages, a raid from start to its end, and the reward editor. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StrawhatMissionsTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("give lostcentury:strawhat_missions", "attribute minecraft:generic.attack_damage 100");
	}

	private static List<String> start(String arc, int stage) {
		// Skips the book's screen by sending the server request directly, then returns whatever
		// messages the server produced.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.Request(RaidNetwork.Action.START, arc, stage));
		return Game.run();
	}

	private static String bar() {
		// Text of the first boss bar shown to the player, which carries the raid's title and its
		// count left.
		return ServerBossEvent.shownTo(Host.player()).get(0).m_18861_().getString();
	}

	/** The player strikes down every raider standing. */
	private static void killRaiders() {
		// One attack per entity is enough only because boot set attack damage to 100.
		for (Entity raider : Host.player().m_9236_().entities())
			if (!(raider instanceof Player))
				Game.run("attack " + raider.m_19879_());
	}

	@Test
	@Order(1)
	void theBookShowsItsArcsAndStagesAndTheRaidRefusesWhatItMust() {
		// Only the second output line is checked; the book refuses to open while the missions
		// gamerule is off.
		assertEquals(List.of("[actionbar Dev] Missions are disabled on this world"), Game.run("/gamerule lostcenturyMissions false", "tick 20", "use").subList(1, 2));
		// The packet path is refused in the same way, so the gamerule is enforced on the server
		// and not only in the book.
		assertEquals(List.of("[actionbar Dev] Missions are disabled on this world"), start("marineford", 1));
		Game.run("/gamerule lostcenturyMissions true", "/difficulty peaceful", "tick 20");
		assertEquals(List.of("[actionbar Dev] Raids cannot start on Peaceful"), start("marineford", 1));
		// With free raid order off, stages unlock only in sequence; use and click 1 open the book
		// on its first arc.
		Game.run("/difficulty normal", "/gamerule lostcenturyFreeRaidOrder false", "use", "click 1");
		assertTrue(Screens.describe().contains("1. button \"The Summit War\" tooltip: 100,000,000 Berries 100 experience\n"
				+ "  2. button \"[Locked] Akainu's Magma [EX]\" (inactive)"), Screens.describe());
		// Stage 2 is refused until stage 1 is cleared; stage 9 and an unknown arc get the same
		// unknown-mission reply.
		assertEquals(List.of("[actionbar Dev] Clear the previous stage first"), start("marineford", 2));
		assertEquals(List.of("[actionbar Dev] Unknown mission"), start("marineford", 9));
		assertEquals(List.of("[actionbar Dev] Unknown mission"), start("nowhere", 1));
		assertEquals(List.of("[actionbar Dev] The raid has begun!"), Game.run("click 1"));
		assertEquals(List.of("[actionbar Dev] You are already in a raid"), start("marineford", 1));
		// Shift-use of the book cancels the running raid, so the next test can start a fresh one.
		assertEquals(List.of("[actionbar Dev] Raid canceled"), Game.run("hold shift", "use", "release shift"));
	}

	@Test
	@Order(2)
	void wavesThenTheBossThenTheWinClearsTheStageAndPays() {
		start("marineford", 1);
		// Before any kill the bar shows 4 left; after the first wave is killed and 100 ticks pass
		// it shows 2.
		assertEquals("The Summit War  —  4 left", bar());
		RaidInstance raid = RaidManager.of(Host.player());
		int wave = raid.raiders.size();
		killRaiders();
		// Raiders of one wave born near each other are raiders, not escort: each counts as defeated.
		assertEquals(wave, raid.defeated);
		Game.run("tick 100");
		assertEquals("The Summit War  —  2 left", bar());
		killRaiders();
		// The boss appears only after the second wave is down and 100 more ticks pass.
		assertEquals(List.of("[actionbar Dev] The boss has appeared!"), Game.run("tick 100"));
		killRaiders();
		assertEquals(List.of("[actionbar Dev] Raid complete!"), Game.run("tick 1"));
		assertTrue(ServerBossEvent.shownTo(Host.player()).isEmpty());
		// The pay-out matches the stage tooltip: 100,000,000 Berries of bounty and 100 experience.
		assertEquals(100_000_000, MinePieceBridge.getBounty(Host.player()));
		assertEquals(100, Host.player().totalExperience);
		Game.run("use", "click 1");
		// Clearing stage 1 marks it [Cleared] and unlocks stage 2, which loses its [Locked] tag
		// and inactive state.
		assertTrue(Screens.describe().contains("1. button \"[Cleared] The Summit War\" tooltip: 100,000,000 Berries 100 experience\n"
				+ "  2. button \"Akainu's Magma [EX]\" tooltip"), Screens.describe());
		// With raid persistence off, markCleared records nothing, so isCleared stays false.
		Game.run("esc", "/gamerule lostcenturyRaidPersist false");
		RaidProgress.markCleared(Host.player(), "marineford", 2);
		assertFalse(RaidProgress.isCleared(Host.player(), "marineford", 2));
	}

	@Test
	@Order(3)
	void anOperatorEditsAStagesRewardAndResetsIt() {
		// Opens the rewards section as an operator, picks stage 2, types an item reward with a
		// count of 1 and saves; reopening shows it.
		Game.run("use", "click 3", "click 2", "click 3", "type minepiece:item_devil_fruit_gomu_gomu*1", "click 4", "esc", "use", "click 3");
		// A leading asterisk marks a stage whose reward has an override.
		assertTrue(Screens.describe().contains("2. button \"* Marineford - Akainu's Magma\""));
		RaidStage magma = RaidRegistry.INSTANCE.arc("marineford").stage(2).orElseThrow();
		assertEquals("minepiece:item_devil_fruit_gomu_gomu*1", RewardOverrides.effective("marineford", magma).items);
		Game.run("click 2");
		assertTrue(Screens.describe().contains("= \"minepiece:item_devil_fruit_gomu_gomu*1\""), Screens.describe());
		// Button 5 on the stage's editor resets the override, which brings back an empty items
		// string.
		Game.run("click 5", "esc", "use", "click 3");
		assertTrue(Screens.describe().contains("2. button \"Marineford - Akainu's Magma\""));
		assertEquals("", RewardOverrides.effective("marineford", magma).items);
		// At permission level 0 the book no longer offers the rewards section.
		Game.run("op 0", "esc", "use");
		assertFalse(Screens.describe().contains("Rewards"));
	}

	@Test
	@Order(4)
	void theRaidFailsWhenItsOwnerDies() {
		// Closes any leftover screen, then starts stage 1 from the book.
		Game.run("esc", "use", "click 1", "click 1");
		// Operator level 4 is restored so /kill is allowed; the first line of output is the
		// failure notice.
		assertEquals(List.of("[actionbar Dev] Raid failed"), Game.run("op 4", "/kill").subList(0, 1));
		// A failed raid is removed from the manager, not just ended.
		assertNull(RaidManager.of(Host.player()));
	}
}
