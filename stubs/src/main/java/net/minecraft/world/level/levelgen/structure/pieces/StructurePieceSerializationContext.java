// Stand-in for net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext (host
// stand-in: called members only).
package net.minecraft.world.level.levelgen.structure.pieces;

public class StructurePieceSerializationContext {
}
