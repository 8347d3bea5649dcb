package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.morph.MorphCameraConfig;
import net.mcreator.lostcentury.feature.morph.MorphSize;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Applies the morph camera settings ({@link MorphCameraConfig}, set in the camera screen) while the
 * local player wears a morph or a beast form: the eye line is the settings' share of the model's
 * height above the feet, plus the beast form's lift; the pullback is a multiple of the model's
 * height added to the third-person distance (0.0x: not pulled back). With no morph the camera is
 * left as it is.
 */
@Mixin(Camera.class)
public class MorphCameraMixin {

	/** The eye height the camera eases toward each tick. */
	@Redirect(method = "m_90565_", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;m_20192_()F"), remap = false, require = 0)
	private float lostcentury$morphEyeLine(Entity entity) {
		if (entity instanceof LocalPlayer player) {
			float model = MorphSize.modelHeight(player);
			if (!Float.isNaN(model))
				return MorphCameraConfig.eyeHeightFor(model) + MorphSize.beastCameraLift(player);
		}
		return entity.m_20192_();
	}

	@ModifyVariable(method = "m_90566_(D)D", at = @At("HEAD"), argsOnly = true, remap = false, require = 0)
	private double lostcentury$morphPullback(double wanted) {
		float model = MorphSize.modelHeight(Minecraft.m_91087_().f_91074_);
		return Float.isNaN(model) ? wanted : wanted + model * MorphCameraConfig.pullback();
	}
}
