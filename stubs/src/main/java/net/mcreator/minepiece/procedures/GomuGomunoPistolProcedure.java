// Stand-in for net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure (host stand-in: called members only).
// Mine Piece's Gomu Gomu no Pistol; it reads the stored "Damage" of the player's persistent data,
// which it logs as the damage it deals.
// Mixin target: the listed mixins run at HEAD and RETURN.
package net.mcreator.minepiece.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import standin.Mixins;

public class GomuGomunoPistolProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		Object[] args = { world, x, y, z, entity };
		if (Mixins.inject(GomuGomunoPistolProcedure.class, "execute", "HEAD", null, args).isCancelled())
			return;
		standin.Output.line("[minepiece] Gomu Gomu no Pistol, damage " + entity.getPersistentData().m_128459_("Damage"));
		Mixins.inject(GomuGomunoPistolProcedure.class, "execute", "RETURN", null, args);
	}
}
