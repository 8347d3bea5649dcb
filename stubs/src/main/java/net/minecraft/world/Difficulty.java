// Stand-in for net.minecraft.world.Difficulty (host stand-in: called members only).
package net.minecraft.world;

public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD;

	/** getKey: the name /difficulty takes */
	public String m_19036_() {
		return name().toLowerCase(java.util.Locale.ROOT);
	}
}
