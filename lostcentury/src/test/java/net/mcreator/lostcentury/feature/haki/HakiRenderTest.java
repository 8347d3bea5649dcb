/*
 * Renders entities through Screens.renderEntity and counts quads per render type and texture. One
 * test compares the client player before and after hardening; the other spawns a Haoshoku
 * discharge and switches the visual gamerule.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The two renderers, from their registration at client setup to their draw calls. */
class HakiRenderTest {
	/**
	 * Suffix of render types using the player skin.
	 */
	private static final String SKIN = "[minecraft:textures/entity/player/wide/steve.png]";

	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void aHardenedPlayerGetsATranslucentPassOfItsSkin() {
		// An unhardened player draws 72 cutout quads of its skin.
		assertEquals(Map.of("entity_cutout_no_cull" + SKIN, 72), Screens.renderEntity(Minecraft.m_91087_().f_91074_).quadsByType());
		Wheel.run("attribute minepiece:armament_haki_level 5", "effect minepiece:armament_haki 0 2000", 1);
		// Hardening adds a second pass of the same 72 quads, translucent.
		assertEquals(Map.of("entity_cutout_no_cull" + SKIN, 72, "entity_translucent" + SKIN, 72),
				Screens.renderEntity(Minecraft.m_91087_().f_91074_).quadsByType());
	}

	@Test
	void theDischargeDrawsLightningWithTheRuleOnAndMinePiecesLookWithItOff() {
		ServerPlayer dev = Host.player();
		Entity discharge = dev.m_9236_().m_6815_(Actions.spawn(dev, "minepiece:entity_haoshoku_haki_2", new Vec3(1, 64, 0)));
		Game.run("tick 4");
		assertEquals(Map.of("entity_cutout_no_cull[minepiece:textures/entities/entity_haoshoku_haki_2.png]", 1),
				Screens.renderEntity(discharge).quadsByType());
		Game.run("/gamerule lostcenturyHaoshokuVisual true", "tick 20");
		// With the rule on, 18 × 12 = 216 lightning quads and as many debug quads replace the
		// textured quad.
		assertEquals(Map.of("lightning", 18 * 12, "debug_quads", 18 * 12), Screens.renderEntity(discharge).quadsByType());
	}
}
