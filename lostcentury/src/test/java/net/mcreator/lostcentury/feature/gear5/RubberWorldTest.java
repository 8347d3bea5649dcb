/*
 * Gives the player the gomu gomu fruit, switches on its passive skill and a long gear effect, then
 * checks falls and arrows inside and outside the area this sets up. The tests are ordered and
 * share one player, so each starts where the last left its position and health. arrowAt spawns an
 * arrow and returns the last entity in the server level's list.
 */
package net.mcreator.lostcentury.feature.gear5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RubberWorldTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("var PlayerDevilFruit minepiece:item_devil_fruit_gomu_gomu", "key passive_skill", "effect minepiece:gear 4 6000", "tick 20");
	}

	private static Arrow arrowAt(double x) {
		// Arrows spawn at y 70 and z 0.5; x picks whether they land inside or outside the area.
		Game.run("spawn minecraft:arrow " + x + " 70 0.5");
		List<Entity> all = Host.server().m_129783_().entities();
		// Relies on the freshly spawned arrow being last in the list returned.
		return (Arrow) all.get(all.size() - 1);
	}

	@Test
	@Order(1)
	void inTheFieldFallsDoNoDamageAndBounceAndArrowsOnBlocksRicochet() {
		ServerPlayer dev = Host.player();
		float health = dev.m_21223_();
		// A drop from y 80: health must be unchanged after 30 ticks, with the player still above
		// 66 and m_20096_ false.
		Game.run("tp 0.5 80 0.5", "tick 30");
		assertEquals(health, dev.m_21223_());
		assertTrue(dev.m_20186_() > 66 && !dev.m_20096_(), dev.toString());

		Arrow arrow = arrowAt(3.5);
		Game.run("tick 17");
		// After 17 ticks an arrow at x 3.5 must show f_82480_ above 0.3 in m_20184_.
		assertTrue(arrow.m_20184_().f_82480_ > 0.3, arrow.m_20184_().toString());
	}

	@Test
	@Order(2)
	void sneakersFallAsUsualAndArrowsOutsideTheFieldStick() {
		ServerPlayer dev = Host.player();
		// Health is read only after 40 ticks with shift held, so the first test's bounce is over
		// before the baseline is taken.
		Game.run("hold shift", "tick 40");
		float health = dev.m_21223_();
		Game.run("tp 0.5 80 0.5", "tick 30", "release shift");
		// Falling from 80 to 64 is 16 blocks; Minecraft takes the fall distance minus 3, so 13.
		assertEquals(health - 13, dev.m_21223_());
		assertEquals(64, dev.m_20186_());

		// At x 30.5 the arrow is outside the area, so it comes to rest at y 64 with zero m_20184_
		// length.
		Arrow arrow = arrowAt(30.5);
		Game.run("tick 17");
		assertEquals(64, arrow.m_20186_(), 0.05);
		assertEquals(0, arrow.m_20184_().m_82553_());
	}

	@Test
	@Order(3)
	void aFallTheFieldStoppedFollowingIsNotBouncedWhenTheFieldReturns() {
		ServerPlayer dev = Host.player();
		// Sets the player with m_21153_ from m_21233_, since the second test left health 13 lower.
		dev.m_21153_(dev.m_21233_());
		// The field ends 9 ticks into the fall, 40 ticks let the player land, and once the effect
		// is back the player stays at 64.
		Game.run("tp 0.5 80 0.5", "tick 9", "effect minepiece:gear 4 0", "tick 40", "effect minepiece:gear 4 6000", "tick 3");
		assertEquals(64, dev.m_20186_());
	}
}
