package net.mcreator.lostcentury.client.raid;

import java.util.List;
import java.util.Map;

import net.mcreator.lostcentury.feature.raid.RaidArc;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Holds the server's latest raid table and acts as the single place the open
 * screens read it from.
 */
@OnlyIn(Dist.CLIENT)
public final class ClientRaids {
	private static List<RaidArc> arcs = List.of();
	private static Map<String, RaidNetwork.State> states = Map.of();
	private static boolean raiding;
	private static boolean op;

	private ClientRaids() {
	}

	/**
	 * Stores the raid table the server sent and opens the region browser.
	 */
	public static void open(List<RaidArc> incoming, Map<String, RaidNetwork.State> incomingStates, boolean incomingRaiding, boolean incomingOp) {
		// All four values are replaced together from one server message, and the screens read them
		// live, so each screen sees the new table the next time it lays itself out.
		arcs = incoming;
		states = incomingStates;
		raiding = incomingRaiding;
		op = incomingOp;
		Minecraft mc = Minecraft.m_91087_();
		// Either branch puts up a fresh RegionScreen, so the list always reopens on its first
		// page.
		if (mc.f_91080_ instanceof RegionScreen || mc.f_91080_ instanceof StageScreen)
			mc.m_91152_(new RegionScreen());
		else
			mc.m_91152_(new RegionScreen());
	}

	/** True while a raid is in progress, so the menu can offer cancelling it. */
	public static boolean raiding() {
		return raiding;
	}

	/** True when opening the list should also offer the reward editor. */
	public static boolean op() {
		return op;
	}

	/** Drops the in-raid flag. */
	public static void forgetRaid() {
		raiding = false;
	}

	private static List<RaidNetwork.RewardRow> rewardRows = List.of();

	/** Opens the reward editor over the rows the server sent. */
	public static void openEditor(List<RaidNetwork.RewardRow> rows) {
		// Kept apart from the raid table; open() leaves these rows as they were.
		rewardRows = rows;
		Minecraft mc = Minecraft.m_91087_();
		mc.m_91152_(new RewardListScreen());
	}

	/** The rows the reward editor is showing. */
	public static List<RaidNetwork.RewardRow> rewardRows() {
		return rewardRows;
	}

	public static List<RaidArc> arcs() {
		return arcs;
	}

	/** Looks an arc up by id, or {@code null} when no arc has that id. */
	public static RaidArc arc(String id) {
		// Linear scan; if two arcs share an id, the first one wins.
		for (RaidArc arc : arcs)
			if (arc.id.equals(id))
				return arc;
		return null;
	}

	public static RaidNetwork.State state(String arcId, int stageId) {
		// An unknown stage reads as locked.
		return states.getOrDefault(RaidNetwork.key(arcId, stageId), RaidNetwork.State.LOCKED);
	}

	/**
	 * The code every name lookup on these screens is keyed by.
	 */
	public static String language() {
		return Minecraft.m_91087_().m_91102_().m_264236_();
	}
}
