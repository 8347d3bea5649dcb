// Stand-in for net.minecraft.client.model.EntityModel (host stand-in: called members only).
// A model is a number of cuboids; drawing one writes its six faces as quads to the buffer.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
	private final int cuboids;

	protected EntityModel(int cuboids) {
		this.cuboids = cuboids;
	}

	/** renderToBuffer: six tinted quads per cuboid. */
	public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue,
			float alpha) {
		Matrix4f matrix = pose.m_85850_().m_252922_();
		int r = (int) (red * 255), g = (int) (green * 255), b = (int) (blue * 255), a = (int) (alpha * 255);
		for (int i = 0; i < cuboids * 6 * 4; i++)
			consumer.m_252986_(matrix, 0.0F, 0.0F, 0.0F).m_6122_(r, g, b, a).m_5752_();
	}
}
