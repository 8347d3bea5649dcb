package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.feature.raid.BaseRaids;
import net.mcreator.minepiece.procedures.ExecuteCommandProcedure;
import net.mcreator.minepiece.procedures.RaidBossAppearanceProcedure;
import net.mcreator.minepiece.procedures.RaiderDieProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Scopes the commands and broadcast messages of these raid procedures to the
// crew chosen by BaseRaids.
@Mixin(value = {
		ExecuteCommandProcedure.class, RaidBossAppearanceProcedure.class, RaiderDieProcedure.class
}, remap = false)
public class BaseRaidScreenMixin {

	// BaseRaids returns the same command to leave it alone, null to drop it, or a
	// rewritten command that is run scoped instead of the original.
	@Inject(method = "execute(Lnet/minecraft/world/level/LevelAccessor;Ljava/lang/String;)V",
			at = @At("HEAD"), cancellable = true, require = 0, remap = false)
	private static void lostcentury$crewCommand(LevelAccessor world, String command, CallbackInfo ci) {
		// BaseRaids returns the same instance, null, or a rewritten command.
		String scoped = BaseRaids.crewCommand(command);
		// Reference comparison: only the identical instance means untouched; an equal but new
		// string still counts as rewritten and runs scoped.
		if (scoped == command) {
			return;
		}
		// Cancelled before anything runs, so the original command never executes, both when
		// dropped and when rewritten.
		ci.cancel();
		if (scoped != null) {
			BaseRaids.runScoped(world, scoped);
		}
	}

	// Broadcasts go to everyone only when BaseRaids does not deliver them itself.
	@Redirect(method = TARGET_ENTITY, require = 0, remap = false, at = @At(value = "INVOKE", remap = false,
			target = "Lnet/minecraft/server/players/PlayerList;m_240416_(Lnet/minecraft/network/chat/Component;Z)V"))
	private static void lostcentury$crewChat(PlayerList list,
			Component component, boolean actionBar) {
		// A true result means BaseRaids delivered the message itself; on false the server-wide
		// broadcast runs with the same actionBar flag.
		if (!BaseRaids.crewChat(component, actionBar)) {
			list.m_240416_(component, actionBar);
		}
	}

	// Constant, so the annotation above can use it despite being declared later; the command hook
	// targets the String overload instead.
	private static final String TARGET_ENTITY =
			"execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)V";
}
