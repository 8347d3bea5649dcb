package net.mcreator.lostcentury.client.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.client.HakiClientState;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.FMLPaths;

class RyuoAuraTest {
	@BeforeAll
	static void boot() throws Exception {
		Files.deleteIfExists(FMLPaths.CONFIGDIR.get().resolve("lostcentury-ryuo.properties"));
		Game.boot();
	}

	private static int glow() {
		return Minecraft.m_91087_().f_91074_.m_19876_();
	}

	@Test
	void hardeningWithRyuoGlowsInTheConfiguredCoreColour() {
		Game.run("attribute minepiece:armament_haki_level 5", "effect minepiece:armament_haki 0 6000", "var ryuo true");
		assertEquals(0xFFFFFF, glow());
		// The client reads the hardening the server synced to it, as it must on a dedicated server
		// (whose state this client cannot see): here the sync alone, with no hardening on the server.
		UUID dev = Minecraft.m_91087_().f_91074_.m_20148_();
		HakiClientState.accept(dev, true, true, 0, 0, 0, 0, false, false);
		assertEquals(0xFFFF0000, glow());
		HakiClientState.accept(dev, false, true, 0, 0, 0, 0, false, false);
		assertEquals(0xFFFFFF, glow());
		Game.run("hold haki_wheel", "mouse 300 92", "release haki_wheel");
		assertEquals(0xFFFF0000, glow());
		Game.run("key key.lostcentury.open_menu");
		Game.click("Ryuo Colour");
		Game.click("Core");
		Game.click("Blue");
		assertEquals(0xFF0080FF, glow());
		Game.run("var ryuo false");
		assertEquals(0xFFFFFF, glow());
	}
}
