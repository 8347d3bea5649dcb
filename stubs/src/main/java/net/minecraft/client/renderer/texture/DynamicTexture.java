// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (host stand-in: called members only).
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture extends AbstractTexture {
	private final NativeImage pixels;

	public DynamicTexture(NativeImage pixels) {
		// Unlike the game, the constructor uploads nothing.
		this.pixels = pixels;
	}

	/** getPixels */
	public NativeImage m_117991_() {
		return pixels;
	}

	@Override
	protected int width() {
		return pixels.m_84982_();
	}

	@Override
	protected int height() {
		return pixels.m_85084_();
	}
}
