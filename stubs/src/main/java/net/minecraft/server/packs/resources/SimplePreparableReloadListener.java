// Stand-in for net.minecraft.server.packs.resources.SimplePreparableReloadListener (host stand-in: called members only).
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
	protected abstract T prepare(ResourceManager manager, ProfilerFiller profiler);

	protected abstract void apply(T prepared, ResourceManager manager, ProfilerFiller profiler);

	@Override
	public void reloadNow(ResourceManager manager) {
		// Both steps run at once on the caller's thread, unlike the game's background prepare.
		apply(prepare(manager, ProfilerFiller.EMPTY), manager, ProfilerFiller.EMPTY);
	}
}
