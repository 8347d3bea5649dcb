// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (host stand-in: called members only).
// The host's mobs walk no paths: there is no path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
	/** stop */
	public void m_26573_() {
	}
}
