// Host part (no game API of its own): what the player would see, printed by the console and read back by tests.
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class Output {
	private static final List<String> LINES = new ArrayList<>();
	/** When false (tests), lines are only kept, not printed. */
	public static boolean echo = false;

	private Output() {
	}

	public static synchronized void line(String text) {
		LINES.add(text);
		if (echo)
			System.out.println(text);
	}

	public static void chat(String who, Component message) {
		line("[chat" + (who == null ? "" : " " + who) + "] " + message.getString());
	}

	public static void actionBar(String who, Component message) {
		line("[actionbar" + (who == null ? "" : " " + who) + "] " + message.getString());
	}

	public static void title(String who, Component message) {
		line("[title" + (who == null ? "" : " " + who) + "] " + message.getString());
	}

	/** Every line since the last drain, then forgets them. */
	public static synchronized List<String> drain() {
		List<String> out = new ArrayList<>(LINES);
		LINES.clear();
		return out;
	}
}
