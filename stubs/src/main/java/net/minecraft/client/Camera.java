// Stand-in for net.minecraft.client.Camera (host stand-in: called members only).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = new Vec3(0, 0, 0);

	/** getMaxZoom: the wanted distance behind the player (no blocks to clip it); mixin target at HEAD (@ModifyVariable). */
	public double m_90566_(double wanted) {
		return standin.Mixins.modifyVariable(Camera.class, "m_90566_(D)D", "HEAD", wanted, this);
	}

	/** getPosition: at the local player's eyes when there is one (the camera follows the player). */
	public Vec3 m_90583_() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null)
			position = mc.f_91074_.m_146892_();
		return position;
	}
}
