// Stand-in for com.mojang.blaze3d.vertex.Tesselator (host stand-in: called members only).
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();

	/** getInstance */
	public static Tesselator m_85913_() {
		return INSTANCE;
	}

	/** getBuilder */
	public BufferBuilder m_85915_() {
		return builder;
	}

	/** end: the buffer would be drawn. */
	public void m_85914_() {
	}
}
