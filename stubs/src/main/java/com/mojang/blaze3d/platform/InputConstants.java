// Stand-in for com.mojang.blaze3d.platform.InputConstants (host stand-in: called members only).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class InputConstants {
	public enum Type {
		KEYSYM, SCANCODE, MOUSE;

		private final Map<Integer, Key> keys = new HashMap<>();

		/** getOrCreate: one Key object per type and code. */
		public Key m_84895_(int value) {
			return keys.computeIfAbsent(value, v -> new Key(this, v));
		}
	}

	public static class Key {
		private final Type type;
		private final int value;

		private Key(Type type, int value) {
			this.type = type;
			this.value = value;
		}

		/** getType */
		public Type m_84868_() {
			return type;
		}

		/** getValue */
		public int m_84873_() {
			return value;
		}

		@Override
		public String toString() {
			return type + ":" + value;
		}
	}

	/** UNKNOWN */
	public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

	/** isKeyDown */
	public static boolean m_84830_(long window, int key) {
		return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
	}
}
