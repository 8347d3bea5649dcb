// Stand-in for net.minecraft.client.renderer.GameRenderer (host stand-in: called members only).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
	private final Camera mainCamera = new Camera();

	/** getMainCamera */
	public Camera m_109153_() {
		return mainCamera;
	}

	/** getPositionColorShader */
	public static ShaderInstance m_172811_() {
		return null;
	}
}
