// Stand-in for net.minecraft.world.entity.EntityType (host stand-in: called members only).
// A factory for entities of one kind with their size; its name comes from the Forge registry key
// (the vanilla types here are registered under minecraft:<id>, as in the game).
package net.minecraft.world.entity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		/** of */
		public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
			return of(factory, category);
		}

		/** sized */
		public Builder<T> m_20699_(float width, float height) {
			return sized(width, height);
		}

		/** build */
		public EntityType<T> m_20712_(String id) {
			return build(id);
		}

		public Builder<T> sized(float width, float height) {
			dimensions = EntityDimensions.m_20395_(width, height);
			return this;
		}

		public EntityType<T> build(String id) {
			return new EntityType<>(factory, category, dimensions, id);
		}

		/** clientTrackingRange (how far clients see the type; every client sees everything here) */
		public Builder<T> m_20702_(int range) {
			return this;
		}

	}

	/** LIGHTNING_BOLT */
	public static final EntityType<LightningBolt> f_20465_ = Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F).build("lightning_bolt");
	public static final EntityType<ItemEntity> ITEM = Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build("item");
	/** A plain hostile mob, for the console's spawn. */
	public static final EntityType<Mob> ZOMBIE = Builder.<Mob>of(Mob::new, MobCategory.MONSTER).sized(0.6F, 1.95F).build("zombie");
	/** The entity type registry's default: what an unknown id stands for. */
	public static final EntityType<Mob> PIG = Builder.<Mob>of(Mob::new, MobCategory.CREATURE).sized(0.9F, 0.9F).build("pig");
	public static final EntityType<Arrow> ARROW = Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F).build("arrow");
	/** Players are made by the server, not by the type. */
	public static final EntityType<Player> PLAYER = Builder.<Player>of(null, MobCategory.MISC).sized(0.6F, 1.8F).build("player");

	static {
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "lightning_bolt"), f_20465_);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "item"), ITEM);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "arrow"), ARROW);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "player"), PLAYER);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "zombie"), ZOMBIE);
		ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("minecraft", "pig"), PIG);
	}

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final EntityDimensions dimensions;
	private final String builderId;

	public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, String builderId) {
		this.factory = factory;
		this.category = category;
		this.dimensions = dimensions;
		this.builderId = builderId;
	}

	/** getKey: the type's registry name */
	public static ResourceLocation m_20613_(EntityType<?> type) {
		return ForgeRegistries.ENTITY_TYPES.getKey(type);
	}

	/** getDescriptionId: entity.<namespace>.<path> of the registry key (vanilla types: entity.minecraft.<id>) */
	public String m_20675_() {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return "entity." + (key == null ? "minecraft." + builderId : key.toString().replace(':', '.'));
	}

	/** getDescription */
	public Component m_20676_() {
		return Component.m_237115_(m_20675_());
	}

	/** getDimensions */
	public EntityDimensions m_20680_() {
		return dimensions;
	}

	/** create: a new entity of this type in the level, not yet added to it; null when the type has no factory */
	public T m_20615_(Level level) {
		return factory == null ? null : factory.create(this, level);
	}

	/** spawn: creates the entity at the block's bottom centre and adds it to the level */
	public T m_262496_(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		T entity = m_20615_(level);
		if (entity == null)
			return null;
		entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, (float) (entity.m_217043_().m_188500_() * 360.0), 0.0F);
		level.m_7967_(entity);
		return entity;
	}

	@Override
	public String toString() {
		return m_20675_();
	}

	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
		return m_262496_(level, pos, reason);
	}

	/** The entity type tags of the data packs (data/<namespace>/tags/entity_types/<path>.json): tag id to type ids. */
	private static Map<ResourceLocation, Set<ResourceLocation>> tags;

	private static synchronized Map<ResourceLocation, Set<ResourceLocation>> tags() {
		if (tags == null) {
			tags = new HashMap<>();
			String folder = "tags/entity_types";
			new MultiPackResourceManager(PackType.SERVER_DATA).m_214159_(folder, file -> file.m_135815_().endsWith(".json")).forEach((file, resource) -> {
				String path = file.m_135815_();
				ResourceLocation tag = new ResourceLocation(file.m_135827_(), path.substring(folder.length() + 1, path.length() - ".json".length()));
				try (Reader in = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
					Set<ResourceLocation> values = tags.computeIfAbsent(tag, t -> new HashSet<>());
					for (JsonElement value : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values"))
						values.add(new ResourceLocation(value.getAsString()));
				} catch (IOException e) {
					throw new IllegalStateException("tag " + tag + " unreadable", e);
				}
			});
		}
		return tags;
	}

	/** is(tag): whether the type is listed in the tag */
	public boolean m_204039_(TagKey<EntityType<?>> tag) {
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
		return id != null && tags().getOrDefault(tag.location(), Set.of()).contains(id);
	}

	public boolean is(TagKey<EntityType<?>> tag) {
		return m_204039_(tag);
	}
}
