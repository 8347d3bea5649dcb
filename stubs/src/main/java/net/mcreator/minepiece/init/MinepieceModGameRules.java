// Stand-in for net.mcreator.minepiece.init.MinepieceModGameRules (host stand-in: called members only).
// Mine Piece registers these when it loads; here register() does it, once.
package net.mcreator.minepiece.init;

import net.minecraft.world.level.GameRules;

public class MinepieceModGameRules {
	public static GameRules.Key<GameRules.BooleanValue> MINEPIECE_PVP;
	/** The bounty cap, in hundreds of millions of Berries. */
	public static GameRules.Key<GameRules.IntegerValue> MINEPIECE_PLAYER_BOUNTY_LIMIT;

	public static void register() {
		if (MINEPIECE_PVP != null)
			return;
		MINEPIECE_PVP = GameRules.m_46189_("minepiecePvp", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
		MINEPIECE_PLAYER_BOUNTY_LIMIT = GameRules.m_46189_("minepiecePlayerBountyLimit", GameRules.Category.PLAYER,
				GameRules.IntegerValue.m_46312_(30));
	}
}
