// Stand-in for net.minecraft.util.profiling.ProfilerFiller (host stand-in: called members only).
package net.minecraft.util.profiling;

/** Nothing is profiled here. */
public interface ProfilerFiller {
	ProfilerFiller EMPTY = new ProfilerFiller() {
	};
}
