package net.mcreator.lostcentury.mixins;

import java.util.function.Consumer;
import java.util.function.Function;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Keeps CPM's model render manager away from addon models: holder reads on them
 * return the given fallback and holder writes on them are skipped.
 */
@Mixin(targets = "com.tom.cpm.shared.model.render.ModelRenderManager", remap = false)
public class CpmHolderMixin {

	/**
	 * Returning the fallback at HEAD means the reader never runs and no holder is created, even
	 * with create set.
	 */
	@Inject(method = "getHolderSafe(Ljava/lang/Object;Ljava/lang/String;Ljava/util/function/Function;Ljava/lang/Object;Z)Ljava/lang/Object;",
			at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void lostcentury$skipAddonModelReading(Object model, String name, Function<?, ?> reader,
			Object fallback, boolean create, CallbackInfoReturnable<Object> cir) {
		if (isAddonModel(model)) {
			cir.setReturnValue(fallback);
		}
	}

	/**
	 * The action is never called for addon models, whatever create says.
	 */
	@Inject(method = "getHolderSafe(Ljava/lang/Object;Ljava/lang/String;Ljava/util/function/Consumer;Z)V",
			at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private void lostcentury$skipAddonModelWriting(Object model, String name, Consumer<?> action,
			boolean create, CallbackInfo ci) {
		if (isAddonModel(model)) {
			ci.cancel();
		}
	}

	// Models whose classes live under net.mcreator.* count as addon models.
	@Unique
	private static boolean isAddonModel(Object model) {
		// A null model is never treated as an addon model. The trailing dot matches only packages
		// under net.mcreator, not a name that merely starts with those letters.
		return model != null && model.getClass().getName().startsWith("net.mcreator.");
	}
}
