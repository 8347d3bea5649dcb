// Stand-in for net.minecraft.client.player.Input (host stand-in: called members only).
// The movement input of the local player for a tick.
package net.minecraft.client.player;

public class Input {
	/** leftImpulse, forwardImpulse */
	public float f_108566_, f_108567_;
	/** up, down, left, right, jumping, shiftKeyDown */
	public boolean f_108568_, f_108569_, f_108570_, f_108571_, f_108572_, f_108573_;
}
