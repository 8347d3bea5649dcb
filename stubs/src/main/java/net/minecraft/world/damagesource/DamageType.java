// Stand-in for net.minecraft.world.damagesource.DamageType (host stand-in: called members only).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
