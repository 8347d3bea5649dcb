package net.mcreator.lostcentury.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.loading.FMLPaths;
import standin.Screens;

class RyuoColoursTest {
	private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("lostcentury-ryuo.properties");
	private static final ResourceLocation RYUO = new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo.png");

	/** A 2x2 image of our own where the mods' textures would be: grey steel, a red and a green pixel. */
	private static void image(String path) throws Exception {
		Path root = Path.of(RyuoColoursTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, 0xFF808080);
		image.setRGB(1, 0, 0xFFC00000);
		image.setRGB(0, 1, 0xFF00C000);
		Files.createDirectories(root.resolve(path).getParent());
		ImageIO.write(image, "png", root.resolve(path).toFile());
	}

	@BeforeAll
	static void boot() throws Exception {
		Files.deleteIfExists(FILE);
		image("assets/hakminepiece/textures/entities/armament_haki_ryuo.png");
		image("assets/minepiece/textures/block/yoru.png");
		image("assets/lostcentury/textures/block/haki_yoru.png");
		image("assets/minepiece/textures/particle/particle_thunder_black_1.png");
		Game.boot();
	}

	private static int ryuo(int x, int y) {
		DynamicTexture texture = (DynamicTexture) Minecraft.m_91087_().m_91097_().m_174786_(RYUO, null);
		return texture.m_117991_().m_84985_(x, y);
	}

	@Test
	void reloadRecoloursTheImagesThatExistAndTheScreenSaves() throws Exception {
		// The start's reload: the green pixel takes the LINES hue 60 (yellow, ABGR), the red one the CORE hue 0.
		assertEquals(0xFF00C0C0, ryuo(0, 1));
		assertEquals(0xFF0000C0, ryuo(1, 0));
		assertNull(Minecraft.m_91087_().m_91097_().m_174786_(new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo_2.png"), null));

		Game.run("key key.lostcentury.open_menu");
		Game.click("Ryuo Colour");
		Game.click("Blue");
		assertEquals(0xFFC06000, ryuo(0, 1));
		// The Haoshoku part paints the particle atlas's lightning frames, and Reset paints them back.
		Game.click("Haoshoku");
		Game.click("Violet");
		assertEquals(0xFFC00090, particle());
		Game.click("Reset");
		assertEquals(0xFF0000C0, particle());
		Game.click("Sword");
		Game.click("Green");
		TextureAtlas blocks = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_174786_(TextureAtlas.f_118259_, null);
		int x = blocks.m_118316_(new ResourceLocation("lostcentury", "block/haki_yoru")).m_174743_();
		// The steel of the blade turns green; the red detail keeps its colour.
		assertEquals(0xFF158000, blocks.level(0).m_84985_(x, 0));
		assertEquals(0xFF0000C0, blocks.level(0).m_84985_(x + 1, 0));
		Game.run("reload");
		assertEquals(0xFF158000, blocks(x));
		Game.click("Reset");
		Game.click("Back");
		assertInstanceOf(ModMenuScreen.class, Screens.current());
		assertTrue(Files.readString(FILE).contains("sword.saturation=0.0"), Files.readString(FILE));
		Game.run("esc");
	}

	private static int blocks(int x) {
		// The reload stitches a new atlas: the twin sprite is painted as it loads.
		TextureAtlas blocks = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_174786_(TextureAtlas.f_118259_, null);
		return blocks.level(0).m_84985_(blocks.m_118316_(new ResourceLocation("lostcentury", "block/haki_yoru")).m_174743_(), 0);
	}

	/** The red pixel of the first lightning frame in the particle atlas. */
	private static int particle() {
		TextureAtlas particles = (TextureAtlas) Minecraft.m_91087_().m_91097_().m_174786_(TextureAtlas.f_118260_, null);
		return particles.level(0).m_84985_(particles.m_118316_(new ResourceLocation("minepiece", "particle_thunder_black_1")).m_174743_() + 1, 0);
	}
}
