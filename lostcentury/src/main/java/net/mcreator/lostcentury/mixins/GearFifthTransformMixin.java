package net.mcreator.lostcentury.mixins;

import net.mcreator.hakminepiece.procedures.PlayerTransformProcedure;
import net.mcreator.lostcentury.feature.gear5.GearFifth;
import net.mcreator.lostcentury.feature.gear5.GearFifthUnlock;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops the transform procedure when it is used to turn Gear Fifth off,
 * and when it would reach Gear Fifth before it has been unlocked.
 */
@Mixin(value = PlayerTransformProcedure.class, remap = false, priority = 1500)
public class GearFifthTransformMixin {

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void lostcentury$gearFifthOff(LevelAccessor world, Entity entity, CallbackInfo callback) {
		if (!(entity instanceof ServerPlayer player))
			return;
		// Turning Gear Fifth off is handled by GearFifth.off alone, and the procedure never runs.
		if (GearFifth.off(player)) {
			callback.cancel();
			return;
		}
		// Reaching Gear Fifth while still locked is refused.
		if (GearFifthUnlock.wouldReachFifth(player) && !GearFifthUnlock.allowed(player)) {
			// The player is told of the refusal before the procedure is stopped.
			GearFifthUnlock.deny(player);
			callback.cancel();
		}
	}
}
