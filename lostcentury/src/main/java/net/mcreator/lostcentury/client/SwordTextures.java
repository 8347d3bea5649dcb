package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Recolors the sword textures in the block atlas with the SWORD color
 * settings.
 */
@OnlyIn(Dist.CLIENT)
public final class SwordTextures {

	// Pixels with a saturation above this count as colored details, not steel.
	private static final float STEEL = 0.3F;

	/**
	 * Read from other namespaces, written only into the lostcentury haki_ twin sprites. File names
	 * must be unique across namespaces, since twin drops the namespace.
	 */
	private static final ResourceLocation[] SWORDS = {
			sword("minepiece", "sword_default"), sword("minepiece", "yoru"),
			sword("minepiece", "enma"), sword("minepiece", "shusui"), sword("minepiece", "kitetsu_sandai"),
			sword("minepiece", "kitetsu_shodai"), sword("minepiece", "amanomurakumo_sword"),
			sword("minepiece", "brook_sword"), sword("minepiece", "sword_alber"), sword("minepiece", "sword_fujitora"),
			sword("minepiece", "sword_kaku"), sword("minepiece", "sword_napoleon"), sword("minepiece", "sword_s_hawk"),
			sword("minepiece", "sword_shiryu"), sword("hakminepiece", "rockssword"),
			sword("hakminepiece", "samurai_sword"), sword("hakminepiece", "zoro_sword_1")
	};

	private static ResourceLocation sword(String modId, String name) {
		return new ResourceLocation(modId, "textures/block/" + name + ".png");
	}

	private SwordTextures() {
	}

	/** Writes the painted blade into the block atlas, and nowhere else. */
	public static void apply() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.m_91097_() == null) {
			return;
		}

		// With the blade uncolored the original pixels are uploaded, undoing
		// an earlier recolor.
		boolean paint = colored();

		// The default is null, so a missing atlas fails the instanceof test.
		if (!(mc.m_91097_().m_174786_(TextureAtlas.f_118259_, null) instanceof TextureAtlas atlas)) {
			LostCenturyMod.LOGGER.info("[lamina] atlas de blocos nao encontrado");
			return;
		}

		int painted = 0;
		int missing = 0;
		// uploadWithMips writes into whatever texture is bound, so the atlas must stay bound for
		// the whole loop.
		RenderSystem.bindTexture(atlas.m_117963_());

		for (ResourceLocation id : SWORDS) {
			NativeImage image = read(mc, id);
			if (image == null) {
				continue;
			}

			// The whole image is copied at the sprite's origin, so a size mismatch would overwrite
			// neighbouring sprites. On this path the image is closed here; otherwise
			// uploadWithMips closes it.
			TextureAtlasSprite sprite = atlas.m_118316_(twin(id));
			if (sprite == null
					|| sprite.m_245424_().m_246492_() != image.m_84982_()
					|| sprite.m_245424_().m_245330_() != image.m_85084_()) {
				// No twin sprite of the same size; skip it.
				missing++;
				image.close();
				continue;
			}

			if (paint) {
				recolor(image);
			}
			uploadWithMips(image, sprite.m_174743_(), sprite.m_174744_());
			painted++;
		}

		LostCenturyMod.LOGGER.debug("[lamina] escritas={} sem sprite={} pintando={} matiz={}",
				painted, missing, paint, RyuoColorConfig.hue(RyuoColorConfig.Part.SWORD));
	}

	/** Whether the blade is being painted at all. */
	public static boolean colored() {
		// At or below 0.01 counts as uncolored, like the White preset's 0.
		return RyuoColorConfig.saturation(RyuoColorConfig.Part.SWORD) > 0.01f;
	}

	/** The sprite that stands in for {@code sword}. */
	public static ResourceLocation twin(ResourceLocation sword) {
		// minepiece:textures/block/yoru.png becomes lostcentury:block/haki_yoru.
		return new ResourceLocation("lostcentury", "block/haki_" + name(sword));
	}

	/**
	 * The twin of a sword sprite, matched by namespace and path, or null if
	 * the sprite is not one of the swords.
	 */
	public static ResourceLocation twinOfSprite(ResourceLocation sprite) {
		for (ResourceLocation sword : SWORDS) {
			// Sprite ids carry no textures/ prefix or .png suffix, hence "block/" plus the bare
			// name.
			if (sprite.m_135827_().equals(sword.m_135827_())
					&& sprite.m_135815_().equals("block/" + name(sword))) {
				return twin(sword);
			}
		}
		return null;
	}

	/**
	 * Uploads the image into the bound atlas at (x, y) together with
	 * box-filtered mip levels, then closes it.
	 */
	private static void uploadWithMips(NativeImage image, int x, int y) {
		// Level 0 plus one upload per mip level. Coordinates halve per level: a sprite at x = 64
		// sits at 16 in level 2.
		int levels = Minecraft.m_91087_().f_91066_.m_232119_().m_231551_();

		NativeImage level = image;
		for (int mip = 0; mip <= levels; mip++) {
			// The mipmap flag follows the options, so the upload keeps the atlas's mipmapped
			// filter. The last flag, auto-close, stays off because this method closes every level
			// itself.
			level.m_85013_(mip, x >> mip, y >> mip, 0, 0,
					level.m_84982_(), level.m_85084_(), false, false, levels > 0, false);

			// Stop once a side is down to one pixel.
			if (level.m_84982_() <= 1 || level.m_85084_() <= 1) {
				break;
			}
			NativeImage next = shrink(level);
			// Intermediate levels are closed once the next exists; the passed image only at the
			// end.
			if (level != image) {
				level.close();
			}
			level = next;
		}
		if (level != image) {
			level.close();
		}
		image.close();
	}

	/**
	 * One step down the mip chain, by box filtering: each texel of the smaller
	 * level is the average of the four above it.
	 */
	private static NativeImage shrink(NativeImage image) {
		// Sides halve rounding down: 16 becomes 8, and a fifth column of 5 is dropped.
		NativeImage small = new NativeImage(image.m_84982_() / 2, image.m_85084_() / 2, false);
		for (int y = 0; y < small.m_85084_(); y++) {
			for (int x = 0; x < small.m_84982_(); x++) {
				int ul = image.m_84985_(x * 2, y * 2);
				int ur = image.m_84985_(x * 2 + 1, y * 2);
				int dl = image.m_84985_(x * 2, y * 2 + 1);
				int dr = image.m_84985_(x * 2 + 1, y * 2 + 1);

				small.m_84988_(x, y, average(ul, ur, dl, dr));
			}
		}
		return small;
	}

	private static int average(int a, int b, int c, int d) {
		int out = 0;
		// All four bytes, alpha included, are averaged; the sum stays within 1020 and the division
		// truncates: alphas 255, 255, 0, 0 give 127.
		for (int shift = 0; shift < 32; shift += 8) {
			int sum = ((a >> shift) & 255) + ((b >> shift) & 255)
					+ ((c >> shift) & 255) + ((d >> shift) & 255);
			out |= (sum / 4) << shift;
		}
		return out;
	}

	/** The file name of a sword texture, without folder or {@code .png}. */
	private static String name(ResourceLocation sword) {
		String path = sword.m_135815_();
		// Expects the path to end in ".png"; four characters are cut unchecked.
		return path.substring(path.lastIndexOf('/') + 1, path.length() - ".png".length());
	}

	/**
	 * Recolors {@code image} in place if {@code sprite} is one of the sword
	 * twins and the blade is colored. Any other sprite is left alone.
	 */
	public static void paint(ResourceLocation sprite, NativeImage image) {
		// Same test as apply(): an uncolored blade leaves the sprite as loaded.
		if (!colored()) {
			return;
		}

		for (ResourceLocation sword : SWORDS) {
			if (sprite.equals(twin(sword))) {
				recolor(image);
				return;
			}
		}
	}

	private static NativeImage read(Minecraft mc, ResourceLocation id) {
		try (InputStream in = mc.m_91098_().m_215595_(id)) {
			return NativeImage.m_85058_(in);
		} catch (IOException missing) {
			return null;
		}
	}

	/**
	 * Recolors the near-grey (steel) pixels with the SWORD color; pixels
	 * more saturated than {@link #STEEL} keep their own color.
	 */
	private static void recolor(NativeImage image) {
		float hue = RyuoColorConfig.hue(RyuoColorConfig.Part.SWORD);
		// hsbToRgb needs 0..1, so saturation is capped here and brightness below.
		float sat = Math.min(1f, RyuoColorConfig.saturation(RyuoColorConfig.Part.SWORD));
		float bri = RyuoColorConfig.brightness(RyuoColorConfig.Part.SWORD);

		for (int y = 0; y < image.m_85084_(); y++) {
			for (int x = 0; x < image.m_84982_(); x++) {
				int pixel = image.m_84985_(x, y);
				int a = pixel >>> 24;
				if (a == 0) {
					continue;
				}
				int b = (pixel >> 16) & 255;
				int g = (pixel >> 8) & 255;
				int r = pixel & 255;

				float[] hsb = RyuoTextures.rgbToHsb(r, g, b);
				// A grey pixel (saturation 0) is recolored; one at 0.5 keeps its colour.
				if (hsb[1] > STEEL) {
					continue;
				}

				// Brightness is kept as a multiplier, so the shading survives
				// the recolor.
				int out = RyuoTextures.hsbToRgb(hue, sat, Math.min(1f, hsb[2] * bri));
				// Back from 0xRRGGBB into ABGR, alpha kept.
				image.m_84988_(x, y, a << 24
						| (out & 255) << 16
						| ((out >> 8) & 255) << 8
						| (out >> 16) & 255);
			}
		}
	}
}
