// Stand-in for net.mcreator.minepiece.network.MinepieceModVariables (host stand-in: called members only).
// The host attaches one PlayerVariables to the server player and hands the same object to the client
// player, which stands in for Mine Piece's own sync packet.
package net.mcreator.minepiece.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class MinepieceModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	/** The fields Lost Century reads and writes. */
	public static class PlayerVariables {
		/** Fighting-style id (618 Rocks, 1 Zoro, 3 Kaido...). */
		public double PlayerSkill1 = 0;
		public double PlayerEnergy = 0;
		public double PlayerEnergyMAX = 0;
		public ItemStack PlayerDevilFruit = ItemStack.f_41583_;
		public boolean UseDevilAbilities = false;
		public String p_skillName = "";
		public double p_cost = 0;
		public double PlayerSelectCost = 0;
		public double player_form = 0;
		/** In thousands of Berries. */
		public double PlayerBounty = 0;
		public double PlayerBountyLimit = 0;
		public double ExpSupremeKing = 0;
		/** Battle mode (Mine Piece's combat stance key). */
		public boolean BattleMode = false;
		/** The selected technique is locked: the technique keys keep it. */
		public boolean LockTechnique = false;

		/** Mine Piece sends the variables to the client here; the stand-in's client shares this object. */
		public void syncPlayerVariables(Entity entity) {
		}
	}
}
