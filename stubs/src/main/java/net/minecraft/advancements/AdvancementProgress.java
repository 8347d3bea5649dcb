// Stand-in for net.minecraft.advancements.AdvancementProgress (host stand-in: called members only).
// One player's progress on one advancement: which criteria are obtained.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
	private final Advancement advancement;
	private final Set<String> obtained = new LinkedHashSet<>();

	public AdvancementProgress(Advancement advancement) {
		this.advancement = advancement;
	}

	/** isDone: every requirement has one obtained criterion (an advancement without criteria never is). */
	public boolean m_8193_() {
		String[][] requirements = advancement.requirements();
		if (requirements.length == 0)
			return false;
		for (String[] requirement : requirements) {
			boolean met = false;
			for (String criterion : requirement)
				met |= obtained.contains(criterion);
			if (!met)
				return false;
		}
		return true;
	}

	/** grantProgress: false when the criterion is unknown or already obtained. */
	public boolean m_8196_(String criterion) {
		return advancement.criteria().contains(criterion) && obtained.add(criterion);
	}

	/** getRemainingCriteria */
	public Iterable<String> m_8219_() {
		List<String> remaining = new ArrayList<>();
		for (String criterion : advancement.criteria())
			if (!obtained.contains(criterion))
				remaining.add(criterion);
		return remaining;
	}
}
