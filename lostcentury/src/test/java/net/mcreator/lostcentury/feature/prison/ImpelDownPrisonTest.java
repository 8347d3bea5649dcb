/*
 * Walks a player through the Impel Down site: in by the overworld portal, out through a guide,
 * down to level 5 after a confirmation screen, and back up to level 4. Boot finds the site's
 * anchor for the overworld and places the structure at the portal's chunk and the exit's chunk.
 * The glass command and the anchor are kept in static fields, and the tests run in a fixed order.
 * Each test starts where the previous one left the player, the guides and the portal cooldown. The
 * helpers read guides through a role string kept in each entity's persistent data.
 */
package net.mcreator.lostcentury.feature.prison;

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
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.prison.DescendScreen;
import net.mcreator.lostcentury.feature.structure.ImpelDown;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/**
 * Order matters: test 2 uses the guides and the dimension that test 1 brings the player into.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ImpelDownPrisonTest {
	/**
	 * Persistent-data key holding a guide's role; an entity whose key is empty counts as no guide.
	 */
	private static final String ROLE = "lostcentury_prison_guide";
	private static BlockPos anchor;
	/**
	 * Teleport command to the portal spot, 8.5 blocks along x and z from the anchor at height 65,
	 * so the player stands in the middle of a block.
	 */
	private static String glass;

	@BeforeAll
	static void boot() {
		Game.boot();
		ServerLevel overworld = Host.server().m_129783_();
		anchor = ImpelDown.SITE.anchor(overworld, overworld.m_7328_());
		glass = "tp " + (anchor.m_123341_() + 8.5) + " 65 " + (anchor.m_123343_() + 8.5);
		// The portal's chunk and the exit's chunk of the site.
		Game.run("place lostcentury:impeldown " + (anchor.m_123341_() >> 4) + " " + (anchor.m_123343_() >> 4),
				"place lostcentury:impeldown " + ((anchor.m_123341_() + 159) >> 4) + " " + ((anchor.m_123343_() + 323) >> 4));
	}

	/**
	 * Formats the player's dimension id and block coordinates, so a fractional position like 48.5
	 * 3 -10.5 reads as 48 3 -11.
	 */
	private static String where() {
		Entity p = Host.player();
		return p.m_9236_().m_46472_().m_135782_() + " " + p.m_20183_().m_123341_() + " " + p.m_20183_().m_123342_() + " " + p.m_20183_().m_123343_();
	}

	/** The guides' roles in the player's level, and the id of the guide with a role. */
	private static List<String> roles() {
		return Host.player().m_9236_().entities().stream().map(e -> e.getPersistentData().m_128461_(ROLE)).filter(r -> !r.isEmpty()).toList();
	}

	private static int guide(String role) {
		// Returns the first entity with that role; orElseThrow fails the calling test if no guide
		// holds it.
		return Host.player().m_9236_().entities().stream().filter(e -> role.equals(e.getPersistentData().m_128461_(ROLE))).findFirst()
				.orElseThrow().m_19879_();
	}

	@Test
	@Order(1)
	void thePortalTakesThePlayerInWhereGuidesKeepTheirPostsAndTheWayOut() {
		// Ten ticks on the portal are enough for the crossing; the arrival point inside is fixed
		// at -38 71 -4.
		assertTrue(Game.run(glass, "tick 10").contains("[actionbar Dev] You entered Impel Down"));
		assertEquals("lostcentury:impeldown -38 71 -4", where());
		assertEquals(List.of("TO_OVERWORLD", "TO_LEVEL5"), roles());
		int out = guide("TO_OVERWORLD");
		// Guides can't be hurt: the attack after 30 ticks reports no hit.
		assertEquals(List.of("[console] #1 attacks #" + out + ": no hit"), Game.run("tick 30", "attack " + out));
		// A second entity tagged with an existing role must not survive as a duplicate: after 10
		// ticks the role list still has one of each.
		int twin = Actions.spawn(Host.player(), "minepiece:marine", new Vec3(-34.5, 64, -2.5));
		Game.run("data #" + twin + " " + ROLE + " TO_OVERWORLD", "tick 10");
		assertEquals(List.of("TO_OVERWORLD", "TO_LEVEL5"), roles());

		Game.run("interact " + out);
		// The exit lands 159 and 323 blocks from the anchor at height 100, the same offsets as the
		// second chunk placed in boot.
		assertEquals("minecraft:overworld " + (anchor.m_123341_() + 159) + " 100 " + (anchor.m_123343_() + 323), where());
		// Straight back onto the portal: the crossing waits out its cooldown.
		Game.run(glass, "tick 10");
		assertTrue(where().startsWith("minecraft:overworld"), where());
		// After 100 more ticks the same portal works again.
		Game.run("tick 100");
		assertTrue(where().startsWith("lostcentury:impeldown"), where());
	}

	@Test
	@Order(2)
	void theDescentIsAskedAndOnlyAYesWithinReachGoesDown() {
		// Stone blocks at height 90 sit just below the height-91 spots that the level-5 arrival
		// and the stray guide's post use later in this test.
		Game.run("tp 48.5 3 -10.5", "block -48 90 751 minecraft:stone", "block -50 90 751 minecraft:stone", "interact " + guide("TO_LEVEL5"));
		assertInstanceOf(DescendScreen.class, Screens.current());
		// Moving 12 blocks away before answering puts the player out of the guide's reach, so Yes
		// leaves the player at the floored 60 3 -11.
		Game.run("tp 60.5 3 -10.5");
		Game.click("Yes");
		assertEquals("lostcentury:impeldown 60 3 -11", where());
		Game.run("tp 48.5 3 -10.5", "interact " + guide("TO_LEVEL5"));
		Game.click("No");
		assertEquals("lostcentury:impeldown 48 3 -11", where());
		Game.run("interact " + guide("TO_LEVEL5"));
		Game.click("Yes");
		// An empty run only collects the messages queued by the click.
		assertEquals(List.of("[actionbar Dev] Level 5: Freezing Hell"), Game.run());
		assertEquals("lostcentury:impeldown -48 91 751", where());

		// A guide that strayed is brought back to its post.
		int stray = Actions.spawn(Host.player(), "minepiece:marine", new Vec3(-62, 91, 763));
		Game.run("data #" + stray + " " + ROLE + " TO_LEVEL4", "tick 10");
		// Within 10 ticks a TO_LEVEL4 guide spawned at -62 91 763 is moved to its post at -49.5 91
		// 751.5.
		assertEquals(new Vec3(-49.5, 91, 751.5), Host.player().m_9236_().m_6815_(stray).m_20182_());
		assertEquals(List.of("[actionbar Dev] Level 4: Burning Hell"), Game.run("interact " + stray));
		// Level 4's arrival point is the spot the test stood on before going down.
		assertEquals("lostcentury:impeldown 48 3 -11", where());
	}

	@Test
	@Order(3)
	void anAnswerFromAnotherDimensionMovesNoOne() {
		Game.run("tp 46.5 3 -10.5 minecraft:overworld");
		// The answer reaches the server while the player is in the overworld, so it must not move
		// anyone.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new ImpelDownPrison.Answer(true));
		assertEquals("minecraft:overworld 46 3 -11", where());
	}
}
