// Stand-in for net.minecraft.world.level.levelgen.structure.StructurePiece (host stand-in: called members only).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
	protected final StructurePieceType type;
	protected BoundingBox boundingBox;

	protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
		this.type = type;
		this.boundingBox = box;
	}

	/** Restores a saved piece (its depth; nothing saves pieces in this host, so the box starts empty). */
	public StructurePiece(StructurePieceType type, CompoundTag tag) {
		this(type, tag.m_128451_("GD"), new BoundingBox(0, 0, 0, 0, 0, 0));
	}

	/** addAdditionalSaveData */
	protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

	/** postProcess */
	public abstract void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
			RandomSource random, BoundingBox box, ChunkPos chunk, BlockPos origin);
}
