// Stand-in for net.mcreator.minepiece.procedures.SetupAnimationsProcedure (host stand-in: called members only).
// Mine Piece's client side of playing a player animation by name; the host draws no
// player model, so the body does nothing.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.player.Player;
import standin.Mixins;

public class SetupAnimationsProcedure {
	public static void setAnimationClientside(Player player, String animation, boolean override) {
		Object[] args = { player, animation, override };
		if (Mixins.inject(SetupAnimationsProcedure.class, "setAnimationClientside", "HEAD", null, args).isCancelled())
			return;
		Mixins.inject(SetupAnimationsProcedure.class, "setAnimationClientside", "RETURN", null, args);
	}
}
