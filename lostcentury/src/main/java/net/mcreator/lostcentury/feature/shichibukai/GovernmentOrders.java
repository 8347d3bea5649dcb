/*
 * Carries the Fleet Admiral's orders between server and client. open snapshots the current seats
 * into a Menu packet for the client's OrdersScreen. The screen answers with a Command packet,
 * which the server runs on its main thread only after confirming the sender holds the Fleet
 * Admiral title. Summons, Buster Call and abolish need no target, while a revoke needs the UUID of
 * the seat to strip.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.shichibukai.OrdersScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The Fleet Admiral's Government Orders: strip or abolish the Shichibukai seats, and call in
 * forces or a Buster Call.
 */
public final class GovernmentOrders {
	private GovernmentOrders() {
	}

	/**
	 * Sent by ordinal through the buffer's enum read and write, so client and server must share
	 * this order; reordering or inserting constants changes what a sent number means.
	 */
	public enum Action { REVOKE, ABOLISH, SUMMON_WARLORDS, SUMMON_ADMIRALS, BUSTER_CALL, SUMMON_BATTALION }

	/** Sends the current seats to the player's orders screen. */
	public static void open(ServerPlayer player) {
		// The seat list and the abolished flag come from this one state, so the menu shows a
		// consistent picture.
		Titles.State state = Titles.state(player.f_8924_);
		List<Titles.Seat> seats = state.seats();
		List<UUID> ids = new ArrayList<>(seats.size());
		List<String> names = new ArrayList<>(seats.size());
		for (Titles.Seat seat : seats) {
			ids.add(seat.id());
			names.add(seat.name());
		}
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new Menu(ids, names, state.abolished()));
	}

	/** The seats shown to the Fleet Admiral: who is sitting. */
	public static class Menu {
		/**
		 * ids and names are parallel: index i of each describes the same seat, and encode walks
		 * names using the ids' size.
		 */
		private final List<UUID> ids;
		private final List<String> names;
		private final boolean abolished;

		public Menu(List<UUID> ids, List<String> names, boolean abolished) {
			this.ids = ids;
			this.names = names;
			this.abolished = abolished;
		}

		public Menu(FriendlyByteBuf buffer) {
			// Reads in the order encode writes: a count, then that many id/name pairs, then the
			// abolished flag.
			int count = buffer.m_130242_();
			this.ids = new ArrayList<>(count);
			this.names = new ArrayList<>(count);
			for (int i = 0; i < count; i++) {
				this.ids.add(buffer.m_130259_());
				// The 32-character limit matches the one encode uses, so both sides agree on the
				// name format.
				this.names.add(buffer.m_130136_(32));
			}
			this.abolished = buffer.readBoolean();
		}

		public static void encode(Menu message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.ids.size());
			for (int i = 0; i < message.ids.size(); i++) {
				buffer.m_130077_(message.ids.get(i));
				buffer.m_130072_(message.names.get(i), 32);
			}
			buffer.writeBoolean(message.abolished);
		}

		public static void handle(Menu message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> OrdersScreen.open(message.ids, message.names, message.abolished)));
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Menu.class, Menu::encode, Menu::new, Menu::handle);
		}
	}

	/** What the Fleet Admiral chose to do with his seats. */
	public static class Command {
		private final Action action;
		/**
		 * Only REVOKE reads this; every other action returns before reaching it, so null is fine
		 * for them.
		 */
		private final UUID target;

		public Command(Action action, UUID target) {
			this.action = action;
			this.target = target;
		}

		public Command(FriendlyByteBuf buffer) {
			this.action = buffer.m_130066_(Action.class);
			// A presence flag precedes the UUID, so a null target travels as a single false and
			// comes back as null.
			this.target = buffer.readBoolean() ? buffer.m_130259_() : null;
		}

		public static void encode(Command message, FriendlyByteBuf buffer) {
			buffer.m_130068_(message.action);
			buffer.writeBoolean(message.target != null);
			if (message.target != null)
				buffer.m_130077_(message.target);
		}

		public static void handle(Command message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// Queued onto the server's main thread because the work reads and changes titles and
			// world state.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				// Every action is gated here, so a Command from a player without the seat only
				// earns the refusal message.
				if (!Titles.isFleetAdmiral(player)) {
					player.m_5661_(Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED), false);
					return;
				}
				/* Convocar a los Shichibukai. */
				if (message.action == Action.SUMMON_WARLORDS) {
					player.m_5661_(AllyCall.summon(player, AllyCall.Troop.WARLORDS), false);
					return;
				}

				/* Convocar a sus Almirantes. */
				if (message.action == Action.SUMMON_ADMIRALS) {
					player.m_5661_(AllyCall.summon(player, AllyCall.Troop.ADMIRALS), false);
					return;
				}

				if (message.action == Action.SUMMON_BATTALION) {
					player.m_5661_(AllyCall.summon(player, AllyCall.Troop.BATTALION), false);
					return;
				}
				/* Orden de ejecución. */
				if (message.action == Action.BUSTER_CALL) {
					player.m_5661_(BusterCall.order(player), false);
					return;
				}

				if (message.action == Action.ABOLISH) {
					Titles.abolish(player.f_8924_);
					player.m_20194_().m_6846_().m_240416_(
							Component.m_237115_("lostcentury.shichibukai.abolished")
									.m_130940_(ChatFormatting.DARK_RED), false);
					return;
				}
				// Only REVOKE gets this far; without a target it is dropped with no message.
				if (message.target == null)
					return;
				// The broadcast fires only when revokeShichibukai returns a seat, so an unknown
				// UUID changes nothing and announces nothing.
				Titles.revokeShichibukai(player.f_8924_, message.target)
						.ifPresent(seat -> player.m_20194_().m_6846_().m_240416_(
								Component.m_237110_("lostcentury.shichibukai.stripped", seat.name())
										.m_130940_(ChatFormatting.YELLOW), false));
			});
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Command.class, Command::encode, Command::new, Command::handle);
		}
	}

	public static void register() {
		Menu.register();
		Command.register();
	}
}
