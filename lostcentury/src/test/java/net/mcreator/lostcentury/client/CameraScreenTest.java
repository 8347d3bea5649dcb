/*
 * Drives the morph camera screen through the mod menu and checks what its sliders and Reset do,
 * and that closing the screen writes the values to a properties file that a fresh load reads back.
 */
package net.mcreator.lostcentury.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.feature.morph.MorphCameraConfig;
import net.minecraftforge.fml.loading.FMLPaths;
import standin.Screens;

class CameraScreenTest {
	private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("lostcentury-morph-camera.properties");

	@BeforeAll
	static void boot() throws IOException {
		// The file is deleted before boot, so the config starts from its defaults and not from an
		// earlier run.
		Files.deleteIfExists(FILE);
		Game.boot();
	}

	private static boolean shows(String text) {
		return Screens.render().text().contains(text);
	}

	@Test
	void slidersSetTheValuesResetRestoresThemAndClosingSavesThemForTheNextStart() throws IOException {
		Game.run("key open_menu");
		Game.click("Camera");
		// Before any morph is chosen, the screen has no model heights to show.
		assertTrue(shows("No morph active"), Screens.describe());
		Game.run("esc", "key open_menu");
		Game.click("Morph Models");
		Game.click("Kaido");
		Game.run("key open_menu");
		Game.click("Camera");
		assertTrue(shows("Model height: 4.4, eye height: 4.4"), Screens.describe());

		// Slider 1 drives the eye-height ratio: at 0.5 it gives a ratio of 0.8, and the Kaido eye
		// height becomes 4.4 × 0.8 = 3.52, shown as 3.5.
		Game.run("drag 1 0.5");
		assertEquals(0.8F, MorphCameraConfig.ratio(), 1e-6);
		assertTrue(shows("Model height: 4.4, eye height: 3.5"), Screens.describe());
		Game.click("Reset");
		assertEquals(1.0F, MorphCameraConfig.ratio());
		assertTrue(shows("Eye Height: 1.00x"), Screens.describe());

		// Slider 2 at its end gives an offset of 8.0, and esc closes the screen, which writes the
		// file checked next.
		Game.run("drag 2 1", "drag 3 0.25", "esc");
		assertTrue(Files.readString(FILE).contains("offset=8.0"));
		// reset() runs before load(), so the values asserted below are the ones load() reads back
		// from the file.
		MorphCameraConfig.reset();
		MorphCameraConfig.load();
		assertEquals(8.0F, MorphCameraConfig.offset());
		assertEquals(1.0F, MorphCameraConfig.pullback());
		assertEquals(1.0F, MorphCameraConfig.ratio());
	}
}
