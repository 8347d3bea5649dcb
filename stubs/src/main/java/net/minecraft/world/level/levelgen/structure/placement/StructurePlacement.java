// Stand-in for net.minecraft.world.level.levelgen.structure.placement.StructurePlacement (host stand-in:
// called members only).
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Optional;

import net.minecraft.core.Vec3i;

public abstract class StructurePlacement {
	protected final Vec3i locateOffset;
	protected final float frequency;
	protected final int salt;

	/**
	 * Drops the reduction method and exclusion zone the game's class keeps.
	 */
	protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod method, float frequency, int salt,
			Optional<ExclusionZone> exclusionZone) {
		this.locateOffset = locateOffset;
		this.frequency = frequency;
		this.salt = salt;
	}

	/** type */
	public abstract StructurePlacementType<?> m_203443_();

	public enum FrequencyReductionMethod {
		DEFAULT
	}

	public record ExclusionZone() {
	}
}
