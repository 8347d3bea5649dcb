/*
 * Places a large blueprint in the sea, one 16×16 slice per feature call, so the building appears
 * chunk by chunk as the world generates. The blueprint is loaded once. The anchor (the blueprint's
 * minimum corner) is found once per world seed by sampling random chunk-aligned points inside a
 * search box. It keeps the first point whose footprint plus margin is deep ocean everywhere, or
 * else the best-scoring one. Both results are cached in static fields behind synchronized methods.
 * Each placement maps its chunk to a blueprint chunk offset from the anchor, and the centre chunk
 * also spawns the envoy. A command reports the footprint's centre.
 */
package net.mcreator.lostcentury.feature.structure;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.serialization.Codec;

import java.io.IOException;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Planta o Marineford na Grand Line.
 *
 * Todo pedaco da construcao casa com um chunk e e plantado quando aquele
 * chunk e gerado.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class Marineford extends Feature<NoneFeatureConfiguration> {

	private static final String PATH = "/data/lostcentury/structures/marineford.lcbp";

	/**
	 * Before alignment, samples cover x from -9000 to 4999 and z from 0 to 3999, since the random
	 * bound is exclusive.
	 */
	private static final int SEARCH_X = -9000;
	private static final int SEARCH_Z = 0;
	private static final int SEARCH_WIDTH = 14000;
	private static final int SEARCH_DEPTH = 4000;
	private static final int ATTEMPTS = 4096;
	/**
	 * Extra ring of blocks around the footprint that must also be deep water.
	 */
	private static final int MARGIN = 64;
	/**
	 * Step between grid probes inside the expanded box.
	 */
	private static final int PROBE = 96;
	private static final int DEPTH = 8;
	/**
	 * Chosen only when no sample lands inside the Grand Line; its y is replaced by the blueprint's
	 * base y, and both x and z are multiples of 16.
	 */
	private static final BlockPos FALLBACK = new BlockPos(-2400, 0, 1200);

	/**
	 * Set once by blueprint(); stays null when loading failed.
	 */
	private static Blueprint blueprint;
	private static boolean tried;

	/**
	 * The anchor is cached per seed; a different seed recomputes it.
	 */
	private static long anchorSeed;
	private static BlockPos anchor;

	public Marineford(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	/** Le a construcao uma vez. Nulo se o arquivo sumiu ou esta quebrado. */
	public static synchronized Blueprint blueprint() {
		if (tried)
			return blueprint;
		// Set before loading, so a failed load is not retried and later calls keep returning null.
		tried = true;
		try {
			blueprint = Blueprint.load(PATH);
			LostCenturyMod.LOGGER.info("[marineford] construcao carregada: {} x {}", blueprint.sizeX(), blueprint.sizeZ());
		} catch (IOException failed) {
			LostCenturyMod.LOGGER.error("[marineford] nao consegui ler a construcao", failed);
		}
		return blueprint;
	}

	/**
	 * Sorteia pontos na area de busca e fica com o primeiro 100% em mar.
	 * Se nenhum for, fica com o ponto de mais agua.
	 */
	public static synchronized BlockPos anchor(LevelAccessor level, long seed) {
		if (anchor != null && anchorSeed == seed)
			return anchor;

		Blueprint plan = blueprint();
		if (plan == null)
			return null;

		// A world-gen region is unwrapped to its server level; any other accessor must already be
		// a ServerLevel or the cast throws.
		ServerLevel server = level instanceof WorldGenLevel world ? world.m_6018_() : (ServerLevel) level;
		ChunkGenerator generator = server.m_7726_().m_8481_();
		RandomState noise = server.m_7726_().m_214994_();
		// Seeded from the world seed mixed with a fixed constant, so one seed always yields the
		// same sample sequence and the same anchor.
		RandomSource random = RandomSource.m_216335_(seed ^ 0x4d4152494e45L);

		int bestX = FALLBACK.m_123341_();
		int bestZ = FALLBACK.m_123343_();
		int bestWater = -1;

		for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
			// Masking with ~0xf rounds down to a chunk corner, so the anchor is chunk-aligned:
			// -9000 + 13 = -8987 becomes -8992.
			int x = (SEARCH_X + random.m_188503_(SEARCH_WIDTH)) & ~0xf;
			int z = (SEARCH_Z + random.m_188503_(SEARCH_DEPTH)) & ~0xf;
			if (!inRegion(level, x, z, plan))
				continue;

			int water = water(server, generator, noise, x, z, plan);
			// Strictly greater, so ties keep the earlier sample; any in-region sample, even with
			// score 0, beats the initial -1 and replaces the fallback.
			if (water > bestWater) {
				bestWater = water;
				bestX = x;
				bestZ = z;
			}
			// MAX_VALUE is water()'s signal that every probe passed.
			if (water == Integer.MAX_VALUE) {
				// 100% mar: fica com o primeiro
				anchorSeed = seed;
				anchor = new BlockPos(x, plan.baseY(), z);
				LostCenturyMod.LOGGER.info("[marineford] esta em x={} z={} (y {}), mar aberto",
						x, z, plan.baseY());
				return anchor;
			}
		}

		anchorSeed = seed;
		anchor = new BlockPos(bestX, plan.baseY(), bestZ);
		LostCenturyMod.LOGGER.warn("[marineford] nenhum lugar 100% mar na Grand Line; o melhor foi x={} z={}", bestX, bestZ);
		return anchor;
	}

	/** Os quatro cantos da construcao caem na Grand Line. */
	private static boolean inRegion(LevelAccessor level, int x, int z, Blueprint plan) {
		// These far corners lie one block past the footprint's last column.
		int farX = x + plan.sizeX();
		int farZ = z + plan.sizeZ();
		return MinePieceBridge.inGrandLine(level, x, z)
				&& MinePieceBridge.inGrandLine(level, farX, z)
				&& MinePieceBridge.inGrandLine(level, x, farZ)
				&& MinePieceBridge.inGrandLine(level, farX, farZ);
	}

	/** Pontos do chao bem abaixo do mar (do contorno+margem e da grade), ou 0. */
	private static int water(ServerLevel level, ChunkGenerator generator, RandomState noise, int x, int z, Blueprint plan) {
		int sea = generator.m_6337_();
		int lowX = x - MARGIN;
		int lowZ = z - MARGIN;
		int highX = x + plan.sizeX() + MARGIN;
		int highZ = z + plan.sizeZ() + MARGIN;

		// Four corners and the centre of the expanded box act as a quick filter; if any is
		// shallow, the score is 0.
		if (!deep(level, generator, noise, lowX, lowZ, sea)
				|| !deep(level, generator, noise, highX, lowZ, sea)
				|| !deep(level, generator, noise, lowX, highZ, sea)
				|| !deep(level, generator, noise, highX, highZ, sea)
				|| !deep(level, generator, noise, (lowX + highX) / 2, (lowZ + highZ) / 2, sea))
			return 0;

		// The score counts the five filter checks plus each grid probe that passes, in order,
		// before the first shallow one. For a 200-wide footprint the box spans 328 blocks, giving
		// probes at offsets 0, 96, 192 and 288, so 16 probes. A failure on the fourth probe
		// returns 8.
		int passed = 5;
		for (int px = lowX; px <= highX; px += PROBE) {
			for (int pz = lowZ; pz <= highZ; pz += PROBE) {
				if (!deep(level, generator, noise, px, pz, sea))
					return passed;
				passed++;
			}
		}
		return Integer.MAX_VALUE;
	}

	/** O fundo do oceano fica pelo menos {@link #DEPTH} blocos abaixo do nivel do mar. */
	private static boolean deep(ServerLevel level, ChunkGenerator generator, RandomState noise, int x, int z, int sea) {
		// The ocean-floor height comes from the generator's noise rather than from generated
		// chunks, so it works before any chunk exists.
		return generator.m_214096_(x, z, Heightmap.Types.OCEAN_FLOOR_WG, level, noise) <= sea - DEPTH;
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		// Only the overworld gets the building.
		if (level.m_6018_().m_46472_() != Level.f_46428_)
			return false;

		Blueprint plan = blueprint();
		if (plan == null)
			return false;

		BlockPos here = anchor(level, level.m_7328_());
		if (here == null)
			return false;

		BlockPos origin = context.m_159777_();
		// Rounds the feature origin down to its chunk's corner.
		int originX = (origin.m_123341_() >> 4) << 4;
		int originZ = (origin.m_123343_() >> 4) << 4;

		// The anchor is chunk-aligned, so the shift is exact: origin -8960 with anchor -8992 gives
		// blueprint chunk 2.
		int cx = (originX - here.m_123341_()) >> 4;
		int cz = (originZ - here.m_123343_()) >> 4;
		if (cx < 0 || cz < 0 || cx >= plan.chunksX() || cz >= plan.chunksZ())
			return false;

		// The slice is placed before the envoy search, so the floor scan sees the building's
		// blocks in this chunk.
		plan.placeChunk(level, cx, cz, originX, originZ);

		// so o chunk do meio monta o Akainu
		if (cx == (plan.sizeX() / 2) >> 4 && cz == (plan.sizeZ() / 2) >> 4)
			garrison(level, plan, originX, originZ);

		return true;
	}

	private static void garrison(WorldGenLevel level, Blueprint plan, int originX, int originZ) {
		int sea = level.m_6018_().m_5736_();
		int top = plan.baseY() + plan.sizeY() - 1;

		// o chao mais perto do centro do chunk
		BlockPos best = null;
		int bestDistance = Integer.MAX_VALUE;
		for (int x = 0; x < 16; x++) {
			for (int z = 0; z < 16; z++) {
				// Manhattan distance from the chunk's middle column (8, 8); columns no closer than
				// the best so far are skipped without scanning.
				int distance = Math.abs(x - 8) + Math.abs(z - 8);
				if (distance >= bestDistance)
					continue;
				BlockPos floor = standing(level, originX + x, originZ + z, sea, top);
				if (floor != null) {
					best = floor;
					bestDistance = distance;
				}
			}
		}

		if (best == null) {
			LostCenturyMod.LOGGER.warn("[marineford] sem chao para o Akainu em {},{}", originX, originZ);
			return;
		}

		// Creating the entity can return null, in which case nothing spawns.
		AkainuEnvoyEntity envoy = LostCenturyModEntities.AKAINU_ENVOY.get().m_20615_(level.m_6018_());
		if (envoy == null)
			return;
		// The +0.5 offsets centre the envoy on the block; yaw and pitch are zero.
		envoy.m_7678_(best.m_123341_() + 0.5, best.m_123342_(), best.m_123343_() + 0.5, 0f, 0f);
		level.m_7967_(envoy);
		LostCenturyMod.LOGGER.info("[marineford] Akainu esta em {}", best);
	}

	/**
	 * Chao solido sem liquido e dois blocos de ar em cima, acima do nivel do mar.
	 */
	private static BlockPos standing(WorldGenLevel level, int x, int z, int sea, int top) {
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		// Scans upward from just above sea level. The bound keeps y+1 at or below the blueprint's
		// second-highest layer.
		for (int y = sea + 1; y < top - 1; y++) {
			pos.m_122178_(x, y - 1, z);
			// The block below must be non-air and hold no fluid.
			if (level.m_8055_(pos).m_60795_() || !level.m_6425_(pos).m_76178_())
				continue;
			pos.m_122178_(x, y, z);
			if (!level.m_8055_(pos).m_60795_())
				continue;
			pos.m_122178_(x, y + 1, z);
			if (!level.m_8055_(pos).m_60795_())
				continue;
			return new BlockPos(x, y, z);
		}
		return null;
	}

	/** Registra o comando /lostcenturylocate marineford. */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.m_82127_("lostcenturylocate")
				.then(Commands.m_82127_("marineford").executes(Marineford::tell)));
	}

	private static int tell(CommandContext<CommandSourceStack> context) {
		ServerLevel level = context.getSource().m_81377_().m_129880_(Level.f_46428_);
		Blueprint plan = blueprint();
		// Without a blueprint the anchor is never searched for, and the missing-building message
		// is sent.
		BlockPos here = plan == null ? null : anchor(level, level.m_7328_());
		if (here == null) {
			context.getSource().m_81352_(Component.m_237115_("lostcentury.marineford.missing"));
			return 0;
		}

		// Reports the footprint's centre rather than the anchor corner.
		int x = here.m_123341_() + plan.sizeX() / 2;
		int z = here.m_123343_() + plan.sizeZ() / 2;
		context.getSource().m_288197_(() -> Component
				.m_237110_("lostcentury.marineford.at", x, z).m_130940_(ChatFormatting.AQUA), false);
		return 1;
	}
}
