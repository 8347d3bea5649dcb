// Stand-in for net.mcreator.minepiece.init.MinepieceModEntities (host stand-in: called members only).
// The Mine Piece entity types Lost Century looks up by id.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.mcreator.minepiece.entity.EntityHaoshokuHaki2Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MinepieceStandIn.MODID);

	/** The discharge a Haoshoku release spawns. */
	public static final RegistryObject<EntityType<EntityHaoshokuHaki2Entity>> ENTITY_HAOSHOKU_HAKI_2 = REGISTRY.register("entity_haoshoku_haki_2",
			() -> EntityType.Builder.<EntityHaoshokuHaki2Entity>of(EntityHaoshokuHaki2Entity::new, MobCategory.MISC).sized(0.5F, 0.5F)
					.build("entity_haoshoku_haki_2"));
}
