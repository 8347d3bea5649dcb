// Stand-in for net.minecraft.core.Registry (host stand-in: called members only).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Registry<T> {
	/** getHolderOrThrow: the entry under the key; throws when nothing is registered there. */
	Holder.Reference<T> m_246971_(ResourceKey<T> key);

	/** Adds the entry (what the game does while loading registries and data packs). */
	Holder.Reference<T> add(ResourceKey<T> key, T value);

	/** getKey: the id of the value, or null when it is not registered here. */
	net.minecraft.resources.ResourceLocation m_7981_(T value);

	/** asLookup */
	HolderLookup.RegistryLookup<T> m_255303_();

	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		registry.add(key, value);
		return value;
	}
}
