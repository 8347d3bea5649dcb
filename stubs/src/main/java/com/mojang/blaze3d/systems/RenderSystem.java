// Stand-in for com.mojang.blaze3d.systems.RenderSystem (host stand-in: called members only). No GPU:
// the bound texture is the one NativeImage uploads write into; blending and shaders are no-ops.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.AbstractTexture;

public final class RenderSystem {
	private static int bound;

	private RenderSystem() {
	}

	public static void bindTexture(int id) {
		bound = id;
	}

	/** Host: the texture bound last. */
	public static AbstractTexture boundTexture() {
		return AbstractTexture.byId(bound);
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void defaultBlendFunc() {
	}

	public static void setShader(Supplier<ShaderInstance> shader) {
	}
}
