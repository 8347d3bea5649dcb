// Stand-in for net.minecraft.server.network.ServerGamePacketListenerImpl (host stand-in: called members only).
// The player's connection: packets sent to the client are kept in order (nothing goes on a wire).
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
	private final MinecraftServer server;
	/** player */
	public final ServerPlayer f_9743_;
	private final List<Packet<?>> sent = new ArrayList<>();

	public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
		this.server = server;
		this.f_9743_ = player;
	}

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this(server, null, player);
	}

	/** send */
	public void m_9829_(Packet<?> packet) {
		sent.add(packet);
	}

	public void send(Packet<?> packet) {
		m_9829_(packet);
	}

	/** Host: the packets sent so far, oldest first. */
	public List<Packet<?>> sent() {
		return sent;
	}
}
