/*
 * Rebuilds four texture ids from their resource PNGs. Each non-transparent pixel is sent to the
 * CORE or LINES part by its hue and recoloured with that part's config. The result is registered
 * under the same id as a dynamic texture, and the Haoshoku and sword textures are then rebuilt.
 * apply() runs from the colour screen on each change and from a client reload listener after every
 * resource reload.
 */
package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;

import net.mcreator.lostcentury.client.rocks.RocksCloakClient;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Recolors the Armament (Haoshoku - Ryuo) textures from the color config,
 * and again after every resource reload.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RyuoTextures {

	private static final ResourceLocation[] TEXTURES = {
			new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo.png"),
			new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo_2.png"),
			new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo_slim.png"),
			new ResourceLocation("hakminepiece", "textures/entities/armament_haki_ryuo_slim_2.png")
	};

	private RyuoTextures() {
	}

	@SubscribeEvent
	public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
		// After a reload the textures hold the freshly loaded originals again, so the recolour has
		// to run once more.
		event.registerReloadListener((ResourceManagerReloadListener) manager -> {
			apply();
			// Drop the cloak's cached state so it is rebuilt from the new resources.
			RocksCloakClient.forget();
		});
	}

	/** Rebuilds every Armament texture from the loaded resources. */
	public static void apply() {
		Minecraft mc = Minecraft.m_91087_();
		// Before the texture manager exists there is nothing to replace.
		if (mc.m_91097_() == null) {
			return;
		}
		TextureManager textures = mc.m_91097_();

		for (ResourceLocation id : TEXTURES) {
			// Reading from resources, not from the current texture, keeps repeated applies from
			// compounding.
			NativeImage pixels = read(mc, id);
			if (pixels == null) {
				// Texture not available; skip it.
				continue;
			}
			recolor(pixels);
			// Registering under the original id replaces the texture that renderers bind for it.
			textures.m_118495_(id, new DynamicTexture(pixels));
		}

		HaoshokuTextures.apply();
		SwordTextures.apply();
	}

	private static NativeImage read(Minecraft mc, ResourceLocation id) {
		// A missing or unreadable file ends as null through the IOException catch.
		try (InputStream in = mc.m_91098_().m_215595_(id)) {
			return NativeImage.m_85058_(in);
		} catch (IOException ignored) {
			return null;
		}
	}

	/**
	 * Recolors one ABGR buffer in place with the CORE and LINES settings.
	 */
	private static void recolor(NativeImage image) {
		for (int y = 0; y < image.m_85084_(); y++) {
			for (int x = 0; x < image.m_84982_(); x++) {
				int pixel = image.m_84985_(x, y);
				// Pixels are packed ABGR: alpha in the top byte, red in the low one. Fully
				// transparent pixels are left as they are.
				int a = pixel >>> 24;
				if (a == 0) {
					continue;
				}
				int b = (pixel >> 16) & 255;
				int g = (pixel >> 8) & 255;
				int r = pixel & 255;

				// Reddish pixels (hue below 25) belong to the core, the rest to the lines.
				float[] hsb = rgbToHsb(r, g, b);
				// Grey pixels get hue 0 from rgbToHsb, and a reddish pixel at hue 350 is above the
				// split, so it counts as LINES.
				RyuoColorConfig.Part part = hsb[0] < RyuoColorConfig.SPLIT_HUE
						? RyuoColorConfig.Part.CORE : RyuoColorConfig.Part.LINES;

				// Saturation and brightness scale the pixel's own values.
				int out = hsbToRgb(RyuoColorConfig.hue(part),
						clamp(hsb[1] * RyuoColorConfig.saturation(part)),
						clamp(hsb[2] * RyuoColorConfig.brightness(part)));

				// out is 0xRRGGBB, so its bytes are swapped back into ABGR order, keeping the
				// original alpha.
				image.m_84988_(x, y, a << 24
						| (out & 255) << 16
						| ((out >> 8) & 255) << 8
						| (out >> 16) & 255);
			}
		}
	}

	private static float clamp(float v) {
		// Needed because saturation and brightness factors can push the product above 1.
		return Math.max(0f, Math.min(1f, v));
	}

	/**
	 * Hue in degrees, saturation and brightness in 0..1.
	 */
	static float[] rgbToHsb(int r, int g, int b) {
		float rf = r / 255f;
		float gf = g / 255f;
		float bf = b / 255f;
		float max = Math.max(rf, Math.max(gf, bf));
		float min = Math.min(rf, Math.min(gf, bf));
		float d = max - min;
		float h = 0;
		if (d > 0) {
			if (max == rf) {
				// % 6 keeps a negative sign when blue exceeds green. (255, 0, 128) gives 60 *
				// -0.502 = -30.1, which the +360 below turns into 329.9.
				h = 60f * (((gf - bf) / d) % 6);
			} else if (max == gf) {
				h = 60f * ((bf - rf) / d + 2);
			} else {
				h = 60f * ((rf - gf) / d + 4);
			}
		}
		// For black, max is 0, so saturation is set to 0 instead of dividing by zero.
		return new float[]{ (h + 360) % 360, max == 0 ? 0 : d / max, max };
	}

	public static int hsbToRgb(float h, float s, float v) {
		float c = v * s;
		// The double modulo wraps negative hues, e.g. -30 becomes 330. hp lands in 0..6, one
		// sector per 60 degrees.
		float hp = ((h % 360) + 360) % 360 / 60f;
		// For h 120, s 1, v 1: c = 1, hp = 2, x = 0, so case 2 gives 0x00FF00.
		float x = c * (1 - Math.abs(hp % 2 - 1));
		float r, g, b;
		switch ((int) hp) {
			case 0 -> { r = c; g = x; b = 0; }
			case 1 -> { r = x; g = c; b = 0; }
			case 2 -> { r = 0; g = c; b = x; }
			case 3 -> { r = 0; g = x; b = c; }
			case 4 -> { r = x; g = 0; b = c; }
			default -> { r = c; g = 0; b = x; }
		}
		float m = v - c;
		return Math.round((r + m) * 255) << 16 | Math.round((g + m) * 255) << 8 | Math.round((b + m) * 255);
	}
}
