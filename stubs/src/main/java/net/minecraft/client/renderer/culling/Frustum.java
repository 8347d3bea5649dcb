// Stand-in for net.minecraft.client.renderer.culling.Frustum (host stand-in: called members only).
// The host has no camera view volume, so every box counts as in view.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
	/** isVisible */
	public boolean m_113029_(AABB box) {
		return true;
	}
}
