// Stand-in for net.minecraft.world.level.block.Blocks (host stand-in: called members only).
// Each block registers under its vanilla id, as the game's blocks do.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
	/** AIR */
	public static final Block f_50016_ = register("air");
	/** STONE */
	public static final Block f_50069_ = register("stone");
	/** GRAY_STAINED_GLASS */
	public static final Block f_50207_ = register("gray_stained_glass");
	/** WATER */
	public static final Block f_49990_ = register("water");
	/** FROSTED_ICE */
	public static final Block f_50449_ = register("frosted_ice", new FrostedIceBlock());

	private static Block register(String id) {
		return register(id, new Block());
	}

	private static Block register(String id, Block block) {
		return net.minecraft.core.Registry.register(BuiltInRegistries.f_256975_,
				ResourceKey.m_135785_(Registries.f_256747_, new ResourceLocation("minecraft", id)), block);
	}
}
