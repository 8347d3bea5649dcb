// Stand-in for net.minecraft.core.registries.Registries (host stand-in: called members only).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Only these few registry keys exist here; the game's class defines a key for every registry.
 */
public class Registries {
	/** BLOCK */
	public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> f_256747_ = create("block");
	/** ITEM */
	public static final ResourceKey<Registry<Item>> f_256913_ = create("item");
	/** DIMENSION */
	public static final ResourceKey<Registry<Level>> f_256858_ = create("dimension");
	/** DAMAGE_TYPE */
	public static final ResourceKey<Registry<DamageType>> f_268580_ = create("damage_type");
	/** CREATIVE_MODE_TAB */
	public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = create("creative_mode_tab");

	/** ENTITY_TYPE, under its SRG and its Mojang name */
	public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = create("entity_type");
	public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPE = f_256939_;

	/** STRUCTURE_TYPE, STRUCTURE_PIECE, STRUCTURE_PLACEMENT */
	public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.StructureType<?>>> f_256938_ = create("worldgen/structure_type");
	public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType>> f_256786_ = create("worldgen/structure_piece");
	public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType<?>>> f_256888_ = create("worldgen/structure_placement");

	private static <T> ResourceKey<Registry<T>> create(String name) {
		return ResourceKey.m_135788_(new ResourceLocation(name));
	}
}
