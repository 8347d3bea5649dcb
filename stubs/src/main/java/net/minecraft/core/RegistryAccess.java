// Stand-in for net.minecraft.core.RegistryAccess (host stand-in: called members only).
// One JVM plays server and client, so both sides share one set of registries (HOST).
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
	/** The registries of this game (server and client levels both read these). */
	public static final RegistryAccess HOST = new RegistryAccess();

	private final Map<ResourceKey<?>, MappedRegistry<?>> registries = new HashMap<>();

	/** registryOrThrow: the registry under the key (created empty the first time). */
	@SuppressWarnings("unchecked")
	public synchronized <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
		return (Registry<E>) registries.computeIfAbsent(key, k -> new MappedRegistry<>((ResourceKey) k));
	}
}
