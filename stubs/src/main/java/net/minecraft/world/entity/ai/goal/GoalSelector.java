// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector (host stand-in: called members only).
// The goals a mob has; the host's mobs are given none, and nothing here runs them.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class GoalSelector {
	private final List<Goal> goals = new ArrayList<>();

	/** removeAllGoals(filter) */
	public void m_262460_(Predicate<Goal> filter) {
		goals.removeIf(filter);
	}
}
