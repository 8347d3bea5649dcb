// Stand-in for net.minecraft.client.renderer.texture.AbstractTexture (host stand-in: called members only).
// Each texture gets an id as it would get a GL name; its mip levels are images uploads write into.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.NativeImage;

public abstract class AbstractTexture {
	private static final Map<Integer, AbstractTexture> BY_ID = new HashMap<>();
	private static int next = 1;
	private final int id = next++;
	private final Map<Integer, NativeImage> levels = new HashMap<>();

	protected AbstractTexture() {
		BY_ID.put(id, this);
	}

	/** getId */
	public int m_117963_() {
		return id;
	}

	/** Host: the texture with that id. */
	public static AbstractTexture byId(int id) {
		return BY_ID.get(id);
	}

	/** Host: the image of a mip level (made at the texture's size halved per level on first upload). */
	public NativeImage level(int level) {
		return levels.computeIfAbsent(level, l -> new NativeImage(Math.max(1, width() >> l), Math.max(1, height() >> l), false));
	}

	protected abstract int width();

	protected abstract int height();

	/** Host: what NativeImage.upload writes. */
	public void upload(int level, int x, int y, NativeImage from, int skipX, int skipY, int w, int h) {
		NativeImage to = level(level);
		for (int j = 0; j < h; j++)
			for (int i = 0; i < w; i++)
				if (x + i < to.m_84982_() && y + j < to.m_85084_())
					to.m_84988_(x + i, y + j, from.m_84985_(skipX + i, skipY + j));
	}
}
