/*
 * Observation sight runs as one request and reply. The client sends Ask with an entity id. The
 * server handles it on its own thread, looks that id up in the sender's level and, if it is a
 * living entity, replies with Will to that sender alone. Will carries the same id and
 * MinePieceBridge.haoshokuLevel of the target. The client then passes both numbers to
 * ObservationEsp.will.
 */
package net.mcreator.lostcentury.feature.haki;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.haki.ObservationEsp;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Observation sight: the client asks about the entity it aims at; the server answers its will (Haoshoku level). */
public final class ObservationNetwork {
	private ObservationNetwork() {
	}

	public static void register() {
		// Will is registered alongside Ask, since every Ask the server answers produces a Will
		// back to the client.
		LostCenturyMod.addNetworkMessage(Ask.class, Ask::encode, Ask::new, Ask::handle);
		LostCenturyMod.addNetworkMessage(Will.class, Will::encode, Will::new, Will::handle);
	}

	/** Client to server: the entity the sight is on. */
	public static class Ask {
		private final int entity;

		public Ask(int entity) {
			this.entity = entity;
		}

		public Ask(FriendlyByteBuf buffer) {
			this.entity = buffer.readInt();
		}

		public static void encode(Ask message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entity);
		}

		public static void handle(Ask message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// The lookup and the reply are enqueued, so they run on the server's main thread and
			// not on the network thread that decoded the packet.
			context.enqueueWork(() -> {
				ServerPlayer player = context.getSender();
				// Nothing is sent back when the sender is gone, the id matches no entity in the
				// sender's level, or the entity is not living, so the client simply gets no
				// answer.
				if (player != null && player.m_9236_().m_6815_(message.entity) instanceof LivingEntity target)
					LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
							new Will(message.entity, MinePieceBridge.haoshokuLevel(target)));
			});
			context.setPacketHandled(true);
		}
	}

	/** Server to client: the asked entity's will. */
	public static class Will {
		private final int entity;
		private final int will;

		public Will(int entity, int will) {
			this.entity = entity;
			this.will = will;
		}

		public Will(FriendlyByteBuf buffer) {
			// The id is read before the will, in the order encode writes them; reordering either
			// side swaps the two ints.
			this(buffer.readInt(), buffer.readInt());
		}

		public static void encode(Will message, FriendlyByteBuf buffer) {
			buffer.writeInt(message.entity);
			buffer.writeInt(message.will);
		}

		public static void handle(Will message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ObservationEsp.will(message.entity, message.will)));
			context.setPacketHandled(true);
		}
	}
}
