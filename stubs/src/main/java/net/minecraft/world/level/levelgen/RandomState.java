// Stand-in for net.minecraft.world.level.levelgen.RandomState (host stand-in: called members only).
// The noise of a level's generator; the flat world has none to read.
package net.minecraft.world.level.levelgen;

public class RandomState {
}
