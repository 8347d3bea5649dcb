// Stand-in for net.minecraft.world.entity.RelativeMovement (host stand-in: called members only).
package net.minecraft.world.entity;

public enum RelativeMovement {
	X, Y, Z, Y_ROT, X_ROT
}
