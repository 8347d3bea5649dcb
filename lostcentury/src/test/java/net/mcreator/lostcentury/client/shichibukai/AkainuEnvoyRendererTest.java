/*
 * Spawns the Akainu envoy next to the player and checks what its client renderer draws.
 */
package net.mcreator.lostcentury.client.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The envoy is drawn by its GeckoLib renderer, registered at client setup: Akainu's texture, translucent. */
class AkainuEnvoyRendererTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void theEnvoyIsDrawnInAkainusTextureTranslucent() {
		int envoy = Actions.spawn(Host.player(), "lostcentury:akainu_envoy", new Vec3(3, 64, 0));
		// Map.of must equal the whole result, so every one of the 6 quads uses the translucent
		// Akainu texture and no other render type is drawn.
		assertEquals(Map.of("entity_translucent[minepiece:textures/entities/akainu2.png]", 6),
				Screens.renderEntity(Host.player().m_9236_().m_6815_(envoy)).quadsByType());
	}
}
