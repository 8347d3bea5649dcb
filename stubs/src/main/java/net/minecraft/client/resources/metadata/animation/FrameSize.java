// Stand-in for net.minecraft.client.resources.metadata.animation.FrameSize (host stand-in: called members only).
package net.minecraft.client.resources.metadata.animation;

public record FrameSize(int f_244129_, int f_244503_) {
}
