// Stand-in for net.mcreator.minepiece.procedures.KeyHaoshokuHakiOnKeyPressedProcedure (host stand-in: called members only).
// Mine Piece's Haoshoku key; what Mine Piece does with it is not read back, so the body does nothing.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import standin.Mixins;

public class KeyHaoshokuHakiOnKeyPressedProcedure {
	public static void execute(Entity entity) {
		Object[] args = { entity };
		if (Mixins.inject(KeyHaoshokuHakiOnKeyPressedProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		Mixins.inject(KeyHaoshokuHakiOnKeyPressedProcedure.class, "execute", "RETURN", null, args);
	}
}
