// Host part (no game API of its own): the client's language table, read from every
// assets/*/lang/en_us.json on the classpath, as the game's resource manager would.
package standin;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Lang {
	private static Map<String, String> table;

	private Lang() {
	}

	private static synchronized Map<String, String> table() {
		if (table == null) {
			table = new HashMap<>();
			for (String ns : new String[] { "minecraft", "minepiece", "lostcentury" }) {
				try {
					Enumeration<URL> urls = Lang.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
					while (urls.hasMoreElements()) {
						try (InputStreamReader in = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
							JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
							json.entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
						}
					}
				} catch (Exception e) {
					throw new IllegalStateException("lang file unreadable", e);
				}
			}
		}
		return table;
	}

	public static boolean has(String key) {
		return table().containsKey(key);
	}

	/** The text for a key with its arguments filled in (%s, %1$s, %d ...); an unknown key reads as itself. */
	public static String translate(String key, Object... args) {
		String pattern = table().getOrDefault(key, key);
		if (args.length == 0)
			return pattern;
		try {
			return String.format(pattern, args);
		} catch (IllegalFormatException e) {
			return pattern;
		}
	}
}
