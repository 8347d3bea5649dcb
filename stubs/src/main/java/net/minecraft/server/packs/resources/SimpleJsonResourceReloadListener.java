// Stand-in for net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener (host stand-in: called members only).
// Reads every <namespace>/<directory>/**.json of the packs into a map keyed by namespace:path (no ".json").
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
	private final String directory;

	/**
	 * The gson argument is ignored here; the game parses each data file with it.
	 */
	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.directory = directory;
	}

	@Override
	protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> out = new HashMap<>();
		manager.m_214159_(directory, file -> file.m_135815_().endsWith(".json")).forEach((file, resource) -> {
			String path = file.m_135815_();
			ResourceLocation id = new ResourceLocation(file.m_135827_(), path.substring(directory.length() + 1, path.length() - ".json".length()));
			try (Reader in = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
				out.put(id, JsonParser.parseReader(in));
			} catch (IOException | RuntimeException e) {
				// A file that fails to read or parse ends the whole reload here, where the game
				// logs the error and skips that file.
				throw new IllegalStateException("Couldn't parse data file " + id + " from " + file, e);
			}
		});
		return out;
	}
}
