// Stand-in for net.minecraft.client.MouseHandler (host stand-in: called members only). The cursor is
// where GLFW's stand-in holds it.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class MouseHandler {
	/** xpos */
	public double m_91589_() {
		return GLFW.cursorX();
	}

	/** ypos */
	public double m_91594_() {
		return GLFW.cursorY();
	}
}
