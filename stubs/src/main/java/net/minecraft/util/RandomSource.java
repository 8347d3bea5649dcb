// Stand-in for net.minecraft.util.RandomSource (host stand-in: called members only).
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
	/** create: a source with a random seed. */
	static RandomSource m_216327_() {
		return new LegacyRandomSource(System.nanoTime());
	}

	/** create(seed) */
	static RandomSource m_216335_(long seed) {
		return new LegacyRandomSource(seed);
	}

	double nextDouble();

	long nextLong();

	boolean nextBoolean();

	int nextInt(int bound);

	/** nextInt(bound) */
	default int m_188503_(int bound) {
		return nextInt(bound);
	}

	/** nextDouble */
	default double m_188500_() {
		return nextDouble();
	}

	/** nextBoolean */
	default boolean m_188499_() {
		return nextBoolean();
	}

}
