/*
 * Checks the bleeding effect in two ways: slot 16 of RocksSkills, run with the
 * lostcenturyRocksSkills rule on, slashes a zombie and leaves it bleeding on the slasher's behalf,
 * and the effect applied by command has no living source. A LivingHurtEvent listener registered in
 * boot stores every hurt's source entity in HURT_BY, so a test reads both how many bleeding hits
 * landed and whom each was credited to.
 */
package net.mcreator.lostcentury.feature.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import standin.Actions;
import standin.Host;

/** Bleeding: laid on by Rocks' strong slash (slot 16, as Mine Piece's technique use would run it), then a hit a second. */
class BleedingTest {
	/**
	 * Shared by both tests and filled by every hurt in the level, so each test clears it just
	 * before the window it counts.
	 */
	private static final List<Entity> HURT_BY = new ArrayList<>();

	@BeforeAll
	static void boot() {
		Game.boot();
		// m_7639_ gives null when no entity caused the damage, which the second test expects.
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingHurtEvent.class, event -> HURT_BY.add(event.getSource().m_7639_()));
	}

	/**
	 * Raises the zombie to 60 so it outlives the 20-point slash and the five bleeding hits that
	 * follow.
	 */
	private static LivingEntity zombie(double z) {
		ServerPlayer dev = Host.player();
		LivingEntity zombie = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(0.5, 64, z)));
		zombie.m_21051_(Attributes.f_22276_).m_22100_(60);
		zombie.m_21153_(60);
		return zombie;
	}

	@Test
	void theStrongSlashMakesItsTargetBleedEverySecondOnTheSlashersBehalf() {
		ServerPlayer dev = Host.player();
		LivingEntity zombie = zombie(3);
		Game.run("/gamerule lostcenturyRocksSkills true", "var skill 16");
		assertTrue(RocksSkills.execute(dev.m_9236_(), dev));
		// The slash itself takes 20: 60 to 40.
		assertEquals(40.0F, zombie.m_21223_());
		HURT_BY.clear();
		Game.run("tick 100");
		// In 100 ticks, five hits of 3 land, one every 20 ticks: 40 - 15 = 25, each credited to
		// the test player.
		assertEquals(25.0F, zombie.m_21223_());
		assertEquals(List.of(dev, dev, dev, dev, dev), HURT_BY);
	}

	@Test
	void withoutALivingSourceItBleedsAsPlainDamage() {
		HURT_BY.clear();
		Game.run("effect lostcentury:bleeding 0 40", "tick 40");
		// Amplifier 0 for 40 ticks gives two hits of 3: 20 - 6 = 14.
		assertEquals(14.0F, Host.player().m_21223_());
		// Arrays.asList is used because List.of rejects null elements.
		assertEquals(Arrays.asList(null, null), HURT_BY);
	}
}
