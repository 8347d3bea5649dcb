package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.CharacterTechniques;
import net.mcreator.lostcentury.feature.character.KnockbackCharge;
import net.mcreator.lostcentury.feature.clash.PhysicalClash;
import net.mcreator.lostcentury.feature.fruit.GomuGomu;
import net.mcreator.minepiece.procedures.AttackWeakProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Cancels MinePiece's weak attack while a knockback charge is held;
 * otherwise records the swing for physical clashes, applies the Gear
 * Fifth charge floor and periodically logs the charge state.
 */
@Mixin(value = AttackWeakProcedure.class, remap = false)
public class KnockbackAttackMixin {

	private static final double CHARGE_CAP = 5.0;

	private static final double CHARGE_STEP = 0.5;
	// Minimum cnt6 charge while in Gear Fifth.
	private static final double GEAR_FIFTH_FLOOR = 3.0;

	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, remap = false)
	private static void lostcentury$markKnockback(LevelAccessor world, double x, double y, double z, Entity entity, CallbackInfo callback) {
		if (!(entity instanceof ServerPlayer player))
			return;
		// While the charge is held, the weak attack does not run and the swing is not recorded.
		if (KnockbackCharge.holding(player)) {
			callback.cancel();
			return;
		}
		// The swing is recorded before the charge floor is applied.
		PhysicalClash.swung(player);
		charge(player);
		// The log reads the data after the floor has been applied.
		CompoundTag data = player.getPersistentData();
		// Log every tenth tick only.
		if (player.f_19797_ % 10 == 0)
			LostCenturyMod.LOGGER.debug("[carga] {} skill={} press={} cnt6={} cnt5={} cnt1={} nome='{}'",
					player.m_36316_().getName(), data.m_128459_("skill"), data.m_128471_("PRESS_Z"), data.m_128459_("cnt6"),
					data.m_128459_("cnt5"), data.m_128459_("cnt1"), MinePieceBridge.selectedTechniqueName(player));
	}

	// Raises the cnt6 charge to the Gear Fifth floor.
	private static void charge(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		// Math.max only ever raises the charge: 1.5 becomes 3.0, while 4.0 stays 4.0.
		if (GomuGomu.inGearFifth(player))
			data.m_128347_("cnt6", Math.max(GEAR_FIFTH_FLOOR, data.m_128459_("cnt6")));
	}

	private static boolean ours(ServerPlayer player) {
		return !CharacterTechniques.of(player).isEmpty();
	}
}
