package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.fruit.FruitTechniques;
import net.mcreator.lostcentury.feature.fruit.GomuGomu;
import net.mcreator.minepiece.procedures.KeyChangeTechniqueDevilFruitProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets the mod's own technique cycling replace the original procedure whenever it handles the fruit.
 */
@Mixin(value = KeyChangeTechniqueDevilFruitProcedure.class, remap = false)
public class TechniqueCycleMixin {

	/**
	 * Runs before the original body; when FruitTechniques.cycle handles the fruit, or GomuGomu.cycle
	 * lands on one of its own techniques, the original is cancelled, otherwise it runs unchanged.
	 */
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void lostcentury$ownCycle(LevelAccessor world, Entity entity, ItemStack devilFruit,
			double selectNumber, double skill, CallbackInfo callback) {
		// A null entity counts as not sneaking but is still passed on to cycle.
		boolean sneak = entity != null && entity.m_6144_();
		if (FruitTechniques.cycle(entity, devilFruit, selectNumber, sneak) || GomuGomu.cycle(entity))
			callback.cancel();
	}
}
