// Stand-in for net.minecraftforge.common.capabilities.CapabilityManager (host stand-in: called members only).
package net.minecraftforge.common.capabilities;

import java.util.HashMap;
import java.util.Map;

public enum CapabilityManager {
	INSTANCE;

	private static final Map<String, Capability<?>> BY_TYPE = new HashMap<>();

	/** One capability per type name, as Forge keeps them. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> Capability<T> get(CapabilityToken<T> type) {
		return (Capability<T>) BY_TYPE.computeIfAbsent(type.getType(), Capability::new);
	}
}
