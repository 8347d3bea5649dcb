package net.mcreator.lostcentury.mixins;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.mcreator.lostcentury.feature.character.RocksGear;
import net.mcreator.lostcentury.feature.haki.HaoshokuSounds;
import net.mcreator.minepiece.procedures.SelectedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * On character selection, takes off Rocks' gear and, unless JoyBoy is
 * the one being applied, JoyBoy's gear too, then picks the haoshoku
 * voice for the chosen character.
 */
@Mixin(value = SelectedProcedure.class, remap = false)
public class CharacterChosenMixin {

	@Inject(method = "execute", at = @At("HEAD"), remap = false)
	private static void lostcentury$dropJoyBoy(LevelAccessor world, Entity entity, CallbackInfo callback) {
		if (!(entity instanceof ServerPlayer player))
			return;
		// Rocks' gear always comes off first, even when JoyBoy is being applied.
		RocksGear.strip(player);
		if (JoyBoy.isApplying()) {
			// JoyBoy is being put on: use his own voice.
			voice(player, HaoshokuSounds.indexOf("joyboy"));
			return;
		}
		// JoyBoy's gear is removed only when some other character is chosen.
		JoyBoy.remove(player);
		// Otherwise the voice follows the character MinePiece has selected.
		voice(player, HaoshokuSounds.forCharacter(MinePieceBridge.getSkill(player)));
	}

	/**
	 * A negative index means no voice matched, so the current choice stays as it is.
	 */
	private static void voice(ServerPlayer player, int index) {
		if (index < 0)
			return;
		HaoshokuSounds.choose(player, index);
	}
}
