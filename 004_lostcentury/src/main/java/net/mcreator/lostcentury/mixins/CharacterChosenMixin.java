package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.mcreator.minepiece.procedures.SelectedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SelectedProcedure.class, remap = false)
public class CharacterChosenMixin {

	// Choosing a character drops Joy Boy, unless Joy Boy itself is being applied.
	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void lostcentury$dropJoyBoy(LevelAccessor world, Entity entity, CallbackInfo callback) {
		// Other entities and non-server players pass through untouched, and the original procedure
		// runs either way.
		if (!(entity instanceof ServerPlayer player)) return;
		// Without this guard, a selection made while Joy Boy is being applied would remove Joy Boy
		// straight away.
		if (JoyBoy.isApplying()) return;
		JoyBoy.remove(player);
	}
}
