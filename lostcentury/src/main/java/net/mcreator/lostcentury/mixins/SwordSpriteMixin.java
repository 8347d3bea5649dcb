/*
 * Hooks the end of each SpriteContents constructor and hands the sprite's name and image to
 * SwordTextures.paint, so painting happens before the new contents are used.
 */
package net.mcreator.lostcentury.mixins;

import com.mojang.blaze3d.platform.NativeImage;

import net.mcreator.lostcentury.client.SwordTextures;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.resources.metadata.animation.AnimationMetadataSection;
import net.minecraft.client.resources.metadata.animation.FrameSize;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets SwordTextures repaint a sprite's image as soon as its contents
 * are created.
 */
@Mixin(SpriteContents.class)
public class SwordSpriteMixin {

	/**
	 * With require = 0, loading carries on if this constructor signature is not found.
	 */
	@Inject(method = "<init>", at = @At("RETURN"), require = 0)
	private void lostcentury$paintBlade(ResourceLocation name, FrameSize size, NativeImage image, AnimationMetadataSection metadata, CallbackInfo callback) {
		// No name filtering happens here, so this runs for every sprite built.
		SwordTextures.paint(name, image);
	}

}
