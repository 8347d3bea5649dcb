// Stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder (host stand-in:
// called members only).
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

/**
 * Pieces gathered here are never read back.
 */
public class StructurePiecesBuilder {
	private final List<StructurePiece> pieces = new ArrayList<>();

	/** addPiece */
	public void m_142679_(StructurePiece piece) {
		pieces.add(piece);
	}
}
