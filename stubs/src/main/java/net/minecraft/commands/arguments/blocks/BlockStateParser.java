// Stand-in for net.minecraft.commands.arguments.blocks.BlockStateParser (host stand-in: called members only).
// Reads "namespace:block" (the namespace defaults to minecraft). The blocks here have no properties,
// so a [property=value] list names one the block lacks, as the game reports it.
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockStateParser {
	public record BlockResult(BlockState f_234748_) {
	}

	/** parseForBlock(lookup, text, allowNbt) */
	public static BlockResult m_245437_(HolderLookup<Block> lookup, String text, boolean allowNbt) throws CommandSyntaxException {
		int end = text.length();
		for (char stop : new char[] { '[', '{' })
			if (text.indexOf(stop) >= 0)
				end = Math.min(end, text.indexOf(stop));
		String id = text.substring(0, end);
		Holder.Reference<Block> block = lookup.m_254902_(ResourceKey.m_135785_(Registries.f_256747_, new ResourceLocation(id)))
				.orElseThrow(() -> new CommandSyntaxException(Component.translatable("argument.block.id.invalid", id)));
		if (end < text.length() && text.charAt(end) == '[')
			throw new CommandSyntaxException(Component.translatable("argument.block.property.unknown", id, text.substring(end + 1)));
		if (end < text.length() && !allowNbt)
			throw new CommandSyntaxException(Component.translatable("argument.nbt.expected.compound"));
		return new BlockResult(block.value().m_49966_());
	}
}
