package net.mcreator.lostcentury.mixins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.feature.morph.MorphCameraConfig;
import net.mcreator.lostcentury.feature.morph.MorphNetwork;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;
import standin.Host;
import standin.Screens;

/** The camera follows the morph camera settings while the local player wears a morph or a beast form. */
class MorphCameraMixinTest {
	/** The camera's distance and its height above the player's feet, after a client tick. */
	private static String camera() {
		Game.run("tick");
		String line = Screens.camera();
		return line.substring(line.indexOf("distance"));
	}

	@Test
	void theMorphCameraFollowsTheSettingsAndTheBeastLiftAndNoMorphLeavesItAsItWas() throws Exception {
		Files.deleteIfExists(FMLPaths.CONFIGDIR.get().resolve("lostcentury-morph-camera.properties"));
		Game.boot();
		assertEquals("distance 4.0, height 1.62", camera());
		Game.run("key open_menu");
		Game.click("Morph Models");
		Game.click("Kaido");
		// The defaults: the model's full height (Kaido's 4.4), not pulled back.
		assertEquals("distance 4.0, height 4.40", camera());
		MorphCameraConfig.setRatio(0.5F);
		MorphCameraConfig.setOffset(8.0F);
		MorphCameraConfig.setPullback(2.0F);
		assertEquals("distance 12.8, height 10.20", camera());

		// A beast form (the auto morph the server sends) adds its lift: Sengoku's 4 on a 1.8 model.
		MorphNetwork.broadcastAuto(Host.player(), new ResourceLocation("minepiece", "sengoku"));
		assertEquals("distance 7.6, height 12.90", camera());
		MorphNetwork.broadcastAuto(Host.player(), null);
		Game.run("key open_menu");
		Game.click("Morph Models");
		Game.click("Reset Morph");
		assertEquals("distance 4.0, height 1.62", camera());
	}
}
