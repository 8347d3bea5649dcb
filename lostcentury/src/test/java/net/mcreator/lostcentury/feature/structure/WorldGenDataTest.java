/*
 * Reads the server data packs as JSON and follows each feature registered in
 * LostCenturyModFeatures along the chain the data sets up: a Forge biome modifier lists the placed
 * feature, the placed_feature file names a configured feature, and that file's type must resolve
 * in Forge's feature registry to the very object registered. It then checks that the Wano
 * dimension's flat settings allow features and use the biome to which the Wano and Onigashima
 * sites are added.
 */
package net.mcreator.lostcentury.feature.structure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.init.LostCenturyModFeatures;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The data packs hand every site feature to world generation: biome modifier → placed → configured → the registered feature. */
class WorldGenDataTest {
	/**
	 * A resource manager over the server data packs, built once for the class.
	 */
	private static final MultiPackResourceManager DATA = new MultiPackResourceManager(PackType.SERVER_DATA);

	private static JsonObject read(String id) throws Exception {
		// A missing resource fails the test with an AssertionError naming the id;
		// try-with-resources closes the reader.
		try (InputStreamReader in = new InputStreamReader(DATA.m_213713_(new ResourceLocation(id)).orElseThrow(() -> new AssertionError(id)).open())) {
			return JsonParser.parseReader(in).getAsJsonObject();
		}
	}

	@Test
	void everySiteIsAddedToABiomeAndNamesItsRegisteredFeature() throws Exception {
		Game.boot();
		// Which biomes each placed feature is added to, by the biome modifiers.
		Map<String, String> biomes = new HashMap<>();
		// Takes every resource under forge/biome_modifier, with a filter that lets each id
		// through.
		for (ResourceLocation file : DATA.m_214159_("forge/biome_modifier", id -> true).keySet()) {
			JsonObject modifier = read(file.toString());
			JsonElement features = modifier.get("features");
			// "features" may be one string or an array; a single element is wrapped in a list so
			// both take the same loop. Each feature id is mapped to the modifier's "biomes", read
			// as one string, and a later modifier for the same feature replaces an earlier one.
			for (JsonElement feature : features.isJsonArray() ? features.getAsJsonArray() : List.of(features))
				biomes.put(feature.getAsString(), modifier.get("biomes").getAsString());
		}
		for (RegistryObject<Feature<?>> feature : LostCenturyModFeatures.REGISTRY.getEntries()) {
			ResourceLocation id = feature.getId();
			// The registered feature's id must itself appear in some modifier, so each placed
			// feature has the same id as its feature.
			assertTrue(biomes.containsKey(id.toString()), id + " is added to no biome");
			// The placed feature file has the feature's namespace and path, e.g. lostcentury:wano
			// is read from lostcentury:worldgen/placed_feature/wano.json, and its "feature" field
			// names the configured feature.
			ResourceLocation configured = new ResourceLocation(read(id.m_135827_() + ":worldgen/placed_feature/" + id.m_135815_() + ".json").get("feature").getAsString());
			String type = read(configured.m_135827_() + ":worldgen/configured_feature/" + configured.m_135815_() + ".json").get("type").getAsString();
			// assertSame needs the registry to return the very object that LostCenturyModFeatures
			// registered, not an equal one.
			assertSame(feature.get(), ForgeRegistries.FEATURES.getValue(new ResourceLocation(type)), id.toString());
		}
		// Wano and Onigashima go to the biome of the Wano dimension, whose flat world allows features.
		JsonObject wano = read("lostcentury:dimension/wano.json").getAsJsonObject("generator").getAsJsonObject("settings");
		assertTrue(wano.get("features").getAsBoolean());
		assertEquals(wano.get("biome").getAsString(), biomes.get("lostcentury:wano"));
		assertEquals(wano.get("biome").getAsString(), biomes.get("lostcentury:onigashima"));
	}
}
