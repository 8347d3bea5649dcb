// Stand-in for net.minecraft.server.packs.resources.ResourceManagerReloadListener (host stand-in: called members only).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
	/** onResourceManagerReload */
	void m_6213_(ResourceManager manager);

	@Override
	default void reloadNow(ResourceManager manager) {
		m_6213_(manager);
	}
}
