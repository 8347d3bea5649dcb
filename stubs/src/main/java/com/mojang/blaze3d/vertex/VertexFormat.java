// Stand-in for com.mojang.blaze3d.vertex.VertexFormat (host stand-in: called members only).
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode {
		QUADS
	}
}
