// Stand-in for net.minecraft.core.registries.BuiltInRegistries (host stand-in: called members only).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
	/** BLOCK: the vanilla blocks register themselves here (see Blocks). */
	public static final Registry<Block> f_256975_ = new MappedRegistry<>(Registries.f_256747_);

	static {
		// The game's bootstrap: the vanilla blocks are in the registry before anything looks them up.
		try {
			Class.forName(Blocks.class.getName());
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}
}
