// Stand-in for net.mcreator.minepiece.init.MinepieceModEntities (host stand-in: called members only).
// The Mine Piece entity types Lost Century names by id (Enel's visit, the morphs of FullBeastForms,
// the Haoshoku discharge, the guides of Impel Down and Onigashima,
// the government's forces of its tags and raids), as plain mobs of a human's size;
// Kaido a giant's. Mine Piece's own sizes and bodies are not known here.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.mcreator.minepiece.entity.EntityHaoshokuHaki2Entity;
import net.mcreator.minepiece.entity.PirateEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MinepieceStandIn.MODID);

	public static final RegistryObject<EntityType<Mob>> ENEL = mob("enel", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> KAIDOU = mob("kaidou", 1.4F, 4.4F);
	public static final RegistryObject<EntityType<Mob>> LUCCI_CP_9 = mob("lucci_cp_9", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> LUCCI_CP_0 = mob("lucci_cp_0", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> MARCO = mob("marco", 0.6F, 1.8F);
	/** The Impel Down guides are Mine Piece's marines. */
	public static final RegistryObject<EntityType<Mob>> MARINE = mob("marine", 0.6F, 1.8F);
	/** The Onigashima guide is a Mine Piece pirate, dressed by skin name. */
	public static final RegistryObject<EntityType<PirateEntity>> PIRATE = REGISTRY.register("pirate",
			() -> EntityType.Builder.<PirateEntity>of(PirateEntity::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("pirate"));
	public static final RegistryObject<EntityType<Mob>> SENGOKU = mob("sengoku", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> YAMATO = mob("yamato", 0.6F, 1.8F);
	/** The government's forces Lost Century names in its entity type tags, raids and Akainu duel. */
	public static final RegistryObject<EntityType<Mob>> AKAINU = mob("akainu", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> GARP = mob("garp", 0.6F, 1.8F);
	public static final RegistryObject<EntityType<Mob>> MIHAWK = mob("mihawk", 0.6F, 1.8F);
	/** The discharge a Haoshoku release spawns. */
	public static final RegistryObject<EntityType<EntityHaoshokuHaki2Entity>> ENTITY_HAOSHOKU_HAKI_2 = REGISTRY.register("entity_haoshoku_haki_2",
			() -> EntityType.Builder.<EntityHaoshokuHaki2Entity>of(EntityHaoshokuHaki2Entity::new, MobCategory.MISC).sized(0.5F, 0.5F)
					.build("entity_haoshoku_haki_2"));

	/** The slashes a sword technique leaves: one that flies, one that stays where it is cut. */
	public static final RegistryObject<EntityType<Entity>> PROJECTILE_SLASH = REGISTRY.register("projectile_slash",
			() -> EntityType.Builder.<Entity>of(Entity::new, MobCategory.MISC).sized(1.0F, 0.5F).build("projectile_slash"));
	public static final RegistryObject<EntityType<Entity>> ENTITY_SLASH = REGISTRY.register("entity_slash",
			() -> EntityType.Builder.<Entity>of(Entity::new, MobCategory.MISC).sized(1.0F, 0.5F).build("entity_slash"));

	private static RegistryObject<EntityType<Mob>> mob(String name, float width, float height) {
		return REGISTRY.register(name, () -> EntityType.Builder.<Mob>of(Mob::new, MobCategory.MONSTER).sized(width, height).build(name));
	}
}
