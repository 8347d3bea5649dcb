/*
 * Checks the travel network into Wano and Onigashima: guide entities carry a role in their
 * persistent data, open a yes/no screen, and move the player between fixed points, while a door in
 * Wano leads into Onigashima once the cooldown of the last crossing has passed. Boot places the
 * chunks that hold the guides, the post and the doors. The tests run in @Order, and test 2 takes
 * over the TO_WANO role from the guide that test 1 used.
 */
package net.mcreator.lostcentury.feature.wano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.entity.KinemonGuideEntity;
import net.mcreator.lostcentury.feature.gear5.GearFifthUnlock;
import net.mcreator.minepiece.entity.PirateEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Actions;
import standin.Host;
import standin.Screens;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WanoGateTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Wano's chunks with the arrival, Kin'emon's post, a door and the return; Onigashima's guide.
		Game.run("place lostcentury:wano 150 163 lostcentury:wano", "place lostcentury:wano 153 163 lostcentury:wano",
				"place lostcentury:wano 51 152 lostcentury:wano", "place lostcentury:wano 52 152 lostcentury:wano",
				"place lostcentury:onigashima 265 17 lostcentury:wano");
	}

	private static String where() {
		Entity p = Host.player();
		// Uses the block position, so each coordinate is floored: -19980.5 gives -19981 and
		// -19997.5 gives -19998.
		return p.m_9236_().m_46472_().m_135782_() + " " + p.m_20183_().m_123341_() + " " + p.m_20183_().m_123342_() + " " + p.m_20183_().m_123343_();
	}

	private static Entity guide(String role) {
		// Finds the first entity whose persistent string lostcentury_wano_guide equals the role;
		// orElseThrow fails the test if none has it.
		return Host.player().m_9236_().entities().stream().filter(e -> role.equals(e.getPersistentData().m_128461_("lostcentury_wano_guide")))
				.findFirst().orElseThrow();
	}

	/** Asks the guide and answers yes: what the player is told. */
	private static List<String> travelWith(String role) {
		Game.run("interact " + guide(role).m_19879_());
		Game.click("Yes");
		// Game.run() with no commands returns the messages that the answer produced.
		return Game.run();
	}

	@Test
	@Order(1)
	void theGuidesTakeThePlayerToWanoOnigashimaAndBackAndTheDoorsLeadIn() {
		Game.run("tp -19997.5 64 2000.5", "tick 10");
		Entity kinemon = guide("TO_WANO");
		assertInstanceOf(KinemonGuideEntity.class, kinemon);
		// Dev opens the screen and then moves 17 blocks away; answering Yes there leaves him where
		// he stands.
		Game.run("interact " + kinemon.m_19879_(), "tp -19980.5 64 2000.5");
		assertEquals("Kin'emon: to Wano", Screens.current().m_96636_().getString());
		Game.click("Yes");
		assertEquals("minecraft:overworld -19981 64 2000", where());

		Game.run("tp -19997.5 64 2000.5");
		assertEquals(List.of("[actionbar Dev] You arrived in Wano"), travelWith("TO_WANO"));
		assertEquals("lostcentury:wano 2405 161 2608", where());
		// The door waits out the cooldown of the last crossing, then leads into Onigashima.
		Game.run("tp 823.5 182 2443.5", "tick 10");
		assertEquals("lostcentury:wano 823 182 2443", where());
		assertTrue(Game.run("tick 100").contains("[actionbar Dev] You entered Onigashima"));
		// Entering Onigashima also makes GearFifthUnlock allow the player.
		assertTrue(GearFifthUnlock.allowed(Host.player()));
		assertEquals("lostcentury:wano 4246 73 283", where());

		// The return guide in Onigashima is a PirateEntity with its own texture and helmet.
		PirateEntity pirate = (PirateEntity) guide("FROM_ONIGASHIMA");
		assertEquals("steve_pirate1", pirate.getTexture());
		assertEquals("hakminepiece:uniform_beast_pirate_helmet", ForgeRegistries.ITEMS.getKey(pirate.m_6844_(EquipmentSlot.HEAD).m_41720_()).toString());
		Game.run("tp 4253.5 73 276.5");
		assertEquals(List.of("[actionbar Dev] You left Onigashima"), travelWith("FROM_ONIGASHIMA"));
		// Leaving Onigashima lands him at 837 180 2435, near the door rather than at the Wano
		// arrival point.
		assertEquals("lostcentury:wano 837 180 2435", where());
		Game.run("tp 2459.5 167 2617.5", "tick 10");
		assertEquals(List.of("[actionbar Dev] You left Wano"), travelWith("LEAVE_WANO"));
		// Leaving Wano brings him back to the post he left from, one block higher.
		assertEquals("minecraft:overworld -19998 65 2000", where());
	}

	@Test
	@Order(2)
	void aPlacedKinemonTakesOverTheRoleAndThePost() {
		Entity before = guide("TO_WANO");
		// Spawning a kinemon removes the guide that held TO_WANO and takes over its role.
		int placed = Actions.spawn(Host.player(), "lostcentury:kinemon", new Vec3(-19990.5, 64, 2010.5));
		assertTrue(before.isRemoved());
		// The attack from entity #1 (Dev) finds no hit on the placed guide.
		assertTrue(Game.run("tick 10", "attack " + placed).contains("[console] #1 attacks #" + placed + ": no hit"));
		assertEquals(placed, guide("TO_WANO").m_19879_());
		// Only one Kin'emon guide exists after the takeover.
		assertEquals(1, Host.player().m_9236_().entities().stream().filter(KinemonGuideEntity.class::isInstance).count());
		// Leaving Wano lands beside the placed Kin'emon.
		Game.run("tp 2459.5 167 2617.5 lostcentury:wano", "tick 10");
		assertEquals(List.of("[actionbar Dev] You left Wano"), travelWith("LEAVE_WANO"));
		// He lands at -19989 65 2010, beside the new Kin'emon at -19990.5 64 2010.5 and not at the
		// old post.
		assertEquals("minecraft:overworld -19989 65 2010", where());
	}
}
