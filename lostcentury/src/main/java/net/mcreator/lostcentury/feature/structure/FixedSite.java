/*
 * A world-generation feature that places a Blueprint at a fixed, chunk-aligned corner in one
 * dimension. Each time it runs in a chunk of that dimension, it maps the chunk to the blueprint's
 * slice (cx, cz) and places that slice, so the structure fills in as its chunks generate. The
 * blueprint is loaded on first use and shared by all later calls.
 */
package net.mcreator.lostcentury.feature.structure;

import com.mojang.serialization.Codec;

import java.io.IOException;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Uma construção em coordenadas fixas do mundo, colocada chunk a chunk
 * conforme cada chunk da área dela é gerado.
 */
public class FixedSite extends Feature<NoneFeatureConfiguration> {

	private final String name;
	private final String path;
	private final ResourceKey<Level> dimension;
	private final int cornerX;
	private final int cornerZ;

	private Blueprint blueprint;
	private boolean tried;

	public FixedSite(Codec<NoneFeatureConfiguration> codec, String name, String path,
					 ResourceKey<Level> dimension, int cornerX, int cornerZ) {
		super(codec);
		// Slices are 16 wide and placed at chunk corners, so the corner must lie on the 16-block
		// grid: 32 passes, while 40 throws.
		if ((cornerX & 15) != 0 || (cornerZ & 15) != 0)
			throw new IllegalArgumentException(name + ": o canto precisa ser multiplo de 16");
		this.name = name;
		this.path = path;
		this.dimension = dimension;
		this.cornerX = cornerX;
		this.cornerZ = cornerZ;
	}

	/** Carrega sob demanda, e uma vez só. */
	public synchronized Blueprint blueprint() {
		// tried is set before loading, so a failed load is not retried and later calls return
		// null; synchronized keeps concurrent callers from loading twice.
		if (tried)
			return blueprint;
		tried = true;
		try {
			this.blueprint = Blueprint.load(path);
			LostCenturyMod.LOGGER.info("[{}] construcao carregada: {} x {}, em y {}",
					name, blueprint.sizeX(), blueprint.sizeZ(), blueprint.baseY());
		} catch (IOException failed) {
			LostCenturyMod.LOGGER.error("[" + name + "] nao consegui ler a construcao", failed);
		}
		return blueprint;
	}

	public BlockPos corner() {
		Blueprint plan = blueprint();
		// Without a blueprint, y falls back to 0.
		return new BlockPos(cornerX, plan == null ? 0 : plan.baseY(), cornerZ);
	}

	/** Centro da construção em x/z, no topo dela. */
	public BlockPos middle() {
		Blueprint plan = blueprint();
		if (plan == null)
			return new BlockPos(cornerX, 0, cornerZ);
		return new BlockPos(cornerX + plan.sizeX() / 2, plan.baseY() + plan.sizeY() - 1, cornerZ + plan.sizeZ() / 2);
	}

	public ResourceKey<Level> dimension() {
		return dimension;
	}

	/** Coloca a parte da construção que cai no chunk sendo gerado. */
	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		if (level.m_6018_().m_46472_() != dimension)
			return false;

		Blueprint plan = blueprint();
		if (plan == null)
			return false;

		BlockPos origin = context.m_159777_();
		// Rounds the origin down to its chunk corner, flooring for negatives too: x 37 becomes 32
		// and -5 becomes -16. With cornerX 16, chunk 32 is slice cx 1.
		int originX = origin.m_123341_() >> 4 << 4;
		int originZ = origin.m_123343_() >> 4 << 4;

		int cx = (originX - cornerX) >> 4;
		int cz = (originZ - cornerZ) >> 4;
		// Chunks outside the structure's slice grid return false without placing anything.
		if (cx < 0 || cz < 0 || cx >= plan.chunksX() || cz >= plan.chunksZ())
			return false;

		plan.placeChunk(level, cx, cz, originX, originZ);
		return true;
	}
}
