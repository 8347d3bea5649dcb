package net.mcreator.lostcentury.feature.morph;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Morph packets. {@link Request} asks the server for a morph (null clears it); {@link Sync} tells
 * the clients which morph a player wears, either the chosen one or the automatic one (beast or NPC
 * hybrid).
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class MorphNetwork {

	public static void register() {
		LostCenturyMod.addNetworkMessage(Request.class, Request::encode, Request::new, Request::handle);
		LostCenturyMod.addNetworkMessage(Sync.class, Sync::encode, Sync::new, Sync::handle);
	}

	/** Server → the player and everyone tracking them: the automatic morph, or null for none. */
	public static void broadcastAuto(ServerPlayer player, ResourceLocation entity) {
		// A beast form changes the eye line MorphSize gives, on this side as well.
		player.m_6210_();
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new Sync(player.m_20148_(), entity, true));
	}

	/** Server → the player and everyone tracking them: the chosen morph, or null for none. */
	private static void broadcastChosen(ServerPlayer player, ResourceLocation entity) {
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
				new Sync(player.m_20148_(), entity, false));
	}

	/** A joining player learns the morph saved on them. */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		ResourceLocation id = MorphState.get(player);
		if (id == null)
			return;
		player.m_6210_();
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new Sync(player.m_20148_(), id, false));
	}

	private static void writeId(FriendlyByteBuf buffer, ResourceLocation id) {
		buffer.writeBoolean(id != null);
		if (id != null)
			buffer.m_130085_(id);
	}

	private static ResourceLocation readId(FriendlyByteBuf buffer) {
		return buffer.readBoolean() ? buffer.m_130281_() : null;
	}

	/** Client → server: wear this entity's body; null takes the morph off. */
	public static class Request {

		private final ResourceLocation id;

		public Request(ResourceLocation id) {
			this.id = id;
		}

		public Request(FriendlyByteBuf buffer) {
			this.id = readId(buffer);
		}

		public static void encode(Request message, FriendlyByteBuf buffer) {
			writeId(buffer, message.id);
		}

		public static void handle(Request message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				// An id that names no registered entity type is ignored, and the morph stays as it was.
				if (message.id != null && !MorphState.isValid(message.id))
					return;
				MorphState.set(player, message.id);
				// MorphSize sizes the player from the new morph.
				player.m_6210_();
				broadcastChosen(player, message.id);
			});
			context.setPacketHandled(true);
		}
	}

	/** Server → client: the morph a player wears; {@code auto} tells the automatic one from the chosen one. */
	public static class Sync {

		private final UUID player;
		private final ResourceLocation id;
		private final boolean auto;

		Sync(UUID player, ResourceLocation id, boolean auto) {
			this.player = player;
			this.id = id;
			this.auto = auto;
		}

		public Sync(FriendlyByteBuf buffer) {
			this.player = buffer.m_130259_();
			this.id = readId(buffer);
			this.auto = buffer.readBoolean();
		}

		public static void encode(Sync message, FriendlyByteBuf buffer) {
			buffer.m_130077_(message.player);
			writeId(buffer, message.id);
			buffer.writeBoolean(message.auto);
		}

		public static void handle(Sync message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> Client.apply(message)));
			context.setPacketHandled(true);
		}
	}

	/** Client-only side of {@link Sync}, kept apart so a dedicated server never loads Minecraft. */
	private static final class Client {

		static void apply(Sync message) {
			if (message.auto)
				MorphState.putClientAuto(message.player, message.id);
			else
				MorphState.putClient(message.player, message.id);
			// The client sizes its copy of the player from the client view, so it is resized too.
			Minecraft minecraft = Minecraft.m_91087_();
			if (minecraft.f_91073_ == null)
				return;
			Player player = minecraft.f_91073_.m_46003_(message.player);
			if (player != null)
				player.m_6210_();
		}
	}
}
