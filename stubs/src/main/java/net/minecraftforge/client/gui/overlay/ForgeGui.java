// Stand-in for net.minecraftforge.client.gui.overlay.ForgeGui (host stand-in: called members only).
// The HUD that draws the registered overlays; the overlays here read nothing from it.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
	public ForgeGui(Minecraft minecraft) {
	}
}
