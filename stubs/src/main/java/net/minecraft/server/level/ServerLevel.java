// Stand-in for net.minecraft.server.level.ServerLevel (host stand-in: called members only).
// A level of the server: its game rules are the server's, its saved data lives in memory.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.storage.DimensionDataStorage;
import java.util.UUID;

import standin.Client;

public class ServerLevel extends Level implements WorldGenLevel, net.minecraft.world.level.ServerLevelAccessor {
	/** How far a player sees particles, in blocks. */
	private static final double PARTICLE_RANGE = 32.0;
	private final MinecraftServer server;
	/** How near a player (in chunks, either way) a chunk's entities tick: the server's simulation distance. */
	private static final int SIMULATION_DISTANCE = 10;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();
	private final ServerChunkCache chunkSource = new ServerChunkCache();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false, server::m_129900_);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	/** getLevel: a server level generates its own chunks. */
	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	/** getSeed: the world's seed. */
	@Override
	public long m_7328_() {
		return server.seed();
	}

	/** getChunkSource */
	public ServerChunkCache m_7726_() {
		return chunkSource;
	}

	/** isPositionEntityTicking: within the simulation distance of a player of this level. */
	public boolean m_143340_(BlockPos pos) {
		for (ServerPlayer player : m_6907_())
			if (Math.abs(SectionPos.m_123171_(player.m_20183_().m_123341_()) - SectionPos.m_123171_(pos.m_123341_())) <= SIMULATION_DISTANCE
					&& Math.abs(SectionPos.m_123171_(player.m_20183_().m_123343_()) - SectionPos.m_123171_(pos.m_123343_())) <= SIMULATION_DISTANCE)
				return true;
		return false;
	}

	/** getEntities(test, filter): the live entities of the type that pass the filter. */
	public <T extends Entity> List<? extends T> m_143280_(EntityTypeTest<Entity, T> test, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities()) {
			T cast = test.m_141992_(entity);
			if (cast != null && filter.test(cast))
				found.add(cast);
		}
		return found;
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

	/**
	 * playSound(except, pos, ...): from the block's centre. The server sends it to each player of this
	 * level within its range (16 blocks, times the volume above 1) but the one left out.
	 */
	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	@Override
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		double range = 16.0 * Math.max(1.0F, volume);
		for (ServerPlayer player : m_6907_())
			if (player != except && player.m_20275_(x, y, z) < range * range)
				Client.hear(player, sound, source);
	}

	/** getEntity(uuid) */
	public Entity m_8791_(UUID uuid) {
		for (Entity entity : entities())
			if (entity.m_20148_().equals(uuid))
				return entity;
		return null;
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

}
