/*
 * Intercepts the transform key procedure at HEAD, at priority 1500, and cancels it when one of two
 * handlers claims the press.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.mcreator.lostcentury.feature.gear5.GearFifth;
import net.mcreator.minepiece.procedures.KeyTransformOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Takes over the transform key when it toggles JoyBoy's gear or turns
 * Gear Fifth off; every other press is left to MinePiece.
 */
@Mixin(value = KeyTransformOnKeyPressedProcedure.class, remap = false, priority = 1500)
public class TransformKeyMixin {

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void lostcentury$gearFifth(LevelAccessor world, Entity entity, CallbackInfo callback) {
		// Non-server entities pass through uncancelled.
		if (!(entity instanceof ServerPlayer player))
			return;
		// toggleGear is called on every server press; a present result means JoyBoy handled it,
		// and Gear Fifth is not checked.
		if (JoyBoy.toggleGear(player).isPresent()) {
			callback.cancel();
			return;
		}
		// Reached only when toggleGear returned empty; false lets MinePiece's procedure run.
		if (GearFifth.off(player))
			callback.cancel();
	}
}
