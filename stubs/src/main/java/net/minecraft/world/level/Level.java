// Stand-in for net.minecraft.world.level.Level (host stand-in: called members only).
// A flat world (stone from the bottom up to y 63, air above, sea level 63) with the blocks
// set since kept in a sparse map; the entities in it; its dimension, side, random, game time
// and level data (game rules).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;

public class Level implements LevelAccessor, LevelHeightAccessor {
	/** OVERWORLD */
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
	/** The top of the flat world's stone. */
	public static final int SURFACE_Y = 63;
	private static final int MIN_BUILD_HEIGHT = -64;
	private static final int MAX_BUILD_HEIGHT = 320;

	/** random */
	public final RandomSource f_46441_ = RandomSource.m_216327_();
	/** The same source, by its Mojang name. */
	public final RandomSource random = f_46441_;
	private final ResourceKey<Level> dimension;
	private final boolean clientSide;
	private final LevelData levelData;
	private long gameTime;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();

	public Level(ResourceKey<Level> dimension, boolean clientSide, LevelData levelData) {
		this.dimension = dimension;
		this.clientSide = clientSide;
		this.levelData = levelData;
	}

	/** A level with game rules of its own. */
	public Level(ResourceKey<Level> dimension, boolean clientSide) {
		this(dimension, clientSide, levelData(new GameRules()));
	}

	private static LevelData levelData(GameRules rules) {
		return () -> rules;
	}

	/** dimension */
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	public ResourceKey<Level> dimension() {
		return m_46472_();
	}

	@Override
	public boolean m_5776_() {
		return clientSide;
	}

	@Override
	public LevelData m_6106_() {
		return levelData;
	}

	/** getGameRules */
	public GameRules m_46469_() {
		return levelData.m_5470_();
	}

	/** getServer: none on this side. */
	public MinecraftServer m_7654_() {
		return null;
	}

	/** registryAccess */
	public RegistryAccess m_9598_() {
		return RegistryAccess.HOST;
	}

	/** Forge: the level's capability; no capability is attached to levels here. */
	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return LazyOptional.empty();
	}

	public RandomSource getRandom() {
		return f_46441_;
	}

	/** getGameTime */
	public long m_46467_() {
		return gameTime;
	}

	/** Host: one game tick passes; the block ticks due now run. */
	public void tickTime() {
		gameTime++;
		entities.removeIf(Entity::isRemoved);
		for (ScheduledTick due : new ArrayList<>(scheduled)) {
			if (due.at > gameTime)
				continue;
			scheduled.remove(due);
			BlockState state = m_8055_(due.pos);
			if (state.m_60734_() == due.block && this instanceof net.minecraft.server.level.ServerLevel server)
				due.block.m_213897_(state, server, due.pos, f_46441_);
		}
	}

	private record ScheduledTick(BlockPos pos, Block block, long at) {
	}

	private final List<ScheduledTick> scheduled = new ArrayList<>();

	/** scheduleTick: the block at pos gets a tick after the delay, if it is still there */
	public void m_186460_(BlockPos pos, Block block, int delay) {
		scheduled.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
	}

	/** isUnobstructed: no living entity's box takes up the block's shape at pos */
	public boolean m_45752_(BlockState state, BlockPos pos, CollisionContext context) {
		return state.m_60795_() || m_6443_(net.minecraft.world.entity.LivingEntity.class, new AABB(pos), entity -> !entity.isRemoved()).isEmpty();
	}

	// ---- entities ----

	/** addFreshEntity: Forge's EntityJoinLevelEvent goes out first; cancelled, the entity stays out. */
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity) || MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		return true;
	}

	public boolean addFreshEntity(Entity entity) {
		return m_7967_(entity);
	}

	/** Host: takes the entity out (changing dimension, logging out). */
	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	/** Host: the entities in this level, removed ones excluded. */
	public List<Entity> entities() {
		List<Entity> live = new ArrayList<>();
		for (Entity entity : entities)
			if (!entity.isRemoved())
				live.add(entity);
		return live;
	}

	/** getEntitiesOfClass: the live entities of the class whose box meets the area and that pass the filter. */
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities()) {
			if (!type.isInstance(entity))
				continue;
			T cast = type.cast(entity);
			if (entity.m_20191_().intersects(area) && filter.test(cast))
				found.add(cast);
		}
		return found;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area, Predicate<? super T> filter) {
		return m_6443_(type, area, filter);
	}

	/** getEntitiesOfClass(type, area) */
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
		return m_6443_(type, area, entity -> true);
	}

	/** getEntities(except, area, filter): the live entities whose box meets the area, but the one left out */
	public List<Entity> m_6249_(Entity except, AABB area, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, area, entity -> entity != except && filter.test(entity));
	}

	/** getEntity(id) */
	public Entity m_6815_(int id) {
		for (Entity entity : entities())
			if (entity.m_19879_() == id)
				return entity;
		return null;
	}

	/** players */
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities())
			if (entity instanceof Player player)
				players.add(player);
		return players;
	}

	/** getPlayerByUUID */
	public Player m_46003_(UUID uuid) {
		for (Player player : m_6907_())
			if (player.m_20148_().equals(uuid))
				return player;
		return null;
	}

	@Override
	public Player m_45930_(Entity entity, double distance) {
		Player nearest = null;
		double best = Double.MAX_VALUE;
		for (Player player : m_6907_()) {
			double dx = player.m_20185_() - entity.m_20185_();
			double dy = player.m_20186_() - entity.m_20186_();
			double dz = player.m_20189_() - entity.m_20189_();
			double squared = dx * dx + dy * dy + dz * dz;
			if ((distance < 0.0 || squared < distance * distance) && squared < best) {
				best = squared;
				nearest = player;
			}
		}
		return nearest;
	}

	// ---- blocks ----

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState set = blocks.get(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
		if (set != null)
			return set;
		int y = pos.m_123342_();
		return (y >= MIN_BUILD_HEIGHT && y <= SURFACE_Y ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
	}

	/** getFluidState: water is the only fluid of this world. */
	@Override
	public net.minecraft.world.level.material.FluidState m_6425_(BlockPos pos) {
		return new net.minecraft.world.level.material.FluidState(!m_8055_(pos).m_60713_(Blocks.f_49990_));
	}

	/** getSeaLevel */
	public int m_5736_() {
		return SURFACE_Y;
	}

	/** setBlockAndUpdate */
	public boolean m_46597_(BlockPos pos, BlockState state) {
		blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
		return true;
	}

	/** setBlock: as setBlockAndUpdate, whatever the flags (no neighbour updates here) */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		return m_46597_(pos, state);
	}

	/** getMinBuildHeight */
	@Override
	public int m_141937_() {
		return MIN_BUILD_HEIGHT;
	}

	/** getMaxBuildHeight */
	public int m_151558_() {
		return MAX_BUILD_HEIGHT;
	}

	/** getHeight(type, x, z): the first cell above the column's top block. */
	public int m_6924_(Heightmap.Types type, int x, int z) {
		int top = SURFACE_Y;
		for (BlockPos pos : blocks.keySet())
			if (pos.m_123341_() == x && pos.m_123343_() == z && pos.m_123342_() > top)
				top = pos.m_123342_();
		for (int y = top; y >= MIN_BUILD_HEIGHT; y--)
			if (!m_8055_(new BlockPos(x, y, z)).m_60795_())
				return y + 1;
		return MIN_BUILD_HEIGHT;
	}

	/** getHeightmapPos */
	public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
		return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
	}

	/** getChunk(chunkX, chunkZ) */
	@Override
	public LevelChunk m_6325_(int chunkX, int chunkZ) {
		return new LevelChunk(this, chunkX, chunkZ);
	}

	// ---- sounds: nobody hears them here ----

	/** playSound(except, pos, sound, source, volume, pitch) */
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_5594_(except, pos, sound, source, volume, pitch);
	}

	/** playSound(except, x, y, z, sound, source, volume, pitch) */
	public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
	}

	// ---- added for the government and raid jobs ----

	/** The OVERWORLD key by its Mojang name. */
	public static final ResourceKey<Level> OVERWORLD = f_46428_;

	/** How an explosion treats blocks (nothing breaks here). */
	public enum ExplosionInteraction {
		NONE, BLOCK, MOB, TNT
	}

	/** getDifficulty: the server's (a level without a server plays on normal) */
	public Difficulty m_46791_() {
		MinecraftServer server = m_7654_();
		return server == null ? Difficulty.NORMAL : server.difficulty();
	}

	/** getRandom */
	public RandomSource m_213780_() {
		return f_46441_;
	}

	public long getGameTime() {
		return m_46467_();
	}

	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		return m_5452_(type, pos);
	}

	/** Every chunk of the flat world is there. */
	public boolean hasChunkAt(BlockPos pos) {
		return true;
	}

	/** getEntities(except, area): the live entities whose box meets the area, but the one excepted */
	public List<Entity> m_45933_(Entity except, AABB area) {
		return m_6443_(Entity.class, area, entity -> entity != except);
	}

	/** explode: hurts the living entities around (see Explosion); fire and blocks are left alone */
	public Explosion explode(Entity source, DamageSource damage, ExplosionDamageCalculator calculator, double x, double y, double z,
			float radius, boolean fire, ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, radius);
		if (!m_5776_())
			explosion.m_46061_(damage != null ? damage : new DamageSource(new net.minecraft.world.damagesource.DamageSources(m_9598_())
					.generic().m_269150_(), null, source));
		return explosion;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB area) {
		return m_45976_(type, area);
	}
}
