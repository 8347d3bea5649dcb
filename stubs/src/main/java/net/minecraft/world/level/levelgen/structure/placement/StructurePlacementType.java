// Stand-in for net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType (host stand-in:
// called members only).
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

public interface StructurePlacementType<SP extends StructurePlacement> {
	/** codec */
	Codec<SP> m_205015_();
}
