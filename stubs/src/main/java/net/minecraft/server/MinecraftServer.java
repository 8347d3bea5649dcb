// Stand-in for net.minecraft.server.MinecraftServer (host stand-in: called members only).
// The integrated server: its levels by dimension (overworld, nether, end, and any the host adds),
// its players, game rules, advancements, commands and tick count.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.Commands;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class MinecraftServer {
	/** Ticks run so far (the host advances it). */
	public int tickCount;
	private final GameRules gameRules = new GameRules();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final ServerAdvancementManager advancements = new ServerAdvancementManager();
	private final Commands commands = new Commands();
	private Difficulty difficulty = Difficulty.NORMAL;

	/** The world's seed: the host always makes its world from seed 0. */
	public long seed() {
		return 0L;
	}

	public MinecraftServer() {
		addLevel(Level.f_46428_);
		addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether")));
		addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_end")));
	}

	/** Host: a level for another dimension (a data pack's, such as Mine Piece's). */
	public ServerLevel addLevel(ResourceKey<Level> dimension) {
		return levels.computeIfAbsent(dimension, key -> new ServerLevel(this, key));
	}

	/** overworld */
	public ServerLevel m_129783_() {
		return levels.get(Level.f_46428_);
	}

	/** getLevel: null when the dimension does not exist. */
	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		return levels.get(dimension);
	}

	/** getAllLevels */
	public Iterable<ServerLevel> m_129785_() {
		return new ArrayList<>(levels.values());
	}

	/** getPlayerList */
	public PlayerList m_6846_() {
		return playerList;
	}

	public PlayerList getPlayerList() {
		return m_6846_();
	}

	/** getGameRules */
	public GameRules m_129900_() {
		return gameRules;
	}

	/** getTickCount */
	public int m_129921_() {
		return tickCount;
	}

	/** getAdvancements */
	public ServerAdvancementManager m_129889_() {
		return advancements;
	}

	public Commands getCommands() {
		return commands;
	}

	/** setDifficulty (the lock is not kept here) */
	public void setDifficulty(Difficulty difficulty, boolean forced) {
		this.difficulty = difficulty;
	}

	/** Host: the world's difficulty (the game keeps it in the world data). */
	public Difficulty difficulty() {
		return difficulty;
	}

	/** createCommandSourceStack: the server itself (the console), level 4, in the overworld */
	public net.minecraft.commands.CommandSourceStack m_129893_() {
		return new net.minecraft.commands.CommandSourceStack(null, m_129783_(), 4, "Server", this);
	}

	public ServerLevel getLevel(ResourceKey<Level> dimension) {
		return m_129880_(dimension);
	}
}
