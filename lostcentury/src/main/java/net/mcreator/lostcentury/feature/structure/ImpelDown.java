package net.mcreator.lostcentury.feature.structure;

import com.mojang.serialization.Codec;

import java.io.IOException;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Impel Down no overworld: a construcao fica num canto tirado da seed do mundo e e plantada chunk a
 * chunk, como o Marineford. O portal da prisao (ImpelDownPrison) e a saida dela sao lidos deste canto.
 */
public class ImpelDown extends Feature<NoneFeatureConfiguration> {

	private static final String PATH = "/data/lostcentury/structures/impeldown.lcbp";

	/** The corner is drawn from this area: x from -9000 and z from -4000, 14000 by 4000 blocks. */
	private static final int AREA_X = -9000;
	private static final int AREA_Z = -4000;
	private static final int AREA_WIDTH = 14000;
	private static final int AREA_DEPTH = 4000;

	/** The one Impel Down, registered as the feature and read by the prison. */
	public static final ImpelDown SITE = new ImpelDown(NoneFeatureConfiguration.f_67815_);

	private Blueprint blueprint;
	private boolean tried;
	private long anchorSeed;
	private BlockPos anchor;

	public ImpelDown(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	/** Le a construcao uma vez. Nulo se o arquivo sumiu ou esta quebrado. */
	public synchronized Blueprint blueprint() {
		if (tried)
			return blueprint;
		tried = true;
		try {
			blueprint = Blueprint.load(PATH);
			LostCenturyMod.LOGGER.info("[impeldown] construcao carregada: {} x {}", blueprint.sizeX(), blueprint.sizeZ());
		} catch (IOException failed) {
			LostCenturyMod.LOGGER.error("[impeldown] nao consegui ler a construcao", failed);
		}
		return blueprint;
	}

	/**
	 * O canto da construcao, na quina de um chunk: o mesmo para a mesma seed. Nulo sem construcao.
	 * The level is the overworld; the corner depends on the seed alone.
	 */
	public synchronized BlockPos anchor(LevelAccessor level, long seed) {
		if (anchor != null && anchorSeed == seed)
			return anchor;
		Blueprint plan = blueprint();
		if (plan == null)
			return null;
		RandomSource random = RandomSource.m_216335_(seed ^ 0x494d50454cL);
		// Rounded down to a multiple of 16, so each slice falls on one chunk.
		int x = (AREA_X + random.m_188503_(AREA_WIDTH)) & ~0xf;
		int z = (AREA_Z + random.m_188503_(AREA_DEPTH)) & ~0xf;
		anchorSeed = seed;
		anchor = new BlockPos(x, plan.baseY(), z);
		LostCenturyMod.LOGGER.info("[impeldown] esta em x={} z={} (y {})", x, z, plan.baseY());
		return anchor;
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		// Only the overworld gets the structure.
		if (level.m_6018_().m_46472_() != Level.f_46428_)
			return false;
		Blueprint plan = blueprint();
		BlockPos here = plan == null ? null : anchor(level, level.m_7328_());
		if (here == null)
			return false;
		BlockPos origin = context.m_159777_();
		int originX = (origin.m_123341_() >> 4) << 4;
		int originZ = (origin.m_123343_() >> 4) << 4;
		int cx = (originX - here.m_123341_()) >> 4;
		int cz = (originZ - here.m_123343_()) >> 4;
		if (cx < 0 || cz < 0 || cx >= plan.chunksX() || cz >= plan.chunksZ())
			return false;
		plan.placeChunk(level, cx, cz, originX, originZ);
		return true;
	}
}
