// Stand-in for net.minecraft.client.model.geom.ModelPart (host stand-in: called members only).
// A baked model root; the stand-in's models count cuboids and need nothing from it.
package net.minecraft.client.model.geom;

public final class ModelPart {
}
