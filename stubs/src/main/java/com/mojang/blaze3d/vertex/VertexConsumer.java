// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (host stand-in: called members only).
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public interface VertexConsumer {
	/** vertex: nothing of a vertex is kept here, only endVertex counts. */
	default VertexConsumer m_5483_(double x, double y, double z) {
		return this;
	}

	/** color */
	default VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		return this;
	}

	/** endVertex */
	void m_5752_();

	/** vertex: the position transformed by the pose matrix. */
	default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
		Vector4f v = matrix.transform(new Vector4f(x, y, z, 1.0F));
		return m_5483_(v.x(), v.y(), v.z());
	}
}
