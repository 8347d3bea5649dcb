// Stand-in for com.mojang.blaze3d.platform.Window (host stand-in: called members only). There is no
// native window: a handle number and a fixed GUI-scaled size.
package com.mojang.blaze3d.platform;

public final class Window {
	private final long handle = 1L;
	private final int guiScaledWidth = 427;
	private final int guiScaledHeight = 240;

	/** getWindow: the (stand-in) native handle. */
	public long m_85439_() {
		return handle;
	}

	/** getGuiScaledWidth */
	public int m_85445_() {
		return guiScaledWidth;
	}

	/** getGuiScaledHeight */
	public int m_85446_() {
		return guiScaledHeight;
	}
}
