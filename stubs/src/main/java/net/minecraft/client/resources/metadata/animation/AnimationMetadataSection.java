// Stand-in for net.minecraft.client.resources.metadata.animation.AnimationMetadataSection (host stand-in: called members only).
package net.minecraft.client.resources.metadata.animation;

public class AnimationMetadataSection {
}
