// Stand-in for net.minecraft.world.level.levelgen.LegacyRandomSource (host stand-in: called members only).
package net.minecraft.world.level.levelgen;

import java.util.Random;

import net.minecraft.util.RandomSource;

/**
 * Wraps java.util.Random instead of the game's own seeded generator.
 */
public class LegacyRandomSource implements RandomSource {
	private final Random random;

	public LegacyRandomSource(long seed) {
		this.random = new Random(seed);
	}

	@Override
	public double nextDouble() {
		return random.nextDouble();
	}

	@Override
	public long nextLong() {
		return random.nextLong();
	}

	@Override
	public int nextInt(int bound) {
		return random.nextInt(bound);
	}

	@Override
	public boolean nextBoolean() {
		return random.nextBoolean();
	}

}
