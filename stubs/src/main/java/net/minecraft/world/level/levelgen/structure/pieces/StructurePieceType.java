// Stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType (host stand-in: called
// members only).
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {
	/** A piece type that loads from the saved tag alone. */
	interface ContextlessType extends StructurePieceType {
		/** load */
		StructurePiece m_228958_(CompoundTag tag);
	}
}
