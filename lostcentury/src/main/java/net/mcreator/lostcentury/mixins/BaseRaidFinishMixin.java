package net.mcreator.lostcentury.mixins;

import java.util.List;

import net.mcreator.lostcentury.feature.raid.BaseRaids;
import net.mcreator.minepiece.procedures.RaidChangedPlayerNumberProcedure;
import net.mcreator.minepiece.procedures.RaidEntitySpawnProcedure;
import net.mcreator.minepiece.procedures.RaidFinishProcedure;
import net.mcreator.minepiece.procedures.RaidStartProcedure;
import net.mcreator.minepiece.procedures.RaiderFoundEnemyProcedure;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// Narrows the player and entity lookups of the MinePiece raid procedures through
// BaseRaids; require = 0 keeps the hooks optional if a target signature changes.
@Mixin(value = {
		RaidFinishProcedure.class, RaidChangedPlayerNumberProcedure.class, RaidStartProcedure.class,
		RaidEntitySpawnProcedure.class, RaiderFoundEnemyProcedure.class
}, remap = false)
public class BaseRaidFinishMixin {
	// Signature of the single-argument execute; both redirects apply to it.
	private static final String TARGET = "execute(Lnet/minecraft/world/level/LevelAccessor;)V";
	// Only the player lookup also hooks this Entity overload; the entity lookup below does not.
	private static final String TARGET_ENTITY = "execute(Lnet/minecraft/world/level/LevelAccessor;Lnet/minecraft/world/entity/Entity;)V";

	// The players a raid looks at, filtered by BaseRaids.
	@Redirect(method = {TARGET, TARGET_ENTITY}, require = 0, remap = false,
			at = @At(value = "INVOKE", remap = false,
					target = "Lnet/minecraft/world/level/LevelAccessor;m_6907_()Ljava/util/List;"))
	private static List<? extends Player> lostcentury$ourCrew(LevelAccessor world) {
		// The original player lookup still runs; BaseRaids narrows its result, so the procedure
		// only ever sees the returned list.
		return BaseRaids.ourPlayers(world.m_6907_());
	}

	// The entities a raid iterates, filtered by BaseRaids.
	@Redirect(method = TARGET, require = 0, remap = false, at = @At(value = "INVOKE", remap = false,
			target = "Lnet/minecraft/server/level/ServerLevel;m_8583_()Ljava/lang/Iterable;"))
	private static Iterable<Entity> lostcentury$ourField(ServerLevel level) {
		// The full entity iteration is still fetched first; the raid loop then walks only what
		// BaseRaids passes on.
		return BaseRaids.ourEntities(level.m_8583_());
	}
}
