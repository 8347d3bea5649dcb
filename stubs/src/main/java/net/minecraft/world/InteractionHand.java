// Stand-in for net.minecraft.world.InteractionHand (host stand-in: called members only).
package net.minecraft.world;

public enum InteractionHand {
	MAIN_HAND, OFF_HAND;

}
