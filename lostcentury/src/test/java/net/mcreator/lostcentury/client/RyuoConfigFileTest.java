/*
 * Writes out-of-range ryuo colour values before boot and checks how loading brings them back into
 * range.
 */
package net.mcreator.lostcentury.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraftforge.fml.loading.FMLPaths;

/** A new start reads the saved colours back (out-of-range values clamped and wrapped). */
class RyuoConfigFileTest {
	@Test
	void aNewStartReadsTheFileBack() throws Exception {
		Path file = FMLPaths.CONFIGDIR.get().resolve("lostcentury-ryuo.properties");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "lines.hue=400\nlines.saturation=9\nlines.brightness=0.5\n");
		Game.boot();
		// The hue wraps around the circle, 400 − 360 = 40, saturation 9 is clamped to 1.5, and
		// brightness 0.5 is already in range and kept as written.
		assertEquals(40f, RyuoColorConfig.hue(RyuoColorConfig.Part.LINES));
		assertEquals(1.5f, RyuoColorConfig.saturation(RyuoColorConfig.Part.LINES));
		assertEquals(0.5f, RyuoColorConfig.brightness(RyuoColorConfig.Part.LINES));
	}
}
