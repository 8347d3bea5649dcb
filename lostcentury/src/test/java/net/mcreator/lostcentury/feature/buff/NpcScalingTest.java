/*
 * Spawns a minepiece:marine and a plain zombie beside the test player, then sets the player's
 * PlayerBounty and ticks 40 so each bounty change has been scanned before the marine's m_21223_
 * and m_21233_ are read. The two tests are ordered because the first ends with the
 * lostcenturyNpcScaling rule off and the second turns it back on.
 */
package net.mcreator.lostcentury.feature.buff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NpcScalingTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	@Order(1)
	void minePieceMobsNearABigBountyScaleRefillOnARiseAndDropWithTheRule() {
		ServerPlayer dev = Host.player();
		LivingEntity marine = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minepiece:marine", new Vec3(5, 64, 0)));
		LivingEntity zombie = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(6, 64, 0)));
		// At a bounty of 1,000,000 the marine keeps its unscaled 20.
		Game.run("var PlayerBounty 1000000", "tick 40");
		assertEquals(20.0F, marine.m_21233_());
		// At 15,500,000 m_21233_ rises to 60, and the attack after the scan leaves m_21223_ at 59,
		// so the refill came with the rise and the hit is not healed back.
		Game.run("var PlayerBounty 15500000", "tick 40", "attack " + marine.m_19879_());
		assertEquals(59.0F, marine.m_21223_());
		assertEquals(60.0F, marine.m_21233_());
		// The zombie stays at 20, so scaling applies to the marine and not to this plain mob.
		assertEquals(20.0F, zombie.m_21233_());
		Game.run("var PlayerBounty 30000000", "tick 40");
		// A second rise to 30,000,000 refills again, from 59 to 100.
		assertEquals(100.0F, marine.m_21223_());
		Game.run("/gamerule lostcenturyNpcScaling false", "tick 40");
		assertEquals(20.0F, marine.m_21223_());
		assertEquals(20.0F, marine.m_21233_());
	}

	@Test
	@Order(2)
	void aMobNearTwoBountiesTakesTheHigherAndIsNotRefilledByTheirScans() {
		ServerPlayer dev = Host.player();
		LivingEntity marine = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minepiece:marine", new Vec3(5, 64, 0)));
		// Zoro stands 2 blocks from the marine with the lower bounty; the marine takes the test
		// player's higher one, and 80 more ticks of both players' scans after the attack still
		// leave it one below its 100.
		Game.run("/gamerule lostcenturyNpcScaling true", "join Zoro 3 64 0", "var PlayerBounty 30000000", "as Zoro var PlayerBounty 15500000", "tick 80",
				"attack " + marine.m_19879_(), "tick 80");
		assertEquals(99.0F, marine.m_21223_());
		assertEquals(100.0F, marine.m_21233_());
	}
}
