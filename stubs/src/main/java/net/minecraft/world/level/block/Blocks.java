// Stand-in for net.minecraft.world.level.block.Blocks (host stand-in: called members only).
package net.minecraft.world.level.block;

public class Blocks {
	/** AIR */
	public static final Block f_50016_ = new Block();
	/** STONE */
	public static final Block f_50069_ = new Block();
}
