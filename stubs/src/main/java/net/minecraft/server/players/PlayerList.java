// Stand-in for net.minecraft.server.players.PlayerList (host stand-in: called members only).
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	/** Host: a player logs in. */
	public void add(ServerPlayer player) {
		if (!players.contains(player))
			players.add(player);
	}

	/** Host: a player logs out. */
	public void remove(ServerPlayer player) {
		players.remove(player);
	}

	/** getPlayers */
	public List<ServerPlayer> m_11314_() {
		return Collections.unmodifiableList(players);
	}

	/** getPlayer(uuid): null when that player is not online. */
	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer player : players)
			if (player.m_20148_().equals(uuid))
				return player;
		return null;
	}

	/** getPlayerByName (any case) */
	public ServerPlayer m_11255_(String name) {
		for (ServerPlayer player : players)
			if (player.m_7755_().getString().equalsIgnoreCase(name))
				return player;
		return null;
	}

	/** getPlayerAdvancements: the player's progress, kept for the server's life. */
	public PlayerAdvancements m_11296_(ServerPlayer player) {
		return advancements.computeIfAbsent(player.m_20148_(), id -> new PlayerAdvancements(player));
	}

	public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
		return m_11296_(player);
	}

	/** broadcastSystemMessage: to every player, in chat or (overlay) on the action bar. */
	public void m_240416_(Component message, boolean overlay) {
		for (ServerPlayer player : new ArrayList<>(players))
			player.sendSystemMessage(message, overlay);
	}

	public void broadcastSystemMessage(Component message, boolean overlay) {
		m_240416_(message, overlay);
	}

	public List<ServerPlayer> getPlayers() {
		return m_11314_();
	}

	/** getPlayer(UUID) */
	public ServerPlayer m_11259_(UUID uuid) {
		return getPlayer(uuid);
	}
}
