// Host part (no game API of its own): the console plays the game's part. It boots the host with the
// mod, reads one line at a time from standard input and prints what the player would see.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Boots the host, then reads standard input line by line, skipping blank and # lines, echoing
 * each, and stopping at quit or end of input. Each line goes through run: slash lines run as a
 * command for the current actor, and other lines dispatch on their first word. A runtime error
 * from one line is printed, and the loop goes on.
 */
public final class Console {
	/** Who commands and world verbs act as: the host's player, or the one `as` names. */
	private static ServerPlayer actor;

	private Console() {
	}

	public static ServerPlayer actor() {
		return actor != null ? actor : Host.player();
	}

	public static void main(String[] args) throws IOException {
		Output.echo = true;
		Host.boot();
		System.out.println("Lost Century on the stand-in host. Player: " + Host.player().getGameProfile().getName()
				+ ". Verbs: see the README; quit ends.");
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

	/** x y z from words[from..from+2], or null when they are not given. */
	private static Vec3 at(String[] words, int from) {
		return words.length > from + 2
				? new Vec3(Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]))
				: null;
	}

	/** One console line. */
	public static void run(String line) {
		if (line.startsWith("/")) {
			Host.command(actor(), line);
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
				// Another player (as <name>) has no keyboard here: his sneaking is set on the server.
				if (actor() != Host.player() && words[1].equals("shift"))
					actor().m_20260_(true);
				else
					Screens.hold(words[1]);
				Host.tick();
			}
			case "release" -> {
				if (actor() != Host.player() && words[1].equals("shift"))
					actor().m_20260_(false);
				else
					Screens.release(words[1]);
				Host.tick();
			}
			case "esc" -> Screens.esc();
			case "mouse" -> Screens.mouse(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			case "reload" -> Client.reloadResources();
			case "type" -> Screens.type(line.substring(line.indexOf(' ') + 1));
			case "drag" -> Screens.drag(Integer.parseInt(words[1]), Double.parseDouble(words[2]));
			case "hud" -> {
				Screens.Drawn drawn = Screens.hud();
				drawn.fills().forEach(fill -> System.out.println("[hud] fill " + fill));
				drawn.text().forEach(text -> System.out.println("[hud] " + text));
				// The boss bars the server shows the player (the game draws them above the overlays).
				for (ServerBossEvent bar : ServerBossEvent.shownTo(Host.player()))
					System.out.println(String.format(java.util.Locale.ROOT, "[hud] boss bar %s (%.0f%%)", bar.m_18861_().getString(), bar.m_142717_() * 100));
			}
			case "camera" -> System.out.println(Screens.camera());
			case "join" -> Actions.join(words[1], at(words, 2));
			case "as" -> {
				// as <name> <rest> runs the rest of the line with actor set to that player, and
				// the finally restores the previous actor even when it throws, so nested as lines
				// stack.
				ServerPlayer before = actor;
				actor = Actions.player(words[1]);
				try {
					run(line.split("\\s+", 3)[2]);
				} finally {
					actor = before;
				}
			}
			case "give" -> Actions.give(actor(), line.substring(line.indexOf(' ') + 1));
			case "use" -> Actions.use(actor(), words.length > 1 ? Integer.valueOf(words[1]) : null);
			case "var" -> Actions.var(actor(), words[1], words.length > 2 ? line.split("\\s+", 3)[2] : null);
			case "attribute" -> Actions.attribute(actor(), words[1], Double.parseDouble(words[2]));
			case "food" -> actor().m_36324_().setFoodLevel(Integer.parseInt(words[1]));
			case "effect" -> {
				if (words.length > 1)
					Actions.effect(actor(), words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				else
					Actions.effects(actor());
			}
			case "sounds" -> Actions.sounds();
			case "tp" -> {
				// tp <x y z> [yaw pitch] [dimension]
				boolean turn = words.length > 5;
				Actions.tp(actor(), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						turn ? Float.valueOf(words[4]) : null, turn ? Float.valueOf(words[5]) : null,
						words.length == 5 || words.length > 6 ? words[words.length - 1] : null);
			}
			case "spawn" -> Actions.spawn(actor(), words[1], at(words, 2));
			case "entities" -> Actions.entities(actor());
			case "attack" -> {
				if (words.length > 2)
					Actions.attack(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				else
					Actions.attack(actor().m_19879_(), Integer.parseInt(words[1]));
			}
			case "interact" -> Actions.interact(actor(), Integer.parseInt(words[1].replace("#", "")));
			case "minepiece" -> MinepieceStandIn.key(words[1], actor());
			case "data" -> Actions.data(actor(), Integer.parseInt(words[1].replace("#", "")), words[2], line.split("\\s+", 4)[3]);
			case "block" -> Actions.block(actor(), Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					words.length > 4 ? words[4] : null);
			case "place" -> Actions.place(actor(), words[1], Integer.parseInt(words[2]), Integer.parseInt(words[3]),
					words.length > 4 ? words[4] : null);
			default -> System.out.println("[console] unknown verb: " + words[0]);
		}
	}
}
