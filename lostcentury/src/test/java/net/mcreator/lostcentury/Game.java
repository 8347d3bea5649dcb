package net.mcreator.lostcentury;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import standin.Console;
import standin.Host;
import standin.Output;
import standin.Screens;

/** Boots the host with the mod, as the console does, and drives it with console lines. */
public final class Game {
	private Game() {
	}

	public static void boot() {
		Host.boot();
		Output.drain();
	}

	/** Runs console lines and returns what the player saw. */
	public static List<String> run(String... lines) {
		for (String line : lines)
			Console.run(line);
		return Output.drain();
	}

	/** Clicks the open screen's first widget whose label starts with the text. */
	public static void click(String label) {
		List<AbstractWidget> widgets = Screens.widgets();
		for (int i = 0; i < widgets.size(); i++) {
			if (widgets.get(i).m_6035_().getString().startsWith(label)) {
				Screens.click(i + 1);
				return;
			}
		}
		throw new AssertionError("no widget '" + label + "' in " + Screens.describe());
	}
}
