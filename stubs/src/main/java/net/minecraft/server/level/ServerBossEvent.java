// Stand-in for net.minecraft.server.level.ServerBossEvent (host stand-in: called members only).
// A boss bar and the players it is shown to. The game sends it to their clients; here the host
// lists the bars that show to a player (the console's hud prints them).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
	private static final List<ServerBossEvent> SHOWN = new ArrayList<>();
	private final Set<ServerPlayer> players = new LinkedHashSet<>();

	public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		super(name, color, overlay);
	}

	/** addPlayer */
	public void m_6543_(ServerPlayer player) {
		players.add(player);
		if (!SHOWN.contains(this))
			SHOWN.add(this);
	}

	/** removeAllPlayers */
	public void m_7706_() {
		players.clear();
		SHOWN.remove(this);
	}

	/** Host: the bars the player sees now. */
	public static List<ServerBossEvent> shownTo(ServerPlayer player) {
		return SHOWN.stream().filter(bar -> bar.players.contains(player)).toList();
	}
}
