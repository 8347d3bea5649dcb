// Stand-in for net.minecraft.server.packs.resources.ResourceManager (host stand-in: called members only).
package net.minecraft.server.packs.resources;

public interface ResourceManager extends ResourceProvider {
	/** listResources: the files under <namespace>/<path> of every pack that the filter takes, by namespace:path */
	java.util.Map<net.minecraft.resources.ResourceLocation, Resource> m_214159_(String path,
			java.util.function.Predicate<net.minecraft.resources.ResourceLocation> filter);
}
