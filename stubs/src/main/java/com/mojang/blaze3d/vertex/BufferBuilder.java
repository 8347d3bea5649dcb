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
	public void m_5752_() {
		vertices++;
	}
}
