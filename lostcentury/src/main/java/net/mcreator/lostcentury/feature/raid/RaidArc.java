package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One arc of the Strawhat's Missions book, read from data/<namespace>/raids/<id>.json: its name,
 * whether it is a special arc, and its stages in book order.
 */
public class RaidArc {
	public final String id;
	public final Text name;
	public final boolean special;
	public final List<RaidStage> stages;

	public RaidArc(String id, JsonObject json) {
		this.id = id;
		this.name = Text.of(json.get("name"));
		this.special = json.has("special") && json.get("special").getAsBoolean();
		List<RaidStage> list = new ArrayList<>();
		for (JsonElement stage : json.getAsJsonArray("stages"))
			list.add(new RaidStage(stage.getAsJsonObject()));
		this.stages = List.copyOf(list);
	}

	public Optional<RaidStage> stage(int id) {
		for (RaidStage stage : stages)
			if (stage.id == id)
				return Optional.of(stage);
		return Optional.empty();
	}

	/** A text in several languages: {"en_us": "..."}, or a plain string for every language. */
	public record Text(Map<String, String> byLanguage) {
		static Text of(JsonElement json) {
			Map<String, String> map = new HashMap<>();
			if (json != null && json.isJsonPrimitive())
				map.put("en_us", json.getAsString());
			else if (json != null)
				json.getAsJsonObject().entrySet().forEach(entry -> map.put(entry.getKey(), entry.getValue().getAsString()));
			return new Text(map);
		}

		/** The text in that language, else in English, else empty. */
		public String get(String language) {
			return byLanguage.getOrDefault(language, byLanguage.getOrDefault("en_us", ""));
		}
	}
}
