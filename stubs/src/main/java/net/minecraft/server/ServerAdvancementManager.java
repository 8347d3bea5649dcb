// Stand-in for net.minecraft.server.ServerAdvancementManager (host stand-in: called members only).
// The advancements of the data packs on the classpath (data/<namespace>/advancements/**.json),
// read once: each file's criteria and requirements (by default every criterion is required).
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads only each advancement's requirements, straight from classpath data folders at
 * construction, not Minecraft's full advancements with parents, display and rewards loaded on data
 * pack reload.
 */
public class ServerAdvancementManager {
	private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

	public ServerAdvancementManager() {
		try {
			Enumeration<URL> roots = ServerAdvancementManager.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements())
				load(roots.nextElement().toURI());
		} catch (Exception e) {
			// One unreadable or malformed file fails the whole construction, where Minecraft logs
			// it and skips only that advancement.
			throw new IllegalStateException("advancements unreadable", e);
		}
	}

	/** getAdvancement: null when no data pack has it. */
	public Advancement m_136041_(ResourceLocation id) {
		return advancements.get(id);
	}

	private void load(URI root) throws IOException {
		if ("jar".equals(root.getScheme())) {
			FileSystem jar;
			try {
				jar = FileSystems.getFileSystem(root);
			} catch (FileSystemNotFoundException e) {
				jar = FileSystems.newFileSystem(root, Map.of());
			}
			loadFrom(jar.provider().getPath(root));
		} else {
			loadFrom(Paths.get(root));
		}
	}

	private void loadFrom(Path data) throws IOException {
		List<Path> namespaces = new ArrayList<>();
		try (Stream<Path> list = Files.list(data)) {
			list.filter(Files::isDirectory).forEach(namespaces::add);
		}
		for (Path namespace : namespaces) {
			Path folder = namespace.resolve("advancements");
			if (!Files.isDirectory(folder))
				continue;
			List<Path> files = new ArrayList<>();
			try (Stream<Path> walk = Files.walk(folder)) {
				walk.filter(p -> p.toString().endsWith(".json")).forEach(files::add);
			}
			String ns = namespace.getFileName().toString().replace("/", "");
			for (Path file : files) {
				String path = folder.relativize(file).toString().replace('\\', '/');
				ResourceLocation id = new ResourceLocation(ns, path.substring(0, path.length() - ".json".length()));
				try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
					advancements.put(id, new Advancement(id, requirements(JsonParser.parseReader(in).getAsJsonObject())));
				}
			}
		}
	}

	private static String[][] requirements(JsonObject json) {
		JsonObject criteria = json.has("criteria") ? json.getAsJsonObject("criteria") : new JsonObject();
		if (json.has("requirements")) {
			JsonArray groups = json.getAsJsonArray("requirements");
			String[][] requirements = new String[groups.size()][];
			for (int i = 0; i < groups.size(); i++) {
				JsonArray group = groups.get(i).getAsJsonArray();
				requirements[i] = new String[group.size()];
				for (int j = 0; j < group.size(); j++)
					requirements[i][j] = group.get(j).getAsString();
			}
			return requirements;
		}
		// No criteria gives zero groups here, while Minecraft rejects such an advancement.
		List<String[]> each = new ArrayList<>();
		for (Map.Entry<String, JsonElement> criterion : criteria.entrySet())
			each.add(new String[] { criterion.getKey() });
		return each.toArray(new String[0][]);
	}
}
