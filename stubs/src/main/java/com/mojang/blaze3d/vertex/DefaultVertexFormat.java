// Stand-in for com.mojang.blaze3d.vertex.DefaultVertexFormat (host stand-in: called members only).
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
	/** POSITION_COLOR */
	public static final VertexFormat f_85815_ = new VertexFormat();
}
