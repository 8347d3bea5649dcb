// Stand-in for net.minecraft.core.MappedRegistry (host stand-in: called members only).
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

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
		// Adds are never refused here, while the game's registry throws once it is frozen.
		Holder.Reference<T> holder = new Holder.Reference<>(entry, value);
		entries.put(entry, holder);
		return holder;
	}

	@Override
	public ResourceLocation m_7981_(T value) {
		for (Holder.Reference<T> holder : entries.values())
			if (holder.value() == value)
				return holder.m_205785_().m_135782_();
		return null;
	}

	@Override
	public HolderLookup.RegistryLookup<T> m_255303_() {
		return entry -> Optional.ofNullable(entries.get(entry));
	}
}
