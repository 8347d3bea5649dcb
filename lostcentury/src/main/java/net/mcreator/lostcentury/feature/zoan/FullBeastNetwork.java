/*
 * The client sends an empty packet, and the server flips the player's stored Full Beast flag with
 * a status message. Switching off always succeeds, while switching on requires canTransform.
 * Buffs, flight and the model are applied later by the periodic tick pass.
 */
package net.mcreator.lostcentury.feature.zoan;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** Client-to-server request to toggle Full Beast. */
public class FullBeastNetwork {

	public FullBeastNetwork() {
	}

	/**
	 * The packet carries no payload, so nothing is read or written.
	 */
	public FullBeastNetwork(FriendlyByteBuf buffer) {
	}

	public static void encode(FullBeastNetwork message, FriendlyByteBuf buffer) {
	}

	public static void handle(FullBeastNetwork message, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// The state change runs on the server thread rather than the network thread.
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// The sender is null when the packet did not come from a player connection.
			if (player == null)
				return;
			if (FullBeastState.isActive(player)) {
				FullBeastState.set(player, false);
				player.m_5661_(net.minecraft.network.chat.Component.m_237115_("lostcentury.message.beast_off")
						.m_130940_(net.minecraft.ChatFormatting.GRAY), true);
				return;
			}
			// Full Beast needs a beast fruit and the hybrid form.
			if (!FullBeastForms.canTransform(player)) {
				player.m_5661_(net.minecraft.network.chat.Component.m_237115_("lostcentury.message.beast_needs_hybrid")
						.m_130940_(net.minecraft.ChatFormatting.GRAY), true);
				return;
			}
			FullBeastState.set(player, true);
			player.m_5661_(net.minecraft.network.chat.Component.m_237115_("lostcentury.message.beast_on")
					.m_130940_(net.minecraft.ChatFormatting.GOLD), true);
		});
		// The packet is marked handled right away, before the queued work runs.
		context.setPacketHandled(true);
	}

	/**
	 * This must run during setup, before any client sends the packet.
	 */
	public static void register() {
		LostCenturyMod.addNetworkMessage(FullBeastNetwork.class, FullBeastNetwork::encode, FullBeastNetwork::new,
				FullBeastNetwork::handle);
	}

}
