/*
 * Follows a Marine's challenge for the Fleet Admiral seat through the envoy. Dev and Law are both
 * given attack damage 100, so one attack kills Akainu. The challenge helper turns an envoy into
 * Akainu aimed at Dev. The first test lets Law make the kill, which crowns nobody and brings an
 * envoy back. The second test reuses that returned envoy and lets Dev make the kill.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import standin.Host;

/** A Marine challenges Akainu through the envoy; only the challenger's kill crowns him. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FleetAdmiralDuelTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Dev is put in organization 1 so the envoy offers the challenge; Law stands at 2 64 0
		// within reach of Akainu.
		Game.run("var organization 1", "attribute minecraft:generic.attack_damage 100", "join Law 2 64 0", "as Law attribute minecraft:generic.attack_damage 100");
	}

	/** The envoy (one is spawned when none stands) becomes Akainu, aimed at the challenger; returns Akainu. */
	private static Mob challenge() {
		// Reuses a standing envoy so the second test challenges the one that came back after the
		// first duel.
		Host.player().m_9236_().entities().stream().filter(e -> e instanceof AkainuEnvoyEntity).findFirst()
				.ifPresentOrElse(envoy -> Game.run("interact " + envoy.m_19879_()), AudienceTest::audience);
		List<String> seen = Game.run("click 1");
		assertTrue(seen.contains("[chat Dev] Dev has challenged Akainu for the Fleet Admiral seat!"), seen.toString());
		List<Entity> entities = Host.player().m_9236_().entities();
		assertTrue(entities.stream().noneMatch(e -> e instanceof AkainuEnvoyEntity));
		// Akainu is found by his display name and cast to Mob to read his target.
		Mob akainu = (Mob) entities.stream().filter(e -> e.m_7755_().getString().equals("Akainu")).findFirst().orElseThrow();
		assertEquals(Host.player(), akainu.m_5448_());
		return akainu;
	}

	@Test
	@Order(1)
	void anotherKillCrownsNobodyAndTheEnvoyReturns() {
		Mob akainu = challenge();
		// Forty ticks after Law's kill, a new envoy stands and Dev holds no title.
		Game.run("as Law attack " + akainu.m_19879_(), "tick 40");
		assertFalse(Titles.isFleetAdmiral(Host.player()));
		assertTrue(Host.player().m_9236_().entities().stream().anyMatch(e -> e instanceof AkainuEnvoyEntity));
	}

	@Test
	@Order(2)
	void theChallengersKillCrownsTheFleetAdmiralWithTheOrders() {
		Mob akainu = challenge();
		// The crowning line goes to other players too, shown here by Law receiving it.
		assertTrue(Game.run("attack " + akainu.m_19879_()).contains("[chat Law] [Fleet Admiral] Dev is the new Fleet Admiral!"));
		assertTrue(Titles.isFleetAdmiral(Host.player()));
		// The player's selected stack is now the Government Orders item.
		assertTrue(Host.player().m_150109_().m_36056_().m_150930_(LostCenturyModItems.GOVERNMENT_ORDERS.get()));
	}
}
