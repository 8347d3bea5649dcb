// Stand-in for net.minecraft.world.level.levelgen.feature.Feature (host stand-in: called members only).
// World generation places a feature in a chunk through place (the console's place verb does).
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
	private final Codec<FC> configuredCodec;

	public Feature(Codec<FC> codec) {
		this.configuredCodec = codec;
	}

	/** place: whether anything was placed. */
	public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
