// Stand-in for org.lwjgl.glfw.GLFW (host stand-in: called members only). The real functions need a
// native window, a device this host lacks: key and mouse-button state live in a small in-memory
// map that the host's hold/release verbs set.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

public class GLFW {
	public static final int GLFW_RELEASE = 0;
	public static final int GLFW_PRESS = 1;

	public static final int GLFW_KEY_B = 66;
	public static final int GLFW_KEY_H = 72;
	public static final int GLFW_KEY_J = 74;
	public static final int GLFW_KEY_K = 75;
	public static final int GLFW_KEY_Q = 81;
	public static final int GLFW_KEY_ESCAPE = 256;
	public static final int GLFW_KEY_LEFT_SHIFT = 340;
	public static final int GLFW_KEY_LEFT_ALT = 342;
	public static final int GLFW_KEY_RIGHT_SHIFT = 344;

	private static final Set<Integer> KEYS_DOWN = new HashSet<>();
	private static final Set<Integer> BUTTONS_DOWN = new HashSet<>();
	private static double cursorX;
	private static double cursorY;

	public static void glfwSetCursorPos(long window, double x, double y) {
		cursorX = x;
		cursorY = y;
	}

	/** Host: the cursor's place in the window. */
	public static double cursorX() {
		return cursorX;
	}

	public static double cursorY() {
		return cursorY;
	}

	public static int glfwGetKey(long window, int key) {
		return KEYS_DOWN.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
	}

	public static int glfwGetMouseButton(long window, int button) {
		return BUTTONS_DOWN.contains(button) ? GLFW_PRESS : GLFW_RELEASE;
	}

	/** Host side: the stand-in device's key goes down or up. */
	public static void setKey(int key, boolean down) {
		if (down)
			KEYS_DOWN.add(key);
		else
			KEYS_DOWN.remove(key);
	}

	/** Host side: the stand-in device's mouse button goes down or up. */
	public static void setMouseButton(int button, boolean down) {
		if (down)
			BUTTONS_DOWN.add(button);
		else
			BUTTONS_DOWN.remove(button);
	}
}
