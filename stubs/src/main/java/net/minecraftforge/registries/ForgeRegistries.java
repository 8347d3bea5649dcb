// Stand-in for net.minecraftforge.registries.ForgeRegistries (host stand-in: called members only).
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.levelgen.feature.Feature;

/** The registries, numbered in the game's registration order (the order their registry events fire). */
public class ForgeRegistries {
	/**
	 * Only these seven registries exist in this stub, while Forge's ForgeRegistries also holds
	 * blocks, block entities, menus, recipe serializers and more.
	 */
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", 1);
	public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", 3);
	public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("entity_type"), 6, new ResourceLocation("minecraft", "pig"));
	public static final IForgeRegistry<Item> ITEMS = make("item", 7);
	public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", 9);
	public static final IForgeRegistry<Attribute> ATTRIBUTES = make("attribute", 20);
	public static final IForgeRegistry<Feature<?>> FEATURES = make("worldgen/feature", 40);

	private static <V> IForgeRegistry<V> make(String name, int order) {
		return new ForgeRegistry<>(new ResourceLocation(name), order);
	}
}
