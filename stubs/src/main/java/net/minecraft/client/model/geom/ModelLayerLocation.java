// Stand-in for net.minecraft.client.model.geom.ModelLayerLocation (host stand-in: called members only).
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public record ModelLayerLocation(ResourceLocation model, String layer) {
}
