// Stand-in for net.minecraft.world.level.levelgen.structure.StructureType (host stand-in: called members only).
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {
	/** codec */
	Codec<S> m_226884_();
}
