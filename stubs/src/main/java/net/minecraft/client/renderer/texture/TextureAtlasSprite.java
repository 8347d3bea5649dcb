// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (host stand-in: called members only).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
	private final SpriteContents contents;
	private final int x;
	private final int y;

	public TextureAtlasSprite(SpriteContents contents, int x, int y) {
		this.contents = contents;
		this.x = x;
		this.y = y;
	}

	/** contents */
	public SpriteContents m_245424_() {
		return contents;
	}

	/** getX */
	public int m_174743_() {
		return x;
	}

	/** getY */
	public int m_174744_() {
		return y;
	}
}
