// Stand-in for net.mcreator.hakminepiece.init.HakminepieceModEntities (host stand-in: called members only).
// The Hakmine Piece entity type Lost Century names by id: the leg Gear 5 stomps with, as a plain
// entity (Hakmine Piece's own size and body are not known here).
package net.mcreator.hakminepiece.init;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HakminepieceModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hakminepiece");

	public static final RegistryObject<EntityType<Entity>> GEAR_5_LEG = REGISTRY.register("gear_5_leg",
			() -> EntityType.Builder.<Entity>of(Entity::new, MobCategory.MISC).sized(1.0F, 1.0F).build("gear_5_leg"));
}
