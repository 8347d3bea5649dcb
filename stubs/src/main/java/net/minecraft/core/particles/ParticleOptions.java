// Stand-in for net.minecraft.core.particles.ParticleOptions (host stand-in: called members only).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
