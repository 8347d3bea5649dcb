// Stand-in for net.minecraft.client.renderer.texture.TextureAtlas (host stand-in: called members only).
// The block atlas is stitched on a resource reload from the textures/block images (each sprite's
// contents made as the game makes them), in one row.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureAtlas extends AbstractTexture {
	/** LOCATION_BLOCKS */
	public static final ResourceLocation f_118259_ = new ResourceLocation("textures/atlas/blocks.png");
	/** LOCATION_PARTICLES */
	public static final ResourceLocation f_118260_ = new ResourceLocation("textures/atlas/particles.png");
	private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();
	private int width = 1;
	private int height = 1;

	/** Host: stitches the images under textures/<folder> of every namespace. */
	public void stitch(ResourceManager manager, String folder) {
		int x = 0;
		// As the game names them: block sprites "ns:block/<file>", particle sprites "ns:<file>".
		String prefix = folder.equals("particle") ? "textures/particle/" : "textures/";
		for (Map.Entry<ResourceLocation, Resource> file : manager.m_214159_("textures/" + folder, id -> id.m_135815_().endsWith(".png")).entrySet()) {
			String path = file.getKey().m_135815_();
			ResourceLocation name = new ResourceLocation(file.getKey().m_135827_(), path.substring(prefix.length(), path.length() - 4));
			try (InputStream in = file.getValue().open()) {
				NativeImage image = NativeImage.m_85058_(in);
				SpriteContents contents = new SpriteContents(name, new FrameSize(image.m_84982_(), image.m_85084_()), image, null);
				sprites.put(name, new TextureAtlasSprite(contents, x, 0));
				x += image.m_84982_();
				height = Math.max(height, image.m_85084_());
			} catch (IOException unreadable) {
			}
		}
		width = Math.max(1, x);
		for (TextureAtlasSprite sprite : sprites.values())
			upload(0, sprite.m_174743_(), sprite.m_174744_(), sprite.m_245424_().image(), 0, 0, sprite.m_245424_().m_246492_(), sprite.m_245424_().m_245330_());
	}

	/** getSprite: null when the atlas has no such sprite (the game gives the missing sprite). */
	public TextureAtlasSprite m_118316_(ResourceLocation name) {
		return sprites.get(name);
	}

	@Override
	protected int width() {
		return width;
	}

	@Override
	protected int height() {
		return height;
	}
}
