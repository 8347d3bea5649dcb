package net.mcreator.lostcentury.feature.raid;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

/** The raid arcs of the data packs (data/<namespace>/raids/<arc id>.json), reloaded with them. */
public class RaidRegistry extends SimpleJsonResourceReloadListener {
	public static final RaidRegistry INSTANCE = new RaidRegistry();

	private Map<String, RaidArc> arcs = Map.of();
	/** Each arc's file as text: what the book sends to the client. */
	private Map<String, String> sources = Map.of();

	private RaidRegistry() {
		super(new Gson(), "raids");
	}

	@Override
	protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
		Map<String, RaidArc> loaded = new TreeMap<>();
		Map<String, String> text = new TreeMap<>();
		files.forEach((id, json) -> {
			try {
				loaded.put(id.m_135815_(), new RaidArc(id.m_135815_(), json.getAsJsonObject()));
				text.put(id.m_135815_(), json.toString());
			} catch (RuntimeException e) {
				LostCenturyMod.LOGGER.error("[raid] arco " + id + " ilegivel", e);
			}
		});
		arcs = loaded;
		sources = text;
	}

	/** The arc of that id, or null. */
	public RaidArc arc(String id) {
		return arcs.get(id);
	}

	public List<RaidArc> arcs() {
		return List.copyOf(arcs.values());
	}

	public String source(String id) {
		return sources.get(id);
	}
}
