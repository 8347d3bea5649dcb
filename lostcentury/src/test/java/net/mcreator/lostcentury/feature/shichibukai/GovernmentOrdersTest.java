/*
 * Exercises the Fleet Admiral's Government Orders item on a shared world. Boot gives the item to
 * Dev and Law and makes only Dev the Fleet Admiral. The tests run in order: a refused holder loses
 * the item, then a seat is revoked and the office abolished. Then Warlords answer a call and leave
 * again, and a Buster Call fires. The order cooldowns carry over from one test to the next.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The Fleet Admiral's orders: who may hold them, seats, ally calls and the Buster Call. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GovernmentOrdersTest {
	/**
	 * Kept so tests can read Law's inventory and issue orders for him directly.
	 */
	private static ServerPlayer law;

	@BeforeAll
	static void boot() {
		Game.boot();
		law = Actions.join("Law", new Vec3(20, 64, 0));
		Game.run("var organization 1", "as Law give lostcentury:government_orders");
		Titles.setFleetAdmiral(Host.player());
		Game.run("give lostcentury:government_orders");
	}

	@Test
	@Order(1)
	void onlyTheFleetAdmiralUsesAndKeepsThem() {
		assertEquals(List.of("[actionbar Law] The Government refuses"), Game.run("as Law use"));
		// A holder who isn't Fleet Admiral has the orders taken within 40 ticks.
		assertTrue(Game.run("tick 40").contains("[chat Law] The Government Orders were taken from you"));
		assertTrue(law.m_150109_().m_36056_().m_41619_());
		Game.run("use");
		assertTrue(Screens.describe().contains("Warlords seated: 0 / 7"));
		Game.run("esc");
	}

	@Test
	@Order(2)
	void aSeatIsRevokedAndTheOfficeAbolishedWithTwoPresses() {
		GovernmentAudience.apply(law, GovernmentAudience.Option.BECOME_SHICHIBUKAI);
		Game.run("use");
		assertTrue(Game.run("click 1").contains("[chat Law] Law has been stripped of the Warlord title"));
		Game.run("use");
		// The first press on abolish only arms the confirmation and prints nothing; the second one
		// acts.
		assertEquals(List.of(), Game.run("click 5"));
		assertTrue(Screens.describe().contains("5. button \"Abolish: press again to confirm\""));
		assertTrue(Game.run("click 5").contains("[chat Law] The Warlord system has been abolished!"));
		Game.run("use");
		// After abolition the screen lists the office as abolished and keeps the four calls and
		// Done.
		assertTrue(Screens.describe().contains("The Warlord system is abolished\n  | Summon the Warlords\n  | Summon the Admirals\n  | Summon a Battalion\n  | Buster Call\n  | Done"));
		Game.run("esc");
	}

	@Test
	@Order(3)
	void warlordsArriveFightWhatTheOwnerFightsAndCoolDown() {
		// 0:12 is 240 ticks at 20 per second, which is why the arrival is checked after tick 240.
		assertEquals(List.of("[chat Dev] The Warlords arrive in 0:12"), Game.run("use", "click 1"));
		assertEquals(List.of("[chat Dev] The Warlords can be called again in 10:00"), Game.run("use", "click 1"));
		// A different order also waits: all orders share a 2:00 wait after any of them.
		assertEquals(List.of("[chat Dev] Your forces need 2:00 before another order"), Game.run("use", "click 2"));
		int zombie = Actions.spawn(Host.player(), "minecraft:zombie", new Vec3(6, 64, 6));
		// The owner's attack gives the arriving Warlord its target.
		Game.run("attack " + zombie);
		assertTrue(Game.run("tick 240").contains("[chat Dev] 1 Warlords answer your call"));
		Mob mihawk = (Mob) Host.player().m_9236_().entities().stream().filter(e -> e.m_7755_().getString().equals("Mihawk")).findFirst().orElseThrow();
		assertEquals(zombie, mihawk.m_5448_().m_19879_());
		// Setting the owner as Mihawk's target doesn't hold; he stays on the zombie.
		mihawk.m_6710_(Host.player());
		assertEquals(zombie, mihawk.m_5448_().m_19879_());
		assertTrue(Game.run("attack " + mihawk.m_19879_()).contains("[console] #1 attacks #" + mihawk.m_19879_() + ": no hit"));
		// After 6000 more ticks, five minutes, the called Warlord is gone.
		Game.run("tick 6000");
		assertTrue(mihawk.isRemoved());
	}

	@Test
	@Order(4)
	void theBusterCallWarnsThenShellsTheSpotAndCoolsDown() {
		LivingEntity zombie = (LivingEntity) Host.player().m_9236_().m_6815_(Actions.spawn(Host.player(), "minecraft:zombie", null));
		// The first press on Buster Call only asks for confirmation.
		Game.run("use", "click 4");
		assertTrue(Screens.describe().contains("4. button \"Buster Call: press again to confirm\""));
		// The warning goes to every player; 0:20 is 400 ticks, matching the tick 400 before fire
		// opens.
		assertEquals(List.of("[chat Dev] BUSTER CALL at 0, 0! Bombardment in 0:20", "[chat Law] BUSTER CALL at 0, 0! Bombardment in 0:20",
				"[chat Dev] Buster Call ordered. Fire in 0:20"), Game.run("click 4"));
		// The player leaves the spot, but the bombardment still falls at 0, 0.
		Game.run("tp 200 64 200");
		assertTrue(Game.run("tick 400").contains("[chat Law] Buster Call: open fire!"));
		// Law's order here is refused because a Buster Call is already under way.
		assertEquals("[chat Law] A Buster Call is already raining down there", "[chat Law] " + BusterCall.order(law).getString());
		Game.run("tick 920");
		assertTrue(zombie.m_21223_() < 20);
		// From the order, 400 + 920 = 1320 ticks or 1:06 have passed, and 20:00 minus 1:06 leaves
		// 18:54.
		assertEquals(List.of("[chat Dev] Buster Call ready in 18:54"), Game.run("use", "click 4", "click 4"));
	}
}
