// Stand-in for net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType (host stand-in: called
// members only).
package net.minecraft.world.level.levelgen.structure.placement;

public enum RandomSpreadType {
	LINEAR
}
