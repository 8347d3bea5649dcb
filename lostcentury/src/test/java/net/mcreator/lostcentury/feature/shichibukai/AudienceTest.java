/*
 * Drives the envoy's audience screen for the player as a pirate, as a Marine and with the Warlord
 * seats full or abolished. Each tested option runs through a click on that screen. The audience
 * helper spawns a fresh envoy at 3 64 0, talks to it and returns the screen's text, and
 * FleetAdmiralDuelTest reuses it. The tests run in order on one world: the seat, the seat count
 * and the abolished office carry over. The last test declares war, which starts a raid and removes
 * every envoy.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.feature.raid.RaidManager;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The audience with the envoy: what each side is offered, the seat, the war, and the refusals. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AudienceTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	/** Spawns an envoy beside the player and talks to him; returns the screen's text. */
	static String audience() {
		// A new envoy is spawned on every call, so several can stand at once until the war sends
		// them away.
		int envoy = Actions.spawn(Host.player(), "lostcentury:akainu_envoy", new Vec3(3, 64, 0));
		Game.run("interact " + envoy);
		return Screens.describe();
	}

	@Test
	@Order(1)
	void aPirateTakesASeatWithHisBountyFrozenAndResigns() {
		// The bounty variable is scaled when frozen: 5000 here becomes a frozen bounty of
		// 5,000,000.
		Game.run("var PlayerBounty 5000");
		assertTrue(audience().contains("1. button \"Join the Seven Warlords of the Sea\"\n  2. button \"Declare war: Marineford\"\n  3. button \"Cancel\""));
		List<String> seen = Game.run("click 1");
		assertEquals(List.of("[chat Dev] [Warlord] Dev has been appointed a Warlord of the Sea!", "[chat Dev] Welcome, Warlord. Your bounty is frozen."), seen);
		assertEquals(5_000_000, Titles.state(Host.server()).seat(Host.player().m_20148_()).orElseThrow().frozenBounty());
		// A war the raid refuses does not cost the seat.
		Game.run("/difficulty peaceful");
		audience();
		// The war option is refused with the raid's own peaceful message.
		assertEquals(List.of("[chat Dev] Raids cannot start on Peaceful"), Game.run("click 2"));
		assertTrue(Titles.isShichibukai(Host.player()));
		Game.run("/difficulty normal");
		// Once seated, the first option becomes resigning.
		assertTrue(audience().contains("1. button \"Resign from the Warlords\""));
		assertTrue(Game.run("click 1").contains("[chat Dev] You are no longer a Warlord"));
		assertFalse(Titles.isShichibukai(Host.player()));
	}

	@Test
	@Order(2)
	void aStaleChoiceAndAChoiceAwayFromTheEnvoyAreRefused() {
		audience();
		// Changing the organization after the screen opened makes the open choice stale, so
		// joining is refused.
		assertEquals(List.of("[chat Dev] The Government refuses"), Game.run("var organization 1", "click 1"));
		// A Marine (organization 1) is offered only the Fleet Admiral challenge and Cancel.
		assertTrue(audience().contains("1. button \"Challenge Akainu for Fleet Admiral\"\n  2. button \"Cancel\""));
		Game.run("esc", "var organization 0");
		audience();
		// Clicking from 100 64 100, away from the envoy, does nothing and prints nothing.
		assertEquals(List.of(), Game.run("tp 100 64 100", "click 1"));
		assertFalse(Titles.isShichibukai(Host.player()));
		// Back beside the spawn spot so later audiences are within reach.
		Game.run("tp 0.5 64 0.5");
	}

	@Test
	@Order(3)
	void aFullCouncilAndAnAbolishedOfficeRefuseTheSeat() {
		// Fills every seat directly with joined players, skipping the screen.
		for (int i = 0; i < Titles.SEATS; i++)
			GovernmentAudience.apply(Actions.join("Pirate" + i, null), GovernmentAudience.Option.BECOME_SHICHIBUKAI);
		assertTrue(audience().contains("Free Warlord seats: 0"));
		assertTrue(Game.run("click 1").contains("[chat Dev] All seven Warlord seats are taken"));
		Titles.abolish(Host.server());
		assertTrue(audience().contains("The Warlord system has been abolished"));
		assertTrue(Game.run("click 1").contains("[chat Dev] The Warlord system has been abolished"));
	}

	@Test
	@Order(4)
	void theWarStartsMarinefordAndTheEnvoysLeave() {
		// War is still offered after the office is abolished.
		audience();
		List<String> seen = Game.run("click 2");
		assertTrue(seen.contains("[chat Dev] War has been declared! Marineford awaits."), seen.toString());
		assertNotNull(RaidManager.of(Host.player()));
		// No envoy remains, including those spawned by earlier audiences.
		assertTrue(Host.player().m_9236_().entities().stream().noneMatch(e -> e instanceof AkainuEnvoyEntity));
	}
}
