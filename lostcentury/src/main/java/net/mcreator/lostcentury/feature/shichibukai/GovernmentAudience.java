package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.shichibukai.AudienceScreen;
import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.feature.raid.RaidManager;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The audience with the Government. The options shown depend on the player's side.
 *
 * <ul>
 *   <li>Pirate: may join the Shichibukai (or resign from them), or bring the Marineford raid.</li>
 *   <li>Other non-Marine sides: may bring the raid.</li>
 *   <li>Marine: may challenge Akainu himself.</li>
 * </ul>
 */
public final class GovernmentAudience {
	private GovernmentAudience() {
	}

	/** Raid arc and stage started from the audience. */
	public static final String MARINEFORD_ARC = "marineford";
	/**
	 * The stage passed to RaidManager.start when the audience opens Marineford.
	 */
	public static final int MARINEFORD_STAGE = 1;

	public enum Option {
		BECOME_SHICHIBUKAI, RESIGN_SHICHIBUKAI, MARINEFORD_RAID, CHALLENGE_AKAINU
	}

	/** Opens the audience screen for the player. */
	public static void open(ServerPlayer player, AkainuEnvoyEntity envoy) {
		List<Option> options = optionsFor(player);
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new Menu(options, envoy.m_19879_(), Titles.state(player.f_8924_).free(), Titles.state(player.f_8924_).abolished()));
	}

	public static List<Option> optionsFor(ServerPlayer player) {
		List<Option> options = new ArrayList<>();
		// A player with no organization counts as a pirate, so he is offered join or resign plus
		// the raid.
		HakminePieceBridge.Organization side = HakminePieceBridge.organization(player).orElse(HakminePieceBridge.Organization.PIRATE);
		// Marines get only the challenge and are never offered the raid.
		if (side == HakminePieceBridge.Organization.MARINE) {
			options.add(Option.CHALLENGE_AKAINU);
			return options;
		}
		if (side == HakminePieceBridge.Organization.PIRATE) {
			/* A sitting Shichibukai may only resign; anyone else may join. */
			if (Titles.isShichibukai(player))
				options.add(Option.RESIGN_SHICHIBUKAI);
			else
				options.add(Option.BECOME_SHICHIBUKAI);
		}
		// Every non-Marine side can bring the raid.
		options.add(Option.MARINEFORD_RAID);
		return options;
	}

	/** Applies the chosen option. Returns the message for the player. */
	public static Component apply(ServerPlayer player, Option option) {
		// The choice comes from the client, and the player's side or title may have changed since
		// the menu was built, so it is checked again against the current options.
		if (!optionsFor(player).contains(option))
			return Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED);
		return switch (option) {
			case BECOME_SHICHIBUKAI -> becomeShichibukai(player);
			case RESIGN_SHICHIBUKAI -> resign(player);
			case MARINEFORD_RAID -> marineford(player);
			case CHALLENGE_AKAINU -> FleetAdmiralDuel.challenge(player);
		};
	}

	private static Component becomeShichibukai(ServerPlayer player) {
		double bounty = MinePieceBridge.getBounty(player);
		Optional<Titles.Refusal> refusal = Titles.grantShichibukai(player, bounty);
		if (refusal.isPresent())
			return switch (refusal.get()) {
				case ABOLISHED -> Component.m_237115_("lostcentury.audience.abolished").m_130940_(ChatFormatting.RED);
				case FULL -> Component.m_237115_("lostcentury.audience.full").m_130940_(ChatFormatting.RED);
				// IS_ADMIRAL and ALREADY have no message of their own and share the generic
				// refusal.
				case IS_ADMIRAL, ALREADY -> Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED);
			};
		// The appointment is broadcast to every player. Only the welcome line goes to the player
		// himself.
		player.m_20194_().m_6846_().m_240416_(
				Component.m_237110_("lostcentury.shichibukai.appointed", player.m_5446_())
						.m_130940_(ChatFormatting.LIGHT_PURPLE), false);
		return Component.m_237115_("lostcentury.shichibukai.welcome").m_130940_(ChatFormatting.LIGHT_PURPLE);
	}

	/** Gives up the player's Shichibukai seat. */
	private static Component resign(ServerPlayer player) {
		Titles.revokeShichibukai(player.f_8924_, player.m_20148_());
		player.m_20194_().m_6846_().m_240416_(
				Component.m_237110_("lostcentury.shichibukai.resigned", player.m_5446_())
						.m_130940_(ChatFormatting.GRAY), false);
		return Component.m_237115_("lostcentury.shichibukai.free").m_130940_(ChatFormatting.YELLOW);
	}

	private static Component marineford(ServerPlayer player) {
		/* Marineford: the raid opens at its first stage. */
		Component refusal = RaidManager.start(player, MARINEFORD_ARC, MARINEFORD_STAGE);
		// Null means the raid started. Anything else is the refusal, shown in red.
		if (refusal != null)
			return refusal.m_6881_().m_130940_(ChatFormatting.RED);
		/* Bringing Marineford against the Government takes the crown with it, once the war begins. */
		if (Titles.isShichibukai(player))
			Titles.revokeShichibukai(player.f_8924_, player.m_20148_());
		dismissEnvoys(player);
		return Component.m_237115_("lostcentury.audience.war")
				.m_130940_(ChatFormatting.DARK_RED);
	}

	/** The envoys leave the moment the war begins. */
	private static void dismissEnvoys(ServerPlayer player) {
		// Uses a 64-block radius, much wider than the 8-block reach of nearEnvoy. This only runs
		// after the raid has started.
		for (Entity entity : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(64.0))) {
			if (entity instanceof AkainuEnvoyEntity envoy)
				envoy.m_146870_();
		}
	}

	/** Opens the audience on the client. */
	public static class Menu {
		private final List<Option> options;
		private final int envoyId;
		private final int freeSeats;
		private final boolean abolished;

		public Menu(List<Option> options, int envoyId, int freeSeats, boolean abolished) {
			this.options = options;
			this.envoyId = envoyId;
			this.freeSeats = freeSeats;
			this.abolished = abolished;
		}

		public Menu(FriendlyByteBuf buffer) {
			// Wire order: varint count, one enum per option, varint envoy id, varint free seats,
			// then a boolean. It must match encode exactly.
			int count = buffer.m_130242_();
			this.options = new ArrayList<>(count);
			for (int i = 0; i < count; i++)
				this.options.add(buffer.m_130066_(Option.class));
			this.envoyId = buffer.m_130242_();
			this.freeSeats = buffer.m_130242_();
			this.abolished = buffer.readBoolean();
		}

		public static void encode(Menu message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.options.size());
			for (Option option : message.options)
				buffer.m_130068_(option);
			buffer.m_130130_(message.envoyId);
			buffer.m_130130_(message.freeSeats);
			buffer.writeBoolean(message.abolished);
		}

		public static void handle(Menu message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// enqueueWork opens the screen on the main thread. DistExecutor keeps the client-only
			// screen from loading on a dedicated server.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> AudienceScreen.open(message.options, message.freeSeats, message.abolished)));
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Menu.class, Menu::encode, Menu::new, Menu::handle);
		}
	}

	/** The option the player picked in the audience screen. */
	public static class Choice {
		private final Option option;

		public Choice(Option option) {
			this.option = option;
		}

		/**
		 * Enums travel by ordinal. Reordering Option changes what each number means, so client and
		 * server must have the same constant order.
		 */
		public Choice(FriendlyByteBuf buffer) {
			this.option = buffer.m_130066_(Option.class);
		}

		public static void encode(Choice message, FriendlyByteBuf buffer) {
			buffer.m_130068_(message.option);
		}

		public static void handle(Choice message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				/* La opción sólo vale estando el enviado delante. */
				if (!nearEnvoy(player))
					return;
				// The reply goes to this player's chat only. False means it is not shown in the
				// action bar.
				player.m_5661_(apply(player, message.option), false);
			});
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Choice.class, Choice::encode, Choice::new, Choice::handle);
		}
	}

	/** Whether an envoy is within reach of the player. */
	private static boolean nearEnvoy(ServerPlayer player) {
		// Uses the same 8-block radius as FleetAdmiralDuel.envoyNear, so a challenge that
		// passes here also finds an envoy there.
		for (Entity entity : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(8.0))) {
			if (entity instanceof AkainuEnvoyEntity)
				return true;
		}
		return false;
	}

	public static void register() {
		Menu.register();
		Choice.register();
	}

	/** A fresh Government Orders item. */
	public static ItemStack orders() {
		// A new stack on every call, so each caller hands out its own.
		return new ItemStack(LostCenturyModItems.GOVERNMENT_ORDERS.get());
	}
}
