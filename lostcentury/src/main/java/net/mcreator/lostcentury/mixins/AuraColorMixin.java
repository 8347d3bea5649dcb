package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.client.haki.RyuoAura;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Replaces the entity's team colour with the Ryuo aura colour while
 * the aura is active.
 */
@Mixin(Entity.class)
public class AuraColorMixin {

	/**
	 * With require = 0, loading continues when the target is not matched, and the team colour is
	 * then never replaced.
	 */
	@Inject(method = "m_19876_()I", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
	private void lostcentury$auraColor(CallbackInfoReturnable<Integer> callback) {
		// Setting the return value at HEAD skips the original method entirely.
		if (RyuoAura.active((Entity) (Object) this))
			callback.setReturnValue(RyuoAura.color());
	}
}
