package net.mcreator.lostcentury.feature.morph;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Two separate stores. Server state lives in each entity's persistent data. Client state lives in
 * static maps keyed by player UUID.
 */
public final class MorphState {

	// The mob the player is currently disguised as, stored in the entity's persistent data.
	// Missing/empty string = not morphed.
	private static final String KEY = "lostcentury_morph";

	// Client-side view: each tracked player's current disguise.
	private static final Map<UUID, ResourceLocation> CLIENT_VIEW = new ConcurrentHashMap<>();

	private MorphState() {
	}

	// ---- server-side persisted state ----

	public static ResourceLocation get(Entity player) {
		String s = player.getPersistentData().m_128461_(KEY);
		// An empty stored value means not morphed, so callers get null rather than an empty id.
		return s.isEmpty() ? null : ResourceLocation.m_135820_(s);
	}

	public static void set(Entity player, ResourceLocation type) {
		// Null clears the disguise by removing the key, so get returns null afterwards.
		if (type == null)
			player.getPersistentData().m_128473_(KEY);
		else
			player.getPersistentData().m_128359_(KEY, type.toString());
	}

	// ---- client-side sync view ----

	public static void putClient(UUID player, ResourceLocation type) {
		if (type == null)
			CLIENT_VIEW.remove(player);
		else
			CLIENT_VIEW.put(player, type);
	}

	public static ResourceLocation getClient(UUID player) {
		return CLIENT_VIEW.get(player);
	}

	public static void clearClient() {
		CLIENT_VIEW.clear();
		// Both client maps are cleared together, so no auto-morph entry outlives the sync view.
		AUTO_VIEW.clear();
	}

	// ---- client-side auto-morph view ----

	private static final Map<UUID, ResourceLocation> AUTO_VIEW = new ConcurrentHashMap<>();

	public static void putClientAuto(UUID player, ResourceLocation type) {
		if (type == null)
			AUTO_VIEW.remove(player);
		else
			AUTO_VIEW.put(player, type);
	}

	public static ResourceLocation getClientAuto(UUID player) {
		return AUTO_VIEW.get(player);
	}

	// ---- effective morph: one answer for "what is this player disguised as?" ----

	/** Client: synced view. Server: persisted state. null = not morphed. */
	public static ResourceLocation effective(Entity player) {
		if (player == null || player.m_9236_() == null)
			return null;
		// The side is chosen by the level. On the client, a player missing from the synced map
		// reads as not morphed.
		return player.m_9236_().m_5776_() ? getClient(player.m_20148_()) : get(player);
	}

	/** Null for an unknown id: the entity registry is defaulted and would read it as the pig. */
	public static EntityType<?> resolve(ResourceLocation id) {
		return !isValid(id) ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
	}

	/**
	 * Confirms the id is a registered entity type before it is resolved.
	 */
	public static boolean isValid(ResourceLocation id) {
		return id != null && ForgeRegistries.ENTITY_TYPES.containsKey(id);
	}
}
