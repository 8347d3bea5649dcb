/*
 * Spawns a zombie and a Mine Piece Haoshoku discharge by the player, then checks the Joy Boy rope:
 * it is gated by lostcenturyJoyBoyRope, and using it plays a sound, stuns mobs around, anchors the
 * discharge, is used up outside creative, and with lostcenturyHaoshokuVisual on draws quads for a
 * while. The static fields are shared by the tests, which run in @Order, so test 2 sees the rope
 * that test 1 left unused.
 */
package net.mcreator.lostcentury.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The rope's supreme Haoshoku (the rule, the forced stun window, the anchored discharge, the drawn beacon); the discharge's size. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JoyBoyRopeTest {
	private static ServerPlayer dev;
	private static LivingEntity zombie;
	private static Entity discharge;

	@BeforeAll
	static void boot() {
		Game.boot();
		dev = Host.player();
		// Actions.spawn returns the new entity's id, which is looked up in the level again to get
		// the entity itself.
		zombie = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(3, 64, 0)));
		discharge = dev.m_9236_().m_6815_(Actions.spawn(dev, "minepiece:entity_haoshoku_haki_2", new Vec3(0.5, 64, 0.5)));
		// Twenty ticks pass before the rope is given.
		Game.run("/gamerule lostcenturyHaoshokuVisual true", "tick 20", "give lostcentury:joyboy_rope");
	}

	private static boolean holdsRope() {
		return dev.m_21205_().m_150930_(LostCenturyModItems.JOYBOY_ROPE.get());
	}

	@Test
	@Order(0)
	void minePiecesDischargeIsMadeSmaller() {
		// The discharge entity is 0.4 wide and 0.4 tall.
		assertEquals(0.4F, discharge.m_20205_(), 1e-6F);
		assertEquals(0.4F, discharge.m_20206_(), 1e-6F);
	}

	@Test
	@Order(1)
	void withTheRuleOffTheRopeDoesNothing() {
		// With the rule off, using the rope keeps it in hand and does not stun the zombie.
		Game.run("/gamerule lostcenturyJoyBoyRope false", "use", "tick");
		assertTrue(holdsRope());
		assertNull(zombie.m_21124_(MinepieceModMobEffects.STUN.get()));
	}

	@Test
	@Order(2)
	void theRopeStunsEverythingAroundKeepsTheDischargeInPlaceAndIsUsedUp() {
		Game.run("/gamerule lostcenturyJoyBoyRope true", "use");
		// The client plays exactly one sound, lostcentury:haki_joyboy.
		assertEquals("[lostcentury:haki_joyboy]", Host.client().m_91106_().playing().stream().map(s -> s.m_7904_()).toList().toString());
		MobEffectInstance stun = zombie.m_21124_(MinepieceModMobEffects.STUN.get());
		// The stun lasts 200 ticks.
		assertEquals(200, stun.m_19557_());
		// Using the rope does not hurt the zombie.
		assertEquals(20.0F, zombie.m_21223_());
		assertTrue(discharge.getPersistentData().m_128471_("lostcentury_haoshoku_anchored"));
		assertTrue(dev.m_21205_().m_41619_());
		// The stun window shut with the tick: a blow hurts again.
		Game.run("tick", "attack " + zombie.m_19879_());
		// A tick later the stun is down to 199, and the zombie still takes the blow.
		assertEquals(199, zombie.m_21124_(MinepieceModMobEffects.STUN.get()).m_19557_());
		assertTrue(zombie.m_21223_() < 20.0F);

		Game.run("tick 4");
		// Four ticks on, the level renders 18 * 12 = 216 quads each of lightning and debug_quads;
		// 100 ticks later it renders none.
		assertEquals(Map.of("lightning", 18 * 12, "debug_quads", 18 * 12), Screens.renderLevel().quadsByType());
		Game.run("tick 100");
		assertEquals(Map.of(), Screens.renderLevel().quadsByType());
	}

	@Test
	@Order(3)
	void inCreativeTheRopeIsKept() {
		// With this ability flag set Dev is in creative, and using the rope leaves it in hand.
		dev.m_150110_().f_35937_ = true;
		Game.run("give lostcentury:joyboy_rope", "use");
		assertTrue(holdsRope());
	}
}
