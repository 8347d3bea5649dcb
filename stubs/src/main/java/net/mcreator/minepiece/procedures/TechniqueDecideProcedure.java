// Stand-in for net.mcreator.minepiece.procedures.TechniqueDecideProcedure (host stand-in: called members only).
// Selects a technique: its slot in the "skill" tag, its name and cost in the player variables.
package net.mcreator.minepiece.procedures;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.world.entity.Entity;

public class TechniqueDecideProcedure {
	public static void execute(Entity entity, boolean haki, boolean physical, double cost, double slot, String name) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("skill", slot);
		entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
			vars.p_skillName = name;
			vars.p_cost = cost;
			vars.PlayerSelectCost = cost;
			vars.syncPlayerVariables(entity);
		});
	}
}
