// Stand-in for net.minecraft.server.level.ServerLevel (host stand-in: called members only).
// A level of the server: its game rules are the server's, its saved data lives in memory.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import java.util.UUID;

public class ServerLevel extends Level implements net.minecraft.world.level.ServerLevelAccessor {
	/** How far a player sees particles, in blocks. */
	private static final double PARTICLE_RANGE = 32.0;
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false, server::m_129900_);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** getDataStorage */
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	/** removePlayerImmediately: the player leaves this level (changing dimension, logging out). */
	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		player.remove(reason);
		removeEntity(player);
	}

	/** addDuringCommandTeleport: a player arrives from another level (Forge's join event goes out). */
	public void addDuringCommandTeleport(ServerPlayer player) {
		m_7967_(player);
	}

	/** getSharedSpawnPos: on the stone at the origin. */
	public BlockPos m_220360_() {
		return new BlockPos(0, SURFACE_Y + 1, 0);
	}

	/** players */
	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : entities())
			if (entity instanceof ServerPlayer player)
				players.add(player);
		return players;
	}

	/**
	 * sendParticles: goes to every player of this level within 32 blocks; nothing is drawn.
	 * Returns how many players it went to.
	 */
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		int sent = 0;
		for (ServerPlayer player : m_6907_()) {
			double ox = player.m_20185_() - x;
			double oy = player.m_20186_() - y;
			double oz = player.m_20189_() - z;
			if (ox * ox + oy * oy + oz * oz <= PARTICLE_RANGE * PARTICLE_RANGE)
				sent++;
		}
		return sent;
	}

	public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
			double dx, double dy, double dz, double speed) {
		return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
	}

	/** getEntity(uuid): the live entity with that UUID, or null */
	public Entity m_8791_(UUID uuid) {
		for (Entity entity : entities())
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
	}

	public Entity getEntity(UUID uuid) {
		return m_8791_(uuid);
	}

	/** getAllEntities */
	public Iterable<Entity> m_8583_() {
		return entities();
	}

	public MinecraftServer getServer() {
		return m_7654_();
	}

	public DimensionDataStorage getDataStorage() {
		return m_8895_();
	}

	@Override
	public ServerLevel m_6018_() {
		return this;
	}
}
