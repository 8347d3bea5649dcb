/*
 * Carries one boolean from client to server and, on the server, routes it to one of two toggles:
 * true flips the Haoshoku stun flag, false flips the player's owned passive, and each path then
 * sends the player a translated message with the new state. The buffer constructor and encode must
 * stay symmetric, with one boolean written and one read. register hands encode, the buffer
 * constructor and handle to the mod's channel.
 */
package net.mcreator.lostcentury.feature.passive;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

// Client -> server keybind requests. shift=false -> passive toggle; shift=true -> Haoshoku stun toggle.
public class PassiveNetwork {

	private final boolean shift;

	public PassiveNetwork(boolean shift) {
		this.shift = shift;
	}

	public PassiveNetwork(FriendlyByteBuf buffer) {
		this.shift = buffer.readBoolean();
	}

	public static void encode(PassiveNetwork message, FriendlyByteBuf buffer) {
		buffer.writeBoolean(message.shift);
	}

	public static void handle(PassiveNetwork message, java.util.function.Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// The toggles are queued with enqueueWork so that they run on the main server thread
		// rather than on the network thread.
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			// A null sender means no server player sent the packet, so nothing is toggled.
			if (player == null)
				return;
			if (message.shift)
				toggleHaoshokuStun(player);
			else
				togglePassive(player);
		});
		// The packet is marked handled at once, before the queued work has run.
		context.setPacketHandled(true);
	}

	// Flip the Haoshoku Haki stun mode and tell the player the new state.
	public static void toggleHaoshokuStun(ServerPlayer player) {
		boolean on = PassiveSkills.toggleHaoshokuStun(player);
		player.m_5661_(net.minecraft.network.chat.Component
				.m_237115_(on ? "lostcentury.message.haoshoku_stun_on" : "lostcentury.message.haoshoku_stun_off")
				.m_130940_(on ? net.minecraft.ChatFormatting.GREEN : net.minecraft.ChatFormatting.GRAY), false);
	}

	// Server-validated: re-check ownership against live MinePiece state, then toggle.
	public static void togglePassive(ServerPlayer player) {
		// Ownership is checked here only so that the red "no passive" message can be sent. toggle
		// repeats the check and returns empty in the same case.
		java.util.Optional<PassiveSkills.Passive> passive = PassiveSkills.of(player);
		if (passive.isEmpty()) {
			player.m_5661_(net.minecraft.network.chat.Component.m_237115_("lostcentury.message.no_passive")
					.m_130940_(net.minecraft.ChatFormatting.RED), false);
			return;
		}
		java.util.Optional<Boolean> now = PassiveSkills.toggle(player);
		if (now.isEmpty())
			return;
		// For rubber_world the key is "lostcentury.passive.rubber_world", which fills the argument
		// of the passive_on or passive_off message.
		net.minecraft.network.chat.Component name = net.minecraft.network.chat.Component
				.m_237115_(passive.get().nameKey());
		player.m_5661_(net.minecraft.network.chat.Component
				.m_237110_(now.get() ? "lostcentury.message.passive_on" : "lostcentury.message.passive_off", name)
				.m_130940_(now.get() ? net.minecraft.ChatFormatting.GREEN : net.minecraft.ChatFormatting.GRAY), false);
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(PassiveNetwork.class, PassiveNetwork::encode, PassiveNetwork::new,
				PassiveNetwork::handle);
	}
}
