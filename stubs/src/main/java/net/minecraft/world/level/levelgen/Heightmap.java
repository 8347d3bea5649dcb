// Stand-in for net.minecraft.world.level.levelgen.Heightmap (host stand-in: called members only).
package net.minecraft.world.level.levelgen;

public class Heightmap {
	/** Every type counts any non-air block (the flat world has no leaves or fluids). */
	public enum Types { WORLD_SURFACE, WORLD_SURFACE_WG, OCEAN_FLOOR, OCEAN_FLOOR_WG, MOTION_BLOCKING, MOTION_BLOCKING_NO_LEAVES }
}
