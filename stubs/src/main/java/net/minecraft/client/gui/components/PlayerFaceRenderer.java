// Stand-in for net.minecraft.client.gui.components.PlayerFaceRenderer (host stand-in: called members only).
// Textures are never loaded: the face is not drawn.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class PlayerFaceRenderer {
	/** draw */
	public static void m_280354_(GuiGraphics graphics, ResourceLocation skin, int x, int y, int size) {
	}
}
