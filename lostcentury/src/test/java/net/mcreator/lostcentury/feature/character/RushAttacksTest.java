package net.mcreator.lostcentury.feature.character;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

/** Roger's and Garp's rushes, started as Mine Piece's technique use would (executeRoger and executeGarp have no caller). */
class RushAttacksTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Garp 4.5 64 0.5", "tick 5", "tp 0.5 64 0.5 -90 0", "as Garp tp 4.5 64 0.5 90 0");
	}

	@Test
	void twoRushesThatMeetEndThereAndHitNoOne() {
		ServerPlayer dev = Host.player(), garp = Actions.player("Garp");
		LivingEntity zombie = (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(6, 64, 0.5)));
		Game.run("var skill 11", "as Garp var skill 12");
		RushAttacks.executeRoger(dev.m_9236_(), dev);
		RushAttacks.executeGarp(garp.m_9236_(), garp);
		// They meet on the first step: both rushes end there, and Garp's, beside the zombie, goes no further.
		Game.run("tick 3");
		assertEquals(20.0F, zombie.m_21223_());
	}
}
