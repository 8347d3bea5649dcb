// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration (host stand-in: called members only).
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
