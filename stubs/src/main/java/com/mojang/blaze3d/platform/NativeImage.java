// Stand-in for com.mojang.blaze3d.platform.NativeImage (host stand-in: called members only).
// The pixels live in a plain int array (ABGR, as the game's RGBA-format images read back); PNGs are
// decoded with java.awt.image/ImageIO. An upload writes into the texture bound through RenderSystem.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import com.mojang.blaze3d.systems.RenderSystem;

public final class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	public NativeImage(int width, int height, boolean useCalloc) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	/** read(InputStream): a PNG. */
	public static NativeImage m_85058_(InputStream in) throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("not an image");
		NativeImage out = new NativeImage(image.getWidth(), image.getHeight(), false);
		for (int y = 0; y < out.height; y++)
			for (int x = 0; x < out.width; x++) {
				int argb = image.getRGB(x, y);
				out.m_84988_(x, y, (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF);
			}
		return out;
	}

	/** getWidth */
	public int m_84982_() {
		return width;
	}

	/** getHeight */
	public int m_85084_() {
		return height;
	}

	/** getPixelRGBA (ABGR) */
	public int m_84985_(int x, int y) {
		check();
		return pixels[y * width + x];
	}

	/** setPixelRGBA (ABGR) */
	public void m_84988_(int x, int y, int abgr) {
		check();
		pixels[y * width + x] = abgr;
	}

	/**
	 * upload(level, xOffset, yOffset, unpackSkipPixels, unpackSkipRows, width, height, blur, clamp,
	 * mipmap, autoClose): the region goes into the bound texture's mip level at the offset.
	 */
	public void m_85013_(int level, int xOffset, int yOffset, int skipPixels, int skipRows, int w, int h, boolean blur,
			boolean clamp, boolean mipmap, boolean autoClose) {
		check();
		RenderSystem.boundTexture().upload(level, xOffset, yOffset, this, skipPixels, skipRows, w, h);
		if (autoClose)
			close();
	}

	@Override
	public void close() {
		pixels = null;
	}

	private void check() {
		if (pixels == null)
			throw new IllegalStateException("Image is not allocated.");
	}
}
