// Stand-in for net.minecraftforge.fml.ModList (host stand-in: called members only).
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The loaded mods, by mod id; the host fills it before loading the mod. */
public class ModList {
	private static final ModList INSTANCE = new ModList();
	private final Set<String> loaded = Collections.synchronizedSet(new LinkedHashSet<>());

	private ModList() {
	}

	public static ModList get() {
		return INSTANCE;
	}

	public boolean isLoaded(String modTarget) {
		return loaded.contains(modTarget);
	}

	/** Host part: marks these mods as present. */
	public static void markLoaded(String... modIds) {
		Collections.addAll(INSTANCE.loaded, modIds);
	}

	/** Host part: marks these mods as absent. */
	public static void markUnloaded(String... modIds) {
		INSTANCE.loaded.removeAll(Set.of(modIds));
	}
}
