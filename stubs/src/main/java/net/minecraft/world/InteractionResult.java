// Stand-in for net.minecraft.world.InteractionResult (host stand-in: called members only).
package net.minecraft.world;

public enum InteractionResult {
	SUCCESS, CONSUME, CONSUME_PARTIAL, PASS, FAIL;

}
