// Stand-in for net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement (host
// stand-in: called members only).
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.LegacyRandomSource;

public abstract class RandomSpreadStructurePlacement extends StructurePlacement {
	private final int spacing;
	private final int separation;

	/**
	 * The spread type is dropped, so every offset is one linear draw; the game's triangular type
	 * averages two draws instead.
	 */
	public RandomSpreadStructurePlacement(Vec3i locateOffset, FrequencyReductionMethod method, float frequency,
			int salt, Optional<ExclusionZone> exclusionZone, int spacing, int separation, RandomSpreadType spreadType) {
		super(locateOffset, method, frequency, salt, exclusionZone);
		this.spacing = spacing;
		this.separation = separation;
	}

	/** getPotentialStructureChunk: one chunk per region of spacing chunks, placed by the seed and salt. */
	public ChunkPos m_227008_(long seed, int chunkX, int chunkZ) {
		int regionX = Math.floorDiv(chunkX, spacing);
		int regionZ = Math.floorDiv(chunkZ, spacing);
		RandomSource random = new LegacyRandomSource(regionX * 341873128712L + regionZ * 132897987541L + seed + salt);
		int range = spacing - separation;
		return new ChunkPos(regionX * spacing + random.nextInt(range), regionZ * spacing + random.nextInt(range));
	}
}
