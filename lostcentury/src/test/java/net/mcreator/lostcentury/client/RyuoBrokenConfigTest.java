/*
 * Writes a ryuo properties file with one value that does not parse and checks that boot keeps no
 * value from it.
 */
package net.mcreator.lostcentury.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraftforge.fml.loading.FMLPaths;

/** A broken file falls back to the defaults. */
class RyuoBrokenConfigTest {
	@Test
	void aBrokenFileGivesTheDefaults() throws Exception {
		Path file = FMLPaths.CONFIGDIR.get().resolve("lostcentury-ryuo.properties");
		Files.createDirectories(file.getParent());
		Files.writeString(file, "lines.hue=120\ncore.hue=red\n");
		// Boot runs after the file is written so that it reads it; LINES ends up at the default
		// hue 60 and not the 120 given in the file.
		Game.boot();
		assertEquals(60f, RyuoColorConfig.hue(RyuoColorConfig.Part.LINES));
		assertEquals(0f, RyuoColorConfig.saturation(RyuoColorConfig.Part.SWORD));
	}
}
