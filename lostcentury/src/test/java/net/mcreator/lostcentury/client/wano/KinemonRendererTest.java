/*
 * Boots the client and checks that the entity renderer dispatcher has a renderer for every entity
 * type in the mod's registry, then renders Kin'emon and checks its quads.
 */
package net.mcreator.lostcentury.client.wano;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import standin.Actions;
import standin.Host;
import standin.Screens;

/** The client's renderer registration covers every entity type of the mod; Kin'emon is drawn on the player model. */
class KinemonRendererTest {
	@Test
	void everyEntityTypeOfTheModHasARendererAndKinemonIsDrawn() {
		// Boot runs inside the test because the registry and the renderer map must both be filled
		// before the loop reads them.
		Game.boot();
		for (RegistryObject<EntityType<?>> type : LostCenturyModEntities.REGISTRY.getEntries())
			assertNotNull(Minecraft.m_91087_().m_91290_().renderers.get(type.get()), type.getId().toString());
		int kinemon = Actions.spawn(Host.player(), "lostcentury:kinemon", new Vec3(3, 64, 0));
		// Exactly 72 quads, all cutout without culling in the Kin'emon texture; any other render
		// type would make the maps unequal.
		assertEquals(Map.of("entity_cutout_no_cull[lostcentury:textures/entities/kinemon.png]", 72),
				Screens.renderEntity(Host.player().m_9236_().m_6815_(kinemon)).quadsByType());
	}
}
