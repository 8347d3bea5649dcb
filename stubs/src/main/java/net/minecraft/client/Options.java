// Stand-in for net.minecraft.client.Options (host stand-in: called members only).
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
	/** keyShift: sneak (left Shift) */
	public final KeyMapping f_92090_ = new KeyMapping("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
	/** keyDrop: drop the selected item (Q) */
	public final KeyMapping f_92094_ = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q, "key.categories.inventory");
	/** keyAttack: attack (left mouse button) */
	public final KeyMapping f_92096_ = new KeyMapping("key.attack", net.minecraftforge.client.settings.KeyConflictContext.UNIVERSAL,
			com.mojang.blaze3d.platform.InputConstants.Type.MOUSE, 0, "key.categories.gameplay");
	/** keyMappings: the registered key mappings (of the vanilla ones, the host has sneak and drop). */
	public KeyMapping[] f_92059_ = { f_92090_, f_92094_ };
	/** hideGui (F1) */
	public boolean f_92062_;
	private final OptionInstance<Integer> mipmapLevels = new OptionInstance<>(4);
	private CameraType cameraType = CameraType.FIRST_PERSON;

	/** mipmapLevels */
	public OptionInstance<Integer> m_232119_() {
		return mipmapLevels;
	}

	/** setCameraType */
	public void m_92157_(CameraType type) {
		cameraType = type;
	}

	/** getCameraType */
	public CameraType m_92176_() {
		return cameraType;
	}
}
