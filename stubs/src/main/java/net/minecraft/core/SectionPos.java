// Stand-in for net.minecraft.core.SectionPos (host stand-in: called members only).
package net.minecraft.core;

public class SectionPos {
	/** blockToSectionCoord */
	public static int m_123171_(int block) {
		return block >> 4;
	}

	/** sectionToBlockCoord: the section's first block. */
	public static int m_123223_(int section) {
		return section << 4;
	}
}
