/*
 * Keeps operator edits of stage rewards in saved data on the overworld, one compound per
 * "arc/stage" key. effective lays an edit over the stage's own rewards; set replaces the edit and
 * reset removes it, after RaidNetwork has checked the sender is an operator and the arc exists.
 * rows gathers every stage's current rewards for the editor.
 */
package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

/** The stage rewards as an operator edited them, saved with the world; a stage with no edit gives its own. */
public final class RewardOverrides {
	private static final String DATA_NAME = "lostcentury_raid_rewards";

	private RewardOverrides() {
	}

	/** The rewards clearing the stage gives now. */
	public static RaidStage.Rewards effective(String arcId, RaidStage stage) {
		CompoundTag edit = edit(arcId, stage.id);
		if (edit == null)
			return stage.rewards;
		// An edit replaces bounty, xp and items, but the display lines always come from the
		// stage's data file.
		return new RaidStage.Rewards(edit.m_128459_("bounty"), edit.m_128451_("xp"), edit.m_128461_("items"), stage.rewards.display);
	}

	public static void set(String arcId, int stageId, double bounty, int experience, String items) {
		CompoundTag edit = new CompoundTag();
		edit.m_128347_("bounty", bounty);
		edit.m_128405_("xp", experience);
		edit.m_128359_("items", items);
		State state = state();
		// A new edit replaces any earlier one for the stage whole; marking dirty gets it written
		// on the next save.
		state.edits.m_128365_(RaidNetwork.key(arcId, stageId), edit);
		state.m_77762_();
	}

	public static void reset(String arcId, int stageId) {
		State state = state();
		// Removing a key that is not there changes nothing; either way the stage gives its own
		// rewards again.
		state.edits.m_128473_(RaidNetwork.key(arcId, stageId));
		state.m_77762_();
	}

	/** Every stage of every arc with its rewards now, for the editor. */
	public static List<RaidNetwork.RewardRow> rows() {
		List<RaidNetwork.RewardRow> rows = new ArrayList<>();
		for (RaidArc arc : RaidRegistry.INSTANCE.arcs()) {
			for (RaidStage stage : arc.stages) {
				RaidStage.Rewards rewards = effective(arc.id, stage);
				rows.add(new RaidNetwork.RewardRow(arc.id, stage.id, rewards.bounty, rewards.experience, rewards.items,
						edit(arc.id, stage.id) != null));
			}
		}
		return rows;
	}

	private static CompoundTag edit(String arcId, int stageId) {
		State state = state();
		String key = RaidNetwork.key(arcId, stageId);
		// With no running server there is no state, so every stage reads as unedited and keeps its
		// file rewards.
		return state == null || !state.edits.m_128441_(key) ? null : state.edits.m_128469_(key);
	}

	private static State state() {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		return server == null ? null : server.m_129880_(Level.f_46428_).m_8895_().m_164861_(State::load, State::new, DATA_NAME);
	}

	public static class State extends SavedData {
		private CompoundTag edits = new CompoundTag();

		static State load(CompoundTag tag) {
			State state = new State();
			// A save without "edits" yields an empty compound, so no stage starts edited.
			state.edits = tag.m_128469_("edits");
			return state;
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128365_("edits", edits);
			return tag;
		}
	}
}
