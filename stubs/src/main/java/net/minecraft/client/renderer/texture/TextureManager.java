// Stand-in for net.minecraft.client.renderer.texture.TextureManager (host stand-in: called members only).
// The textures by id; nothing is loaded from files by itself.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private final Map<ResourceLocation, AbstractTexture> byPath = new HashMap<>();

	/** register(ResourceLocation, AbstractTexture) */
	public void m_118495_(ResourceLocation id, AbstractTexture texture) {
		byPath.put(id, texture);
	}

	/** getTexture(ResourceLocation, AbstractTexture): the default when none is registered. */
	public AbstractTexture m_174786_(ResourceLocation id, AbstractTexture fallback) {
		return byPath.getOrDefault(id, fallback);
	}
}
