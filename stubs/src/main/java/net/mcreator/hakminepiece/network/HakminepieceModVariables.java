// Stand-in for net.mcreator.hakminepiece.network.HakminepieceModVariables (host stand-in: called members only).
// Attached to players by the host, like Mine Piece's variables.
package net.mcreator.hakminepiece.network;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class HakminepieceModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	public static class PlayerVariables {
		/** 0 pirate, 1 marine, 2 revolutionary. */
		public double organization = 0;
		/** Hakmine Piece's player form (5 Gear 5). */
		public double form = 0;
		/** Whether Hakmine Piece's Ryuo is on. */
		public boolean ryuo = false;
	}
}
