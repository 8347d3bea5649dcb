// Stand-in for net.minecraft.client.renderer.texture.SpriteContents (host stand-in: called members only).
// Mixins at the constructor's RETURN see the loaded image.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

public class SpriteContents {
	private final FrameSize size;
	private final NativeImage image;

	public SpriteContents(ResourceLocation name, FrameSize size, NativeImage image, AnimationMetadataSection metadata) {
		this.size = size;
		this.image = image;
		standin.Mixins.inject(SpriteContents.class, "<init>", "RETURN", this, name, size, image, metadata);
	}

	/** width */
	public int m_246492_() {
		return size.f_244129_();
	}

	/** height */
	public int m_245330_() {
		return size.f_244503_();
	}

	/** Host: the original image (the first frame). */
	public NativeImage image() {
		return image;
	}
}
