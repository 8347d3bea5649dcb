// Stand-in for net.minecraft.core.MappedRegistry (host stand-in: called members only).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new LinkedHashMap<>();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	@Override
	public Holder.Reference<T> m_246971_(ResourceKey<T> entry) {
		Holder.Reference<T> holder = entries.get(entry);
		if (holder == null)
			throw new IllegalStateException("Missing key in " + key + ": " + entry);
		return holder;
	}

	@Override
	public Holder.Reference<T> add(ResourceKey<T> entry, T value) {
		Holder.Reference<T> holder = new Holder.Reference<>(entry, value);
		entries.put(entry, holder);
		return holder;
	}
}
