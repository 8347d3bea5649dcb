/*
 * Runs BaseRaids.enter at the start of the raid flag procedure and BaseRaids.leave at its end, so
 * that whatever BaseRaids sets up for the entity lasts exactly one run.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.raid.BaseRaids;
import net.mcreator.minepiece.procedures.RaidFlagRightclickedProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Brackets the raid flag procedure: BaseRaids is told which entity enters before
// it runs and is released again when it returns.
@Mixin(value = RaidFlagRightclickedProcedure.class, remap = false)
public class BaseRaidFlagMixin {
	/**
	 * Both handlers must take the target's parameters in this order (world, two doubles, entity)
	 * followed by the callback info.
	 */
	private static final String TARGET = "execute(Lnet/minecraft/world/level/LevelAccessor;DDLnet/minecraft/world/entity/Entity;)V";

	@Inject(method = TARGET, at = @At("HEAD"), require = 0, remap = false)
	private static void lostcentury$enter(LevelAccessor world, double x, double z, Entity entity, CallbackInfo ci) {
		BaseRaids.enter(world, entity);
	}

	/**
	 * RETURN only fires on normal returns, so if the procedure throws, leave is not called.
	 */
	@Inject(method = TARGET, at = @At("RETURN"), require = 0, remap = false)
	private static void lostcentury$leave(LevelAccessor world, double x, double z, Entity entity, CallbackInfo ci) {
		BaseRaids.leave();
	}
}
