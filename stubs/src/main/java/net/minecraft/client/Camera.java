// Stand-in for net.minecraft.client.Camera (host stand-in: called members only).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = new Vec3(0, 0, 0);

	/** getPosition: at the local player's eyes when there is one (the camera follows the player). */
	public Vec3 m_90583_() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null)
			position = mc.f_91074_.m_146892_();
		return position;
	}
}
