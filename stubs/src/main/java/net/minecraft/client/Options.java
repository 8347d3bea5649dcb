// Stand-in for net.minecraft.client.Options (host stand-in: called members only).
package net.minecraft.client;

public class Options {
	/** keyMappings: the registered key mappings (the host has no vanilla ones). */
	public KeyMapping[] f_92059_ = new KeyMapping[0];
	/** hideGui (F1) */
	public boolean f_92062_;
	private CameraType cameraType = CameraType.FIRST_PERSON;

	/** getCameraType */
	public CameraType m_92176_() {
		return cameraType;
	}
}
