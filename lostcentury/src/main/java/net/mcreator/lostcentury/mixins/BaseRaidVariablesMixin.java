package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.raid.BaseRaids;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Hands every fetched MapVariables to BaseRaids so it can swap in per-crew raid
// state, and lets BaseRaids take over syncing when it handles it per crew.
@Mixin(value = MinepieceModVariables.MapVariables.class, remap = false)
public class BaseRaidVariablesMixin {

	/**
	 * At RETURN the result is never replaced, so any per-crew swap happens inside the instance the
	 * original get produced.
	 */
	@Inject(method = "get(Lnet/minecraft/world/level/LevelAccessor;)Lnet/mcreator/minepiece/network/MinepieceModVariables$MapVariables;",
			at = @At("RETURN"), require = 0, remap = false)
	private static void lostcentury$swapRaid(LevelAccessor world, CallbackInfoReturnable<MinepieceModVariables.MapVariables> cir) {
		// Called on every get, including repeated fetches of the same world.
		BaseRaids.swap(world, cir.getReturnValue());
	}

	// The default sync is skipped whenever BaseRaids reports it synced itself.
	@Inject(method = "syncData(Lnet/minecraft/world/level/LevelAccessor;)V", at = @At("HEAD"),
			cancellable = true, require = 0, remap = false)
	private void lostcentury$syncPerCrew(LevelAccessor world,
			CallbackInfo ci) {
		// Cast through Object because the mixin class is not statically a MapVariables; cancelling
		// at HEAD skips the whole default sync.
		if (BaseRaids.syncPerCrew(world, (MinepieceModVariables.MapVariables) (Object) this)) {
			ci.cancel();
		}
	}
}
