// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (host stand-in: called members only). Vertices
// are counted, not kept: nothing is drawn.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	private int vertices;

	/** begin */
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		vertices = 0;
	}

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) {
		return this;
	}

	@Override
	public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
		return this;
	}

	@Override
	public void m_5752_() {
		vertices++;
	}
}
