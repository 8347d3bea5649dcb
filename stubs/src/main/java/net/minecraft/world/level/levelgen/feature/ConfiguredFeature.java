// Stand-in for net.minecraft.world.level.levelgen.feature.ConfiguredFeature (host stand-in: called members only).
// A feature with its configuration, as a data pack names it; the host places features directly.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
}
