// Stand-in for net.minecraft.world.level.StructureManager (host stand-in: called members only).
package net.minecraft.world.level;

public class StructureManager {
}
