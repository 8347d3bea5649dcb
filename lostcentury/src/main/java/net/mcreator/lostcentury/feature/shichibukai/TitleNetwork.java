package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.shichibukai.ClientTitles;
import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.feature.rank.KingTitle;
import net.mcreator.lostcentury.feature.rank.Ranks;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Sends each online player's title from the server to all clients.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class TitleNetwork {
	/**
	 * Carries only online players who hold a title; players without one are left out rather than
	 * sent as NONE.
	 */
	public static class Sync {
		private final Map<UUID, Title> titles;

		public Sync(Map<UUID, Title> titles) {
			this.titles = titles;
		}

		/**
		 * Reads in the same order encode writes: a count, then UUID and enum ordinal per entry.
		 */
		public Sync(FriendlyByteBuf buffer) {
			int count = buffer.readVarInt();
			this.titles = new HashMap<>();
			for (int i = 0; i < count; i++)
				this.titles.put(buffer.readUUID(), buffer.readEnum(Title.class));
		}

		public static void encode(Sync message, FriendlyByteBuf buffer) {
			buffer.writeVarInt(message.titles.size());
			for (Map.Entry<UUID, Title> entry : message.titles.entrySet()) {
				buffer.writeUUID(entry.getKey());
				buffer.writeEnum(entry.getValue());
			}
		}

		public static void handle(Sync message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// Client-only, so reference through a supplier the dedicated server
			// never has to resolve.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> ClientTitles.accept(message.titles)));
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Sync.class, Sync::encode, Sync::new, Sync::handle);
		}
	}

	public static void register() {
		Sync.register();
	}

	/**
	 * Pushes who carries which title to every client, and remembers what was
	 * sent so the periodic check can tell when it changes.
	 */
	public static void syncAll(MinecraftServer server) {
		Map<UUID, Title> titles = current(server);
		// Recorded before sending so the periodic check compares against exactly this map.
		lastSent = titles;
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new Sync(titles));
		// Recompute display names so the new prefix shows on players already online.
		refreshNames(server.getPlayerList().getPlayers());
	}

	private static Map<UUID, Title> current(MinecraftServer server) {
		Map<UUID, Title> titles = new HashMap<>();
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			Title title = resolve(player);
			if (title.any())
				titles.put(player.getUUID(), title);
		}
		return titles;
	}

	/** The map last sent. Nothing to correct unless this changes. */
	private static Map<UUID, Title> lastSent = Map.of();

	/** Ticks between checks for changed titles. */
	private static final int INTERVAL = 40;
	private static int tick;

	/** Every so often, push a corrected map if anyone's title changed. */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, otherwise the counter would advance twice per tick.
		if (event.phase != TickEvent.Phase.END) return;
		// Runs every 40 ticks, about two seconds at the normal 20 ticks per second. After overflow
		// the remainder is negative but still reaches zero every 40 ticks.
		if (++tick % INTERVAL != 0) return;

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// With nobody online there is no one to send to; lastSent is kept, and logins sync on
		// their own.
		if (server == null || server.getPlayerList().getPlayers().isEmpty()) return;

		Map<UUID, Title> current = current(server);
		// Map equality compares contents, so a titled player logging out also counts as a change.
		if (!current.equals(lastSent))
			syncAll(server);
	}

	/**
	 * The prefix a player bears: none when the feature is off or nothing is
	 * earned, {@link Title#NONE} when the player chose a bare name, the chosen
	 * title while it is still held, and otherwise the first available one.
	 */
	public static Title resolve(ServerPlayer player) {
		// The order of checks matters. The server switch overrides everything, nothing earned
		// gives NONE even with a stored choice, and a stored NONE hides earned titles.
		if (!TitlePrefix.enabled(player.server)) return Title.NONE;

		var available = available(player);
		if (available.isEmpty()) return Title.NONE;

		Title chosen = TitlePrefix.choice(player);
		if (chosen == Title.NONE) return Title.NONE;

		// Still held: show that one. Otherwise (no choice, or it lapsed) fall
		// back to the first available title.
		if (chosen != null && available.contains(chosen)) return chosen;

		return available.get(0);
	}

	/** The titles this player has earned, in order of precedence. */
	public static List<Title> available(ServerPlayer player) {
		// Precedence is king, fleet admiral, Shichibukai, then great power; the first entry
		// becomes the default in resolve.
		List<Title> titles = new ArrayList<>();
		Title king = KingTitle.of(player);
		if (king.any())
			titles.add(king);
		Titles.State state = Titles.state(player.server);
		if (player.getUUID().equals(state.fleetAdmiral()))
			titles.add(Title.FLEET_ADMIRAL);
		if (state.seat(player.getUUID()).isPresent())
			titles.add(Title.SHICHIBUKAI);
		// The top rank of the player's organization, if held.
		Title power = greatPower(player);
		if (power.any())
			titles.add(power);
		return titles;
	}

	private static Title greatPower(ServerPlayer player) {
		// A player with no organization is treated as a pirate.
		return switch (HakminePieceBridge.organization(player).orElse(HakminePieceBridge.Organization.PIRATE)) {
			// Pirate king takes precedence over yonko, so at most one great-power title is added.
			case PIRATE -> Ranks.has(player, "pirate_king") ? Title.PIRATE_KING
					: (Ranks.has(player, "yonko") ? Title.YONKO : Title.NONE);
			case MARINE -> Ranks.has(player, "admiral") ? Title.ADMIRAL : Title.NONE;
			case REVOLUTIONARY -> Ranks.has(player, "supreme_commander") ? Title.REVOLUTIONARY_LEADER
					: Title.NONE;
		};
	}

	/**
	 * Earning an advancement can change a player's titles, so sync right away
	 * instead of waiting for the periodic check.
	 */
	@SubscribeEvent
	public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
		if (event.getEntity() instanceof ServerPlayer player)
			syncAll(player.server);
	}

	/**
	 * Force everyone's display name to be recomputed, so {@link TitlePrefix}'s
	 * {@link PlayerEvent.NameFormat} re-runs and the new prefix shows up.
	 */
	public static void refreshNames(Iterable<? extends Player> players) {
		for (Player player : players)
			player.refreshDisplayName();
	}

	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		// Syncs everyone so the new player receives the full map and others see the new player's
		// prefix.
		if (event.getEntity() instanceof ServerPlayer player)
			syncAll(player.server);
	}
}
