// Stand-in for net.minecraftforge.client.gui.overlay.VanillaGuiOverlay (host stand-in: called members only).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public enum VanillaGuiOverlay {
	/**
	 * Only two of Forge's vanilla overlay ids exist in this stub.
	 */
	FOOD_LEVEL("food_level"), CHAT_PANEL("chat_panel");

	private final ResourceLocation id;

	VanillaGuiOverlay(String id) {
		this.id = new ResourceLocation("minecraft", id);
	}

	public ResourceLocation id() {
		return id;
	}
}
