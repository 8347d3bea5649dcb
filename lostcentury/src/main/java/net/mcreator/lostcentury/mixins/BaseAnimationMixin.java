/*
 * Mixin into another mod's animation procedure that hands each client-side animation call to
 * MorphRenderer before the procedure's own code runs.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.morph.MorphRenderer;
import net.mcreator.minepiece.procedures.SetupAnimationsProcedure;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Remapping is off because the target class belongs to another mod, so its names are not in
 * Minecraft's mappings.
 */
@Mixin(value = SetupAnimationsProcedure.class, remap = false)
public class BaseAnimationMixin {

	// Passes every base animation the player plays on to the morph renderer.
	@Inject(method = "setAnimationClientside", at = @At("HEAD"), remap = false)
	private static void lostcentury$mirror(Player player, String animation, boolean override, CallbackInfo callback) {
		// The callback is never cancelled, so the original method still runs in full after this.
		MorphRenderer.onBaseAnimation(player, animation);
	}
}
