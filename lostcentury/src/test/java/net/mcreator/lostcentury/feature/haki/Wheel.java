package net.mcreator.lostcentury.feature.haki;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.Game;

/** Console lines that pick a haki wheel slot: hold H, point at the slot, let go. */
final class Wheel {
	/** Slot centres on the 427x240 window, in HakiAbilities.ALL order. */
	static final String[] AT = { "213 28", "300 92", "267 194", "159 194", "126 92" };

	private Wheel() {
	}

	static String[] pick(int slot) {
		return new String[] { "hold haki_wheel", "mouse " + AT[slot], "release haki_wheel" };
	}

	/** Runs console lines, a number standing for the lines that pick that slot; returns what was seen. */
	static List<String> run(Object... lines) {
		List<String> all = new ArrayList<>();
		for (Object line : lines)
			all.addAll(line instanceof Integer slot ? List.of(pick(slot)) : List.of((String) line));
		return Game.run(all.toArray(String[]::new));
	}
}
