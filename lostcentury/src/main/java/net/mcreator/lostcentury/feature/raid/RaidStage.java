/*
 * Turns one stage object from an arc's "stages" array into final fields that describe what the
 * raid sends and what clearing it pays. Only "id", "total_enemies" and "mobs_per_wave" are
 * required; each other list or reward falls back to empty or zero, so a stage with only those
 * three keys sends no named enemies and gives nothing. Rewards.give pays out a stage's rewards:
 * the bounty through BountyLimit, then experience, then items parsed from one text field.
 */
package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.mcreator.lostcentury.feature.bounty.BountyLimit;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** One stage of an arc: what it sends (a pool drawn wave by wave, then the bosses) and what clearing it gives. */
public class RaidStage {
	public final int id;
	public final RaidArc.Text name;
	public final boolean ex;
	public final int totalEnemies;
	public final int mobsPerWave;
	public final List<PoolEntry> spawnPool = new ArrayList<>();
	public final List<ResourceLocation> uniqueSpawns;
	public final List<ResourceLocation> preBossSpawns;
	public final List<ResourceLocation> bosses;
	public final List<ResourceLocation> bossSummons;
	public final Rewards rewards;

	public RaidStage(JsonObject json) {
		// A missing required key makes json.get return null and getAsInt throw; RaidRegistry
		// catches that and drops the whole arc.
		this.id = json.get("id").getAsInt();
		this.name = RaidArc.Text.of(json.get("name"));
		this.ex = json.has("ex") && json.get("ex").getAsBoolean();
		this.totalEnemies = json.get("total_enemies").getAsInt();
		this.mobsPerWave = json.get("mobs_per_wave").getAsInt();
		for (JsonElement entry : array(json, "spawn_pool")) {
			JsonObject pool = entry.getAsJsonObject();
			// An entry without "max" gets 0, which PoolEntry treats as unlimited.
			spawnPool.add(new PoolEntry(new ResourceLocation(pool.get("id").getAsString()), pool.has("max") ? pool.get("max").getAsInt() : 0));
		}
		this.uniqueSpawns = ids(json, "unique_spawns");
		this.preBossSpawns = ids(json, "pre_boss_spawns");
		this.bosses = ids(json, "bosses");
		this.bossSummons = ids(json, "boss_summons");
		// Without a "rewards" object, bounty and xp are 0 and items is "", so give adds nothing:
		// "" splits to one empty spec, which is skipped.
		JsonObject rewards = json.has("rewards") ? json.getAsJsonObject("rewards") : new JsonObject();
		List<RaidArc.Text> display = new ArrayList<>();
		for (JsonElement line : array(rewards, "display"))
			display.add(RaidArc.Text.of(line));
		this.rewards = new Rewards(rewards.has("bounty") ? rewards.get("bounty").getAsDouble() : 0,
				rewards.has("xp") ? rewards.get("xp").getAsInt() : 0, rewards.has("items") ? rewards.get("items").getAsString() : "", display);
	}

	/**
	 * Returning an empty array for an absent key lets every loop over it run zero times.
	 */
	private static JsonArray array(JsonObject json, String key) {
		return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
	}

	private static List<ResourceLocation> ids(JsonObject json, String key) {
		List<ResourceLocation> out = new ArrayList<>();
		for (JsonElement id : array(json, key))
			out.add(new ResourceLocation(id.getAsString()));
		return List.copyOf(out);
	}

	/** One kind of enemy the waves draw from; a max of 0 or less is unlimited. */
	public static class PoolEntry {
		public final ResourceLocation id;
		public final int max;

		public PoolEntry(ResourceLocation id, int max) {
			this.id = id;
			this.max = max;
		}
	}

	/**
	 * What clearing the stage gives: a bounty in Berries, experience points and items ("id*count"
	 * separated by commas), with the lines the book shows for them.
	 */
	public static class Rewards {
		public final double bounty;
		public final int experience;
		public final String items;
		public final List<RaidArc.Text> display;

		public Rewards(double bounty, int experience, String items, List<RaidArc.Text> display) {
			this.bounty = bounty;
			this.experience = experience;
			this.items = items;
			this.display = display;
		}

		public void give(ServerPlayer player) {
			// Bounty and experience are only given when positive, so zero or a negative value pays
			// nothing.
			if (bounty > 0)
				BountyLimit.addBounty(player, bounty);
			if (experience > 0)
				player.m_6756_(experience);
			// For "minecraft:apple*3, minecraft:stone" the first spec splits to
			// ["minecraft:apple", "3"] and gives 3 apples; the second is trimmed and, with no
			// count, gives 1.
			for (String spec : items.split(",")) {
				String[] parts = spec.trim().split("\\*");
				// An empty id, such as a trailing comma leaves, is skipped without a registry
				// lookup.
				Item item = parts[0].isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(parts[0]));
				if (item == null)
					continue;
				ItemStack stack = new ItemStack(item, parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 1);
				// When the inventory does not take the whole stack, what is left is dropped at the
				// player.
				if (!player.m_150109_().m_36054_(stack))
					player.m_36176_(stack, false);
			}
		}
	}
}
