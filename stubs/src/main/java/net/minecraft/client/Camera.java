// Stand-in for net.minecraft.client.Camera (host stand-in: called members only).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
	private Vec3 position = new Vec3(0, 0, 0);
	private float eyeHeight = Float.NaN;

	/**
	 * tick: the eye height follows the local player's (the game eases it in, half the way each tick; here at
	 * once); the call to Entity.getEyeHeight is a mixin call site (@Redirect).
	 */
	public void m_90565_() {
		net.minecraft.world.entity.Entity entity = Minecraft.m_91087_().f_91074_;
		if (entity != null)
			eyeHeight = standin.Mixins.redirect(Camera.class, "m_90565_()V", "Lnet/minecraft/world/entity/Entity;m_20192_()F",
					entity::m_20192_, entity);
	}

	/** getMaxZoom: the wanted distance behind the player (no blocks to clip it); mixin target at HEAD (@ModifyVariable). */
	public double m_90566_(double wanted) {
		return standin.Mixins.modifyVariable(Camera.class, "m_90566_(D)D", "HEAD", wanted, this);
	}

	/** getPosition: the camera's eye height above the local player's feet (before its first tick, at the player's eyes). */
	public Vec3 m_90583_() {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ != null)
			position = Float.isNaN(eyeHeight) ? mc.f_91074_.m_146892_() : mc.f_91074_.m_20182_().m_82520_(0, eyeHeight, 0);
		return position;
	}
}
