package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.haki.HaoshokuOverwhelm;
import net.mcreator.lostcentury.feature.haki.HaoshokuShout;
import net.mcreator.minepiece.procedures.KeyHaoshokuHakiOnKeyPressedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = KeyHaoshokuHakiOnKeyPressedProcedure.class, remap = false)
public class HaoshokuKeyMixin {

	// Pressing the Haoshoku Haki key shouts and triggers the Overwhelm burst.
	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void lostcentury$shout(Entity entity, CallbackInfo callback) {
		// Only server players shout; any other entity goes straight on to the original procedure.
		if (!(entity instanceof ServerPlayer player)) return;
		// The shout runs before the burst, and neither one cancels, so the base Haoshoku key
		// handling still follows.
		HaoshokuShout.shout(player);
		HaoshokuOverwhelm.burst(player);
	}
}
