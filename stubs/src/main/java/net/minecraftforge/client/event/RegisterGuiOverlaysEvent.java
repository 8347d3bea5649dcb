// Stand-in for net.minecraftforge.client.event.RegisterGuiOverlaysEvent (host stand-in: called members only).
package net.minecraftforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
	/** The namespace of the mod registering (the host loads one mod). */
	private static final String NAMESPACE = "lostcentury";

	private final Map<ResourceLocation, IGuiOverlay> overlays;
	private final List<ResourceLocation> orderedOverlays;

	public RegisterGuiOverlaysEvent(Map<ResourceLocation, IGuiOverlay> overlays, List<ResourceLocation> orderedOverlays) {
		this.overlays = overlays;
		this.orderedOverlays = orderedOverlays;
	}

	/** Registers an overlay drawn right after {@code other} (at the end when other is not listed). */
	public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
		ResourceLocation key = new ResourceLocation(NAMESPACE, id);
		if (overlays.containsKey(key))
			throw new IllegalStateException("Duplicate overlay: " + key);
		int index = orderedOverlays.indexOf(other);
		if (index < 0)
			orderedOverlays.add(key);
		else
			orderedOverlays.add(index + 1, key);
		overlays.put(key, overlay);
	}
}
