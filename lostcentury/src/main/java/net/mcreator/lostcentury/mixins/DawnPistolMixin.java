/*
 * Runs at the head of the pistol procedure, so that procedure reads an already scaled Damage value
 * from the player's persistent data.
 */
package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.character.Strikes;
import net.mcreator.lostcentury.feature.fruit.GomuGomu;
import net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Boosts Gomu Gomu no Pistol's stored damage while in Gear Fifth,
 * unless a strike charge is being held.
 */
@Mixin(value = GomuGomunoPistolProcedure.class, remap = false)
public class DawnPistolMixin {

	/**
	 * Multiplier on stored Damage: 10.0 becomes 18.0.
	 */
	private static final double DAWN = 1.8;

	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void lostcentury$dawnPistol(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo callback) {
		// Non-server entities leave Damage untouched.
		if (!(entity instanceof ServerPlayer player))
			return;
		if (!GomuGomu.inGearFifth(player) || Strikes.holding(player))
			return;
		CompoundTag data = player.getPersistentData();
		// Nothing here resets Damage, so each call multiplies again: 10 → 18 → 32.4.
		data.m_128347_("Damage", data.m_128459_("Damage") * DAWN);
	}

}
