/*
 * Spawns Haoshoku discharges next to and away from the player under different PlayerSkill1 values
 * and reads the texture HaoshokuColors picks and the owner tag in persistent data.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

class HaoshokuColorsTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	private static Entity discharge(double x) {
		ServerPlayer dev = Host.player();
		return dev.m_9236_().m_6815_(Actions.spawn(dev, "minepiece:entity_haoshoku_haki_2", new Vec3(x, 64, 0)));
	}

	@Test
	void aDischargeBesideAPlayerOfSkillOneOrThreeTakesItsColourAndOwner() {
		Game.run("var PlayerSkill1 1");
		// With the visual rule off the default texture stays, even for skill 1.
		assertEquals("entity_haoshoku_haki_2", HaoshokuColors.textureOf(discharge(0)));

		Game.run("/gamerule lostcenturyHaoshokuVisual true");
		Entity green = discharge(0);
		assertEquals("haki_green", HaoshokuColors.textureOf(green));
		// The owner is the player's UUID as a string.
		assertEquals(Host.player().m_20148_().toString(), green.getPersistentData().m_128461_("lostcentury_haoshoku_owner"));
		Game.run("var PlayerSkill1 3");
		// At x 2 the discharge is still beside the player, and skill 3 turns it purple.
		assertEquals("haki_purple", HaoshokuColors.textureOf(discharge(2)));

		Game.run("var PlayerSkill1 2");
		// Skill 2 keeps the default texture.
		assertEquals("entity_haoshoku_haki_2", HaoshokuColors.textureOf(discharge(0)));
		Entity alone = discharge(20);
		// At x 20 no player is beside it, so no owner tag is written.
		assertFalse(alone.getPersistentData().m_128441_("lostcentury_haoshoku_owner"));
	}
}
