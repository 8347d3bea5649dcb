// Stand-in for net.minecraftforge.registries.ForgeRegistry (host stand-in: called members only).
package net.minecraftforge.registries;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A registry: ids to values in registration order. The host fills registries in {@link #order},
 * the order of the game's own registries (sounds and effects before entity types and items). A
 * defaulted registry (entity types: the pig) answers an unknown id with its default value.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	private static final Map<ResourceKey<?>, ForgeRegistry<?>> BY_KEY = new HashMap<>();
	private static int nextOrder = 1000;

	private final ResourceLocation name;
	final int order;
	/**
	 * Only names and values are kept here, with no numeric ids, aliases, tags or freezing as in
	 * Forge's ForgeRegistry.
	 */
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();
	private ResourceKey<Registry<V>> key;
	private final ResourceLocation defaultKey;

	ForgeRegistry(ResourceLocation name, int order) {
		this(name, order, null);
	}

	ForgeRegistry(ResourceLocation name, int order, ResourceLocation defaultKey) {
		this.name = name;
		this.order = order;
		this.defaultKey = defaultKey;
	}

	/** The registry behind a registry key (a vanilla registry without a ForgeRegistries field). */
	@SuppressWarnings("unchecked")
	static synchronized <V> ForgeRegistry<V> forKey(ResourceKey<? extends Registry<V>> key) {
		// Each new key gets a fresh, empty registry that is filled after every ForgeRegistries
		// one, because its order starts at 1000. Forge instead puts such entries into the game's
		// own registry for that key.
		return (ForgeRegistry<V>) BY_KEY.computeIfAbsent(key, k -> new ForgeRegistry<>(k.m_135782_(), nextOrder++));
	}

	public ResourceLocation getRegistryName() {
		return name;
	}

	public synchronized ResourceKey<Registry<V>> getRegistryKey() {
		if (key == null)
			key = ResourceKey.m_135788_(name);
		return key;
	}

	@Override
	public void register(String key, V value) {
		register(new ResourceLocation(key), value);
	}

	@Override
	public synchronized void register(ResourceLocation key, V value) {
		if (byId.containsKey(key))
			throw new IllegalArgumentException("The name " + key + " has been registered twice in " + name);
		if (byValue.containsKey(value))
			throw new IllegalArgumentException("The object " + value + " has been registered twice in " + name + " (as " + byValue.get(value) + " and " + key + ")");
		byId.put(key, value);
		byValue.put(value, key);
	}

	@Override
	public synchronized boolean containsKey(ResourceLocation key) {
		return byId.containsKey(key);
	}

	@Override
	public synchronized V getValue(ResourceLocation key) {
		V value = byId.get(key);
		return value != null || defaultKey == null ? value : byId.get(defaultKey);
	}

	@Override
	public synchronized ResourceLocation getKey(V value) {
		return byValue.get(value);
	}

	@Override
	public synchronized Collection<V> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	@Override
	public synchronized Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
		Set<Map.Entry<ResourceKey<V>, V>> entries = new LinkedHashSet<>();
		ResourceKey<Registry<V>> registryKey = getRegistryKey();
		byId.forEach((id, value) -> entries.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(registryKey, id), value)));
		return Collections.unmodifiableSet(entries);
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public String toString() {
		return "Registry[" + name + "]";
	}
}
