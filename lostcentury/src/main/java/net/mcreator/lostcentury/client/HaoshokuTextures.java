/*
 * Recolors red haki textures on the client to the configured Haoshoku color, keeping alpha.
 * apply() reads the bubble texture, recolors it and registers the result under the same id. It
 * then recolors each numbered thunder particle frame in place inside the particle atlas. Finally
 * it hands a painted form of a fixed red to HaoshokuColors. Every recolor goes through paint(),
 * which swaps in the configured hue and scales saturation and brightness by factors from
 * RyuoColorConfig's HAOSHOKU part.
 */
package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;

import net.mcreator.lostcentury.feature.haki.HaoshokuColors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class HaoshokuTextures {
	private static final ResourceLocation BUBBLE =
			new ResourceLocation("minepiece", "textures/entities/haki_red.png");
	private static final int FRAMES = 22;
	private static final int BOLT_RED = 0xFF2828;

	private HaoshokuTextures() {}

	public static void apply() {
		Minecraft mc = Minecraft.m_91087_();
		// Nothing is changed when mc.m_91097_() is null.
		if (mc.m_91097_() == null) return;
		NativeImage bubble = read(mc, BUBBLE);
		if (bubble != null) {
			recolor(bubble);
			// Registering under BUBBLE itself lets anything that draws that id show the new
			// colors.
			mc.m_91097_().m_118495_(BUBBLE, new DynamicTexture(bubble));
		}
		particles(mc);
		HaoshokuColors.setRed(paint(BOLT_RED));
	}

	private static void particles(Minecraft mc) {
		if (!(mc.m_91097_().m_174786_(TextureAtlas.f_118260_, null)
				instanceof TextureAtlas atlas)) return;
		// The atlas is bound first because the writes below go to the bound texture at each
		// sprite's offset.
		RenderSystem.bindTexture(atlas.m_117963_());
		for (int i = 1; i <= FRAMES; i++) {
			TextureAtlasSprite spr = atlas.m_118316_(
					new ResourceLocation("minepiece", "particle_thunder_black_" + i));
			NativeImage img = read(mc, new ResourceLocation("minepiece",
					"textures/particle/particle_thunder_black_" + i + ".png"));
			if (img == null) continue;
			// A frame is skipped, and its image closed, when its sprite is missing or differs in
			// size from the image, so a write never spills past the sprite's area.
			if (spr == null
					|| spr.m_245424_().m_246492_() != img.m_84982_()
					|| spr.m_245424_().m_245330_() != img.m_85084_()) {
				img.close();
				continue;
			}
			recolor(img);
			img.m_85013_(0, spr.m_174743_(), spr.m_174744_(), 0, 0,
					img.m_84982_(), img.m_85084_(), false, false, false, true);
		}
	}

	private static NativeImage read(Minecraft mc, ResourceLocation id) {
		try (InputStream in = mc.m_91098_().m_215595_(id)) {
			return NativeImage.m_85058_(in);
		} catch (IOException missing) {
			return null;
		}
	}

	/** Recolor: keep alpha and shading, replace hue and scale saturation/brightness. */
	private static void recolor(NativeImage img) {
		for (int y = 0; y < img.m_85084_(); y++) {
			for (int x = 0; x < img.m_84982_(); x++) {
				int abgr = img.m_84985_(x, y);
				int a = abgr >>> 24;
				// Fully transparent pixels are left unchanged.
				if (a == 0) continue;
				// Swaps the low and high color bytes so paint() gets 0xRRGGBB; 0xAA112233 becomes
				// 0x332211, and the write below swaps back.
				int rgb = ((abgr & 0xFF) << 16) | (((abgr >> 8) & 0xFF) << 8)
						| ((abgr >> 16) & 0xFF);
				rgb = paint(rgb);
				img.m_84988_(x, y, a << 24 | ((rgb & 0xFF) << 16)
						| (((rgb >> 8) & 0xFF) << 8) | ((rgb >> 16) & 0xFF));
			}
		}
	}

	private static int paint(int rgb) {
		float[] hsb = RyuoTextures.rgbToHsb((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
		// Example: a saturation of 0.8 times a factor of 1.5 gives 1.2, which clamp() cuts to 1.
		return RyuoTextures.hsbToRgb(RyuoColorConfig.hue(RyuoColorConfig.Part.HAOSHOKU),
				clamp(hsb[1] * RyuoColorConfig.saturation(RyuoColorConfig.Part.HAOSHOKU)),
				clamp(hsb[2] * RyuoColorConfig.brightness(RyuoColorConfig.Part.HAOSHOKU)));
	}

	private static float clamp(float v) {
		return Math.max(0f, Math.min(1f, v));
	}
}
