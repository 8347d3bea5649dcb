package net.mcreator.lostcentury.feature.structure;

import net.mcreator.lostcentury.init.LostCenturyModStructures;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * Uma peca que nao desenha nada: os blocos vao pela {@code Feature}. O
 * {@code BoundingBox} dela so marca a extensao da construcao.
 */
public class MarinefordMarker extends StructurePiece {

	public MarinefordMarker(BoundingBox box) {
		// Generation depth 0.
		super(LostCenturyModStructures.MARKER.get(), 0, box);
	}

	public MarinefordMarker(CompoundTag tag) {
		// Restores a saved piece; the parent rebuilds the box from the tag.
		super(LostCenturyModStructures.MARKER.get(), tag);
	}

	@Override
	protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
		// sem dados extras: a caixa ja e serializada pelo pai
	}

	/**
	 * The piece exists only for its box. Blocks written here would land on top of what the Feature
	 * places.
	 */
	@Override
	public void m_213694_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
			RandomSource random, BoundingBox box, ChunkPos chunk, BlockPos origin) {
		// nao desenha nada: os blocos ficam por conta da Feature
	}
}
