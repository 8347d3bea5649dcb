package net.mcreator.lostcentury.mixins;

import net.mcreator.hakminepiece.procedures.SkillChangeGear2Procedure;
import net.mcreator.lostcentury.feature.gear5.GearFifthUnlock;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes the gear-change procedure read the player's bounty as zero
 * while Gear Fifth has not been unlocked.
 */
@Mixin(value = SkillChangeGear2Procedure.class, remap = false)
public class GearFifthUnlockMixin {

	/**
	 * Every read of PlayerBounty inside execute passes through here. The handler gets the field's
	 * owner first, then the arguments of execute.
	 */
	@Redirect(method = "execute", at = @At(value = "FIELD", target = "Lnet/mcreator/minepiece/network/MinepieceModVariables$PlayerVariables;PlayerBounty:D", opcode = Opcodes.GETFIELD), remap = false)
	private static double lostcentury$requireOnigashima(MinepieceModVariables.PlayerVariables variables, LevelAccessor world, Entity entity) {
		// Entities that are not server players keep their real bounty.
		if (!(entity instanceof ServerPlayer player) || GearFifthUnlock.allowed(player))
			return variables.PlayerBounty;
		// Locked: no bounty counts toward the check.
		return 0;
	}
}
