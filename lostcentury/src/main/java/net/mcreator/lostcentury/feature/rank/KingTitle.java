package net.mcreator.lostcentury.feature.rank;

import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.feature.shichibukai.Title;
import net.minecraft.server.level.ServerPlayer;

/**
 * The king of a side: the player who holds the top rank of his organization's ladder in
 * {@link Ranks}. A player with no organization counts as a pirate, as the titles do.
 */
public final class KingTitle {
	private KingTitle() {
	}

	/** The king title in the colour of the player's side, or NONE when he is not its king. */
	public static Title of(ServerPlayer player) {
		HakminePieceBridge.Organization side = HakminePieceBridge.organization(player).orElse(HakminePieceBridge.Organization.PIRATE);
		String top = switch (side) {
			case PIRATE -> "pirate_king";
			case MARINE -> "imu";
			case REVOLUTIONARY -> "supreme_commander";
		};
		return Ranks.has(player, top) ? Title.kingOf(side) : Title.NONE;
	}
}
