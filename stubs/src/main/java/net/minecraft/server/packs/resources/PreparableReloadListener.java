// Stand-in for net.minecraft.server.packs.resources.PreparableReloadListener (host stand-in: called members only).
// The game prepares off-thread and applies on the main thread; here both run at once, in order.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
	/** Host: reloads from the resource manager (prepare, then apply). */
	void reloadNow(ResourceManager manager);
}
