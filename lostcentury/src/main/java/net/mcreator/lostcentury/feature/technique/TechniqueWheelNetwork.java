/*
 * Carries the technique wheel's three messages between client and server. An Ask from the client
 * makes the server collect the sender's techniques from CharacterTechniques. The server resolves
 * each name to text and replies with a List_ sent to that player alone. The client passes List_
 * entries to TechniqueWheelScreen. A Pick sends back only a slot number, which the server checks
 * against the player's own techniques before committing. register must run before any of these
 * messages is sent.
 */
package net.mcreator.lostcentury.feature.technique;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.technique.TechniqueWheelScreen;
import net.mcreator.lostcentury.feature.character.CharacterTechniques;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The technique wheel's messages: Ask (client to server) asks for the player's techniques, List
 * (server to client) carries them to the wheel, Pick (client to server) selects one.
 */
public final class TechniqueWheelNetwork {

	/** One technique of the wheel: its slot and its name as the server resolved it. */
	public record Entry(int slot, String name) {
	}

	private TechniqueWheelNetwork() {
	}

	public static class Ask {
		public Ask() {
		}

		/**
		 * Ask carries no data, so this constructor and encode read and write nothing.
		 */
		public Ask(FriendlyByteBuf buffer) {
		}

		public static void encode(Ask message, FriendlyByteBuf buffer) {
		}

		public static void handle(Ask message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// enqueueWork moves the work onto the main server thread, because network handlers run
			// off it; the packet is marked handled right away, outside the task.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				// getSender is null when the packet does not come from a player, and then no reply
				// is sent.
				if (player == null)
					return;
				// The name key is turned into a plain string here, so the client receives text
				// rather than a key.
				List<Entry> entries = new ArrayList<>();
				for (CharacterTechniques.Technique technique : CharacterTechniques.of(player))
					entries.add(new Entry(technique.slot(), Component.m_237115_(technique.nameKey()).getString()));
				LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new List_(entries));
			});
			context.setPacketHandled(true);
		}
	}

	/** The player's techniques, in slot order. */
	public static class List_ {
		private final List<Entry> entries;

		public List_(List<Entry> entries) {
			this.entries = entries;
		}

		/**
		 * Reads what encode writes, in the same order: a count, then one slot and name pair per
		 * entry. A count of 0 gives an empty list.
		 */
		public List_(FriendlyByteBuf buffer) {
			this.entries = new ArrayList<>();
			for (int i = buffer.m_130242_(); i > 0; i--)
				entries.add(new Entry(buffer.m_130242_(), buffer.m_130277_()));
		}

		public static void encode(List_ message, FriendlyByteBuf buffer) {
			// The size goes first so the reader knows how many pairs follow.
			buffer.m_130130_(message.entries.size());
			for (Entry entry : message.entries) {
				buffer.m_130130_(entry.slot());
				buffer.m_130070_(entry.name());
			}
		}

		public static void handle(List_ message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// DistExecutor runs the screen call only on the client, so a dedicated server never
			// touches the screen class.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> TechniqueWheelScreen.accept(message.entries)));
			context.setPacketHandled(true);
		}
	}

	/** The technique picked on the wheel, by slot. */
	public static class Pick {
		private final int slot;

		public Pick(int slot) {
			this.slot = slot;
		}

		public Pick(FriendlyByteBuf buffer) {
			// The slot is whatever the client sent, and Pick's handler checks it.
			this.slot = buffer.m_130242_();
		}

		public static void encode(Pick message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.slot);
		}

		public static void handle(Pick message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// A slot the player has no technique for does nothing. The loop does not break, so if
			// two techniques share a slot, the procedure runs once for each.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				// Only a technique the player has; it is committed as the technique cycles commit.
				for (CharacterTechniques.Technique technique : CharacterTechniques.of(player))
					if (technique.slot() == message.slot)
						TechniqueDecideProcedure.execute(player, false, technique.physical(), technique.cost(), technique.slot(),
								Component.m_237115_(technique.nameKey()).getString());
			});
			context.setPacketHandled(true);
		}
	}

	/**
	 * Each message is registered with its encoder, its buffer constructor as decoder, and its
	 * handler.
	 */
	public static void register() {
		LostCenturyMod.addNetworkMessage(Ask.class, Ask::encode, Ask::new, Ask::handle);
		LostCenturyMod.addNetworkMessage(List_.class, List_::encode, List_::new, List_::handle);
		LostCenturyMod.addNetworkMessage(Pick.class, Pick::encode, Pick::new, Pick::handle);
	}
}
