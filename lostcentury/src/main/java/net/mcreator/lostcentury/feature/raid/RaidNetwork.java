package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.google.gson.JsonParser;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.raid.ClientRaids;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The Strawhat's Missions book between client and server: the client's requests (open the book,
 * start or cancel a raid, open the reward editor), an operator's reward edit, and the server's
 * answers (the raid table, the reward rows).
 */
public final class RaidNetwork {
	private RaidNetwork() {
	}

	/** A stage as the book shows it to one player. */
	public enum State {
		LOCKED, OPEN, CLEARED
	}

	/** Sent by ordinal: the same order on both sides. */
	public enum Action {
		OPEN, CANCEL, START, EDIT_OPEN
	}

	/** The key of a stage in the state map and in the saved progress and rewards. */
	public static String key(String arcId, int stageId) {
		return arcId + "/" + stageId;
	}

	/** One stage's clear rewards as the editor shows them; edited when an operator changed them. */
	public record RewardRow(String arc, int stage, double bounty, int experience, String items, boolean edited) {
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(Request.class, Request::encode, Request::new, Request::handle);
		LostCenturyMod.addNetworkMessage(RewardEdit.class, RewardEdit::encode, RewardEdit::new, RewardEdit::handle);
		LostCenturyMod.addNetworkMessage(Table.class, Table::encode, Table::new, Table::handle);
		LostCenturyMod.addNetworkMessage(Editor.class, Editor::encode, Editor::new, Editor::handle);
	}

	/** Operators (level 2) may edit the rewards. */
	private static boolean op(ServerPlayer player) {
		return player.m_20310_(2);
	}

	/** Sends the player the raid table: every arc, his state of each stage, whether he raids, whether he is an operator. */
	private static void sendTable(ServerPlayer player) {
		List<String> ids = new ArrayList<>();
		List<String> sources = new ArrayList<>();
		Map<String, State> states = new HashMap<>();
		for (RaidArc arc : RaidRegistry.INSTANCE.arcs()) {
			ids.add(arc.id);
			sources.add(RaidRegistry.INSTANCE.source(arc.id));
			for (RaidStage stage : arc.stages)
				states.put(key(arc.id, stage.id), RaidProgress.state(player, arc, stage));
		}
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new Table(ids, sources, states, RaidManager.of(player) != null, op(player)));
	}

	/** A request from the book (client to server); arc and stage only for START. */
	public static class Request {
		private final Action action;
		private final String arc;
		private final int stage;

		public Request(Action action, String arc, int stage) {
			this.action = action;
			this.arc = arc;
			this.stage = stage;
		}

		public Request(FriendlyByteBuf buffer) {
			this(buffer.m_130066_(Action.class), buffer.readBoolean() ? buffer.m_130277_() : null, buffer.m_130242_());
		}

		public static void encode(Request message, FriendlyByteBuf buffer) {
			buffer.m_130068_(message.action);
			buffer.writeBoolean(message.arc != null);
			if (message.arc != null)
				buffer.m_130070_(message.arc);
			buffer.m_130130_(message.stage);
		}

		public static void handle(Request message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				switch (message.action) {
					case OPEN -> sendTable(player);
					case CANCEL -> RaidManager.cancel(player);
					case START -> {
						Component refusal = RaidManager.start(player, message.arc, message.stage);
						if (refusal != null)
							player.m_5661_(refusal.m_6881_().m_130940_(ChatFormatting.RED), true);
					}
					case EDIT_OPEN -> {
						if (op(player))
							LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new Editor(RewardOverrides.rows()));
					}
				}
			});
			context.setPacketHandled(true);
		}
	}

	/** An operator's new rewards for a stage (client to server), or a reset to the stage's own. */
	public static class RewardEdit {
		private final String arc;
		private final int stage;
		private final double bounty;
		private final int experience;
		private final String items;
		private final boolean reset;

		public RewardEdit(String arc, int stage, double bounty, int experience, String items, boolean reset) {
			this.arc = arc;
			this.stage = stage;
			this.bounty = bounty;
			this.experience = experience;
			this.items = items;
			this.reset = reset;
		}

		public RewardEdit(FriendlyByteBuf buffer) {
			this(buffer.m_130277_(), buffer.m_130242_(), buffer.readDouble(), buffer.m_130242_(), buffer.m_130136_(512), buffer.readBoolean());
		}

		public static void encode(RewardEdit message, FriendlyByteBuf buffer) {
			buffer.m_130070_(message.arc);
			buffer.m_130130_(message.stage);
			buffer.writeDouble(message.bounty);
			buffer.m_130130_(message.experience);
			buffer.m_130072_(message.items, 512);
			buffer.writeBoolean(message.reset);
		}

		public static void handle(RewardEdit message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null || !op(player) || RaidRegistry.INSTANCE.arc(message.arc) == null)
					return;
				if (message.reset)
					RewardOverrides.reset(message.arc, message.stage);
				else
					RewardOverrides.set(message.arc, message.stage, message.bounty, message.experience, message.items);
			});
			context.setPacketHandled(true);
		}
	}

	/** The raid table (server to client): the arcs as their data files, the stage states and the flags. */
	public static class Table {
		private final List<String> ids;
		private final List<String> sources;
		private final Map<String, State> states;
		private final boolean raiding;
		private final boolean op;

		public Table(List<String> ids, List<String> sources, Map<String, State> states, boolean raiding, boolean op) {
			this.ids = ids;
			this.sources = sources;
			this.states = states;
			this.raiding = raiding;
			this.op = op;
		}

		public Table(FriendlyByteBuf buffer) {
			int count = buffer.m_130242_();
			ids = new ArrayList<>(count);
			sources = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				ids.add(buffer.m_130277_());
				sources.add(buffer.m_130277_());
			}
			int entries = buffer.m_130242_();
			states = new HashMap<>();
			for (int i = 0; i < entries; i++)
				states.put(buffer.m_130277_(), buffer.m_130066_(State.class));
			raiding = buffer.readBoolean();
			op = buffer.readBoolean();
		}

		public static void encode(Table message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.ids.size());
			for (int i = 0; i < message.ids.size(); i++) {
				buffer.m_130070_(message.ids.get(i));
				buffer.m_130070_(message.sources.get(i));
			}
			buffer.m_130130_(message.states.size());
			message.states.forEach((key, state) -> {
				buffer.m_130070_(key);
				buffer.m_130068_(state);
			});
			buffer.writeBoolean(message.raiding);
			buffer.writeBoolean(message.op);
		}

		public static void handle(Table message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				List<RaidArc> arcs = new ArrayList<>();
				for (int i = 0; i < message.ids.size(); i++)
					arcs.add(new RaidArc(message.ids.get(i), JsonParser.parseString(message.sources.get(i)).getAsJsonObject()));
				DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientRaids.open(arcs, message.states, message.raiding, message.op));
			});
			context.setPacketHandled(true);
		}
	}

	/** The reward rows for an operator's editor (server to client). */
	public static class Editor {
		private final List<RewardRow> rows;

		public Editor(List<RewardRow> rows) {
			this.rows = rows;
		}

		public Editor(FriendlyByteBuf buffer) {
			int count = buffer.m_130242_();
			rows = new ArrayList<>(count);
			for (int i = 0; i < count; i++)
				rows.add(new RewardRow(buffer.m_130277_(), buffer.m_130242_(), buffer.readDouble(), buffer.m_130242_(), buffer.m_130136_(512),
						buffer.readBoolean()));
		}

		public static void encode(Editor message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.rows.size());
			for (RewardRow row : message.rows) {
				buffer.m_130070_(row.arc());
				buffer.m_130130_(row.stage());
				buffer.writeDouble(row.bounty());
				buffer.m_130130_(row.experience());
				buffer.m_130072_(row.items(), 512);
				buffer.writeBoolean(row.edited());
			}
		}

		public static void handle(Editor message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientRaids.openEditor(message.rows)));
			context.setPacketHandled(true);
		}
	}
}
