/*
 * Injects at RETURN, so RocksGear.give runs only after the selection procedure has done its own
 * work.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.hakminepiece.procedures.SelectRocksProcedure;
import net.mcreator.lostcentury.feature.character.RocksGear;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives Rocks' gear once the Rocks selection procedure has run.
 */
@Mixin(value = SelectRocksProcedure.class, remap = false)
public class SelectRocksGearMixin {

	@Inject(method = "execute", at = @At("RETURN"), remap = false)
	private static void lostcentury$gear(LevelAccessor world, Entity entity, CallbackInfo callback) {
		// Unlike the other hooks here, no ServerPlayer check guards this call; any entity is
		// passed on.
		RocksGear.give(entity);
	}
}
