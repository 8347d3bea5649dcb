// Stand-in for com.mojang.blaze3d.vertex.PoseStack (host stand-in: called members only).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.addLast(new Pose(new Matrix4f(), new Matrix3f()));
	}

	/** translate */
	public void m_85837_(double x, double y, double z) {
		poses.getLast().pose.translate((float) x, (float) y, (float) z);
	}

	/** translate(float, float, float) */
	public void m_252880_(float x, float y, float z) {
		m_85837_(x, y, z);
	}

	/** scale */
	public void m_85841_(float x, float y, float z) {
		Pose last = poses.getLast();
		last.pose.scale(x, y, z);
		if (x == y && y == z) {
			if (x < 0)
				last.normal.scale(-1.0F);
			return;
		}
		// The normal matrix gets plain reciprocals here, whereas the game's PoseStack also
		// multiplies them by the inverse cube root of their product.
		last.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
	}

	/** pushPose */
	public void m_85836_() {
		Pose last = poses.getLast();
		poses.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
	}

	/** popPose */
	public void m_85849_() {
		poses.removeLast();
	}

	/** last */
	public Pose m_85850_() {
		return poses.getLast();
	}

	public static final class Pose {
		final Matrix4f pose;
		final Matrix3f normal;

		Pose(Matrix4f pose, Matrix3f normal) {
			this.pose = pose;
			this.normal = normal;
		}

		/** pose */
		public Matrix4f m_252922_() {
			return pose;
		}
	}
}
