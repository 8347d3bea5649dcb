package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.HaoshokuOverwhelm;
import net.mcreator.lostcentury.feature.haki.HaoshokuShout;
import net.mcreator.minepiece.procedures.KeyHaoshokuHakiOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Adds the Haoshoku shout and burst at the start of MinePiece's Haoshoku key
// procedure; the original procedure still runs afterwards.
@Mixin(value = KeyHaoshokuHakiOnKeyPressedProcedure.class, remap = false)
public class HaoshokuKeyMixin {

	/**
	 * The handler takes only an Entity, so it fits an execute with a single Entity parameter.
	 */
	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void lostcentury$shout(Entity entity, CallbackInfo ci) {
		// Only server players get the shout and burst; the original procedure still runs either
		// way.
		if (!(entity instanceof ServerPlayer player))
			return;
		// Only players allowed to use Haoshoku get the shout.
		if (!MinePieceBridge.canUseHaoshoku(player))
			return;
		// The shout comes first and the burst follows, both before the original key handling.
		HaoshokuShout.shout(player);
		HaoshokuOverwhelm.burst(player);
	}
}
