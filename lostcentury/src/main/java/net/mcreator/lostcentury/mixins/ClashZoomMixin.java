/*
 * Scales the double argument of a Camera method before its body runs; require = 0 lets loading go
 * on if the target is absent.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.client.clash.ClashControl;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashCinematic;
import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Widens the camera distance while the haoshoku clash cinematic holds.
 */
@Mixin(Camera.class)
public class ClashZoomMixin {

	@ModifyVariable(method = "m_90566_(D)D", at = @At("HEAD"), argsOnly = true, remap = false, require = 0)
	private double lostcentury$clashZoom(double wanted) {
		// Applied at HEAD, so the method body only ever sees the scaled value.
		return HaoshokuClashCinematic.holding() ? wanted * ClashControl.ZOOM : wanted;
	}
}
