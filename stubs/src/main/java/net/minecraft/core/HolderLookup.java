// Stand-in for net.minecraft.core.HolderLookup (host stand-in: called members only).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
	/** get: the entry under the key, if there is one. */
	Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);

	/** The lookup of one registry. */
	interface RegistryLookup<T> extends HolderLookup<T> {
	}
}
