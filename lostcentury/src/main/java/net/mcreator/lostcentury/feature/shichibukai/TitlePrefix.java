package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.shichibukai.ClientTitles;
import net.mcreator.lostcentury.client.shichibukai.PrefixScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Shows a player's title before their name, in the display name and the tab list.
 *
 * <p>It does this by formatting the <em>vanilla</em> display name at the source
 * ({@link PlayerEvent.NameFormat}), so the prefix comes along wherever that
 * name is read.</p>
 *
 * <p>The title is decided on the server; clients only receive the result.</p>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class TitlePrefix {
	@SubscribeEvent
	public static void onNameFormat(PlayerEvent.NameFormat event) {
		Title title = of(event.getEntity());
		if (!title.any()) return;

		// Decorating the vanilla display name makes the prefix follow that name wherever it is
		// read.
		event.setDisplayname(decorate(title, event.getDisplayname()));
	}

	@SubscribeEvent
	public static void onTabList(PlayerEvent.TabListNameFormat event) {
		Title title = of(event.getEntity());
		if (!title.any()) return;

		// The tab list name may not have been set yet; the plain name is the fallback.
		Component name = event.getDisplayName() != null ? event.getDisplayName()
				: event.getEntity().getName();
		event.setDisplayName(decorate(title, name));
	}

	/** {@code [Rank] name}, with the rank in its title's own color. */
	private static MutableComponent decorate(Title title, Component name) {
		// Only called when title.any() holds, so the key is never NONE's null. For SHICHIBUKAI it
		// gives gray brackets, the translated title in light purple, then the name.
		return Component.literal("[").withStyle(ChatFormatting.DARK_GRAY)
				.append(Component.translatable(title.key()).withStyle(title.color()))
				.append(Component.literal("] ").withStyle(ChatFormatting.DARK_GRAY))
				.append(name);
	}

	/**
	 * The title to show for any player: from the synced cache on a client,
	 * resolved directly on the server.
	 */
	public static Title of(Player player) {
		if (player == null) return Title.NONE;
		UUID id = player.getUUID();
		// DistExecutor keeps ClientTitles from being resolved on a dedicated server.
		if (player.level().isClientSide())
			return DistExecutor.unsafeCallWhenOn(Dist.CLIENT,
					() -> () -> ClientTitles.of(id));
		MinecraftServer server = player.getServer();
		// Any other server-side player gets no title.
		if (server != null && player instanceof ServerPlayer online)
			return TitleNetwork.resolve(online);
		return Title.NONE;
	}

	// === Server-wide switch, saved with the world. Defaults to on. ===

	public static boolean enabled(MinecraftServer server) {
		return state(server).enabled;
	}

	public static void setEnabled(MinecraftServer server, boolean value) {
		State state = state(server);
		state.enabled = value;
		// Marked dirty so the switch is written with the world; syncAll then updates every client
		// at once.
		state.setDirty();
		TitleNetwork.syncAll(server);
	}

	// === Which title a player wears, when they hold more than one ===
	//
	// Personal, so it lives in the player's own data.

	/** Key of the choice inside the player's {@code PlayerPersisted} compound. */
	private static final String CHOICE_KEY = "lostcentury_prefix_choice";

	/**
	 * The title chosen, or {@code null} for the default.
	 *
	 * <p>{@link Title#NONE} is a real choice (someone may want their name bare),
	 * distinct from never having chosen at all.</p>
	 */
	public static Title choice(Player player) {
		// Missing NBT entries read as an empty compound and an empty string, so never having
		// chosen returns null.
		String stored = player.getPersistentData().getCompound("PlayerPersisted").getString(CHOICE_KEY);
		if (stored.isEmpty()) return null;
		try {
			// Stored by name(), so valueOf is the matching read.
			return Title.valueOf(stored);
		} catch (IllegalArgumentException gone) {
			// A title removed from the enum, say — fall back rather than crash.
			return null;
		}
	}

	/**
	 * Choose the title worn, or {@code null} to let the default show.
	 *
	 * <p>No availability check is done here; callers pass only allowed titles.</p>
	 */
	public static void setChoice(ServerPlayer player, Title title) {
		CompoundTag data = player.getPersistentData();
		// getCompound returns a fresh, unattached compound when the key is absent, which is why it
		// is put back below.
		CompoundTag persisted = data.getCompound("PlayerPersisted");
		if (title == null)
			persisted.remove(CHOICE_KEY);
		else
			persisted.putString(CHOICE_KEY, title.name());
		data.put("PlayerPersisted", persisted);

		TitleNetwork.syncAll(player.server);
	}

	/** Open the chooser on the player's client. */
	public static void openMenu(ServerPlayer player) {
		// Sends current availability with the raw stored choice, which may no longer be among
		// them.
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new Menu(TitleNetwork.available(player), choice(player)));
	}

	// === Networking — the menu and its answers ===
	//
	// Client-only code is kept behind {@code DistExecutor}, where the dedicated
	// server does not resolve it.

	/** What the opener shows, and what is currently chosen. */
	public static class Menu {
		private final List<Title> available;
		/** Null when no choice is made. */
		private final Title chosen;

		public Menu(List<Title> available, Title chosen) {
			this.available = available;
			this.chosen = chosen;
		}

		public Menu(FriendlyByteBuf buffer) {
			int count = buffer.readVarInt();
			this.available = new ArrayList<>(count);
			for (int i = 0; i < count; i++)
				this.available.add(buffer.readEnum(Title.class));
			// The flag separates "no choice" from a title; a chosen NONE is sent as an enum, not
			// as null.
			this.chosen = buffer.readBoolean() ? buffer.readEnum(Title.class) : null;
		}

		public static void encode(Menu message, FriendlyByteBuf buffer) {
			buffer.writeVarInt(message.available.size());
			for (Title title : message.available)
				buffer.writeEnum(title);
			buffer.writeBoolean(message.chosen != null);
			if (message.chosen != null)
				buffer.writeEnum(message.chosen);
		}

		public static void handle(Menu message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> PrefixScreen.open(message.available, message.chosen)));
			context.setPacketHandled(true);
		}
	}

	/** {@code null} title = back to the default, symmetric with how the menu reports it. */
	public static class Choice {
		private final Title title;

		public Choice(Title title) {
			this.title = title;
		}

		public Choice(FriendlyByteBuf buffer) {
			this.title = buffer.readBoolean() ? buffer.readEnum(Title.class) : null;
		}

		public static void encode(Choice message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.title != null);
			if (message.title != null)
				buffer.writeEnum(message.title);
		}

		public static void handle(Choice message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				// Without a sending player there is no one to store the choice for.
				if (player == null) return;

				// Only accept what is actually on offer — the client is not to be
				// taken at its word about what it may wear.
				Title wanted = message.title;
				// Null and NONE are always allowed. A title not on offer resets to the default
				// rather than keeping the previous choice.
				boolean allowed = wanted == null || wanted == Title.NONE
						|| TitleNetwork.available(player).contains(wanted);
				setChoice(player, allowed ? wanted : null);
			});
			context.setPacketHandled(true);
		}
	}

	/** Asks the server to open the chooser. */
	public static class Request {
		public Request() {
		}

		/**
		 * The message carries no payload; its arrival is the whole request.
		 */
		public Request(FriendlyByteBuf buffer) {
		}

		public static void encode(Request message, FriendlyByteBuf buffer) {
		}

		public static void handle(Request message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player != null)
					openMenu(player);
			});
			context.setPacketHandled(true);
		}
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(Menu.class, Menu::encode, Menu::new, Menu::handle);
		LostCenturyMod.addNetworkMessage(Choice.class, Choice::encode, Choice::new, Choice::handle);
		LostCenturyMod.addNetworkMessage(Request.class, Request::encode, Request::new, Request::handle);
	}

	/**
	 * {@code /lostcenturyprefix} — opens the chooser for a player, or reports the
	 * server-wide state otherwise; {@code on}/{@code off} toggle the prefix
	 * server-wide and need permission level 2.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		var command = Commands.literal("lostcenturyprefix")
				// No argument: a player gets the chooser; everyone else is told
				// whether the prefix is on.
				.executes(ctx -> {
					// getPlayer is null for non-player sources such as the console or command
					// blocks.
					ServerPlayer self = ctx.getSource().getPlayer();
					if (self == null) {
						boolean on = TitlePrefix.enabled(ctx.getSource().getServer());
						ctx.getSource().sendSuccess(
								() -> Component.translatable(on ? "lostcentury.command.prefix_on" : "lostcentury.command.prefix_off"),
								false);
						return 1;
					}
					openMenu(self);
					return 1;
				});

		// Builds the "on" and "off" subcommands; each lambda captures its own enable value.
		for (boolean enable : new boolean[]{true, false}) {
			command = command.then(Commands
					.literal(enable ? "on" : "off")
					.requires(source -> source.hasPermission(2))
					.executes(ctx -> {
						TitlePrefix.setEnabled(ctx.getSource().getServer(), enable);
						ctx.getSource().sendSuccess(
								() -> Component.translatable(enable ? "lostcentury.command.prefix_on" : "lostcentury.command.prefix_off"),
								true);
						return 1;
					}));
		}
		event.getDispatcher().register(command);
	}

	private static final String DATA_NAME = "lostcentury_king_title";

	private static State state(MinecraftServer server) {
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		// Kept on the overworld's data storage, so there is one switch per server whatever
		// dimension the player is in.
		return overworld.getDataStorage().computeIfAbsent(State::load, State::new, DATA_NAME);
	}

	public static class State extends SavedData {
		private boolean enabled = true;

		static State load(CompoundTag tag) {
			State state = new State();
			// Absent key = never toggled = on.
			state.enabled = !tag.contains("enabled") || tag.getBoolean("enabled");
			return state;
		}

		@Override
		public CompoundTag save(CompoundTag tag) {
			tag.putBoolean("enabled", this.enabled);
			return tag;
		}
	}
}
