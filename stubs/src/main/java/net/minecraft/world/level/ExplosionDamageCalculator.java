// Stand-in for net.minecraft.world.level.ExplosionDamageCalculator (host stand-in: called members only).
// Nothing here calculates otherwise than the default.
package net.minecraft.world.level;

public class ExplosionDamageCalculator {
}
