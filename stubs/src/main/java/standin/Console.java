// Host part (no game API of its own): the console plays the game's part. It boots the host with the
// mod, reads one line at a time from standard input and prints what the player would see.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class Console {
	private Console() {
	}

	public static void main(String[] args) throws IOException {
		Output.echo = true;
		Host.boot();
		System.out.println("Lost Century on the stand-in host. Player: " + Host.player().getGameProfile().getName()
				+ ". Verbs: /<command>, op <level>, tick [n], key <mapping>, screen, click <n>, quit");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			if (line.equals("quit"))
				break;
			try {
				run(line);
			} catch (RuntimeException e) {
				System.out.println("[console] " + e);
			}
		}
	}

	/** The player the world verbs act on: the host's own, or the one named by "as". */
	private static ServerPlayer actor;

	private static ServerPlayer actor() {
		return actor != null ? actor : Host.player();
	}

	/** One console line. */
	public static void run(String line) {
		if (line.startsWith("/")) {
			Host.command(line);
			return;
		}
		String[] words = line.split("\\s+");
		switch (words[0]) {
			case "op" -> Host.player().permissionLevel = Integer.parseInt(words[1]);
			case "tick" -> Host.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			case "key" -> {
				Screens.press(words[1]);
				Host.tick();
			}
			case "screen" -> System.out.println(Screens.describe());
			case "click" -> {
				if (words.length > 2)
					Screens.clickAt(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				else if (!Screens.click(Integer.parseInt(words[1])))
					System.out.println("[console] no widget " + words[1]);
			}
			case "hold" -> {
				Screens.hold(words[1]);
				Host.tick();
			}
			case "release" -> {
				Screens.release(words[1]);
				Host.tick();
			}
			case "esc" -> Screens.esc();
			case "mouse" -> Screens.mouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			case "hud" -> {
				Screens.Drawn drawn = Screens.hud();
				drawn.fills().forEach(fill -> System.out.println("[hud] fill " + fill));
				drawn.text().forEach(text -> System.out.println("[hud] " + text));
			}
			case "var" -> Entities.var(actor(), words[1], words[2]);
			case "food" -> actor().m_36324_().setFoodLevel(Integer.parseInt(words[1]));
			case "attribute" -> Entities.attribute(actor(), words[1], Double.parseDouble(words[2]));
			case "effect" -> Entities.effect(actor(), words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]));
			case "spawn" -> System.out.println("[console] spawned #" + Entities.spawn(actor(), words[1], words.length > 4
					? new double[] { Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]) } : null));
			case "entities" -> Entities.entities(actor()).forEach(System.out::println);
			case "attack" -> System.out.println("[console] " + (words.length > 2
					? Entities.attack(Integer.parseInt(words[1]), Integer.parseInt(words[2]))
					: Entities.attack(actor().m_19879_(), Integer.parseInt(words[1]))));
			case "login" -> {
				ServerPlayer joined = Host.join(words[1], UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)));
				if (words.length > 4)
					joined.m_6027_(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				System.out.println("[console] " + words[1] + " logged in as #" + joined.m_19879_());
			}
			case "as" -> {
				ServerPlayer other = Host.server().getPlayerList().m_11255_(words[1]);
				if (other == null)
					throw new IllegalArgumentException("no player " + words[1]);
				actor = other;
				try {
					run(line.substring(line.indexOf(words[1]) + words[1].length()).trim());
				} finally {
					actor = null;
				}
			}
			default -> System.out.println("[console] unknown verb: " + words[0]);
		}
	}
}
