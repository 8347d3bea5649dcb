// Stand-in for net.minecraft.advancements.Advancement (host stand-in: called members only).
// An id and its criteria, grouped in requirements: the advancement is done when every
// requirement has at least one of its criteria.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
	private final ResourceLocation id;
	private final String[][] requirements;

	public Advancement(ResourceLocation id, String[][] requirements) {
		this.id = id;
		this.requirements = requirements;
	}

	/** getId */
	public ResourceLocation m_138327_() {
		return id;
	}

	String[][] requirements() {
		return requirements;
	}

	Set<String> criteria() {
		Set<String> all = new LinkedHashSet<>();
		for (String[] requirement : requirements)
			for (String criterion : requirement)
				all.add(criterion);
		return all;
	}

	@Override
	public String toString() {
		return "Advancement[" + id + "]";
	}
}
