// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (host stand-in: called members only).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	/** NO_OVERLAY: pack(0, 10), as the game packs it. */
	public static final int f_118083_ = 10 << 16;
}
