package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.mcreator.minepiece.procedures.KeyTransformOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * cancellable = true is what lets callback.cancel() skip the original transform; remap = false
 * because the target is another mod's class.
 */
@Mixin(value = KeyTransformOnKeyPressedProcedure.class, remap = false)
public class TransformKeyMixin {

	// The transform key toggles the gear-fifth shape; when it does, the base transform is skipped.
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void lostcentury$gearFifth(LevelAccessor world, Entity entity, CallbackInfo callback) {
		if (!(entity instanceof ServerPlayer player)) return;
		// A present result from toggleGear means the press was used for gear fifth; an empty
		// result lets the base transform run.
		if (JoyBoy.toggleGear(player).isPresent()) callback.cancel();
	}
}
