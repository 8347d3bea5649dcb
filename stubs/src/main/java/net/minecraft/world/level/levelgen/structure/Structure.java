// Stand-in for net.minecraft.world.level.levelgen.structure.Structure (host stand-in: called members only).
// Structures are registered and made; the host's world generation does not run them.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
	protected final StructureSettings settings;

	protected Structure(StructureSettings settings) {
		this.settings = settings;
	}

	/** simpleCodec */
	public static <S extends Structure> Codec<S> m_226607_(Function<StructureSettings, S> factory) {
		return Codec.unit(() -> factory.apply(new StructureSettings()));
	}

	/** findGenerationPoint */
	public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

	/** type */
	public abstract StructureType<?> m_213658_();

	public static class StructureSettings {
	}

	/** The chunk a start is asked for. */
	public record GenerationContext(ChunkPos f_226628_) {
	}

	public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
	}
}
