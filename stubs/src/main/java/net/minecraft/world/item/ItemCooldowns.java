// Stand-in for net.minecraft.world.item.ItemCooldowns (host stand-in: called members only): per-item cooldowns of one player.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> endsAt = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) {
		Integer end = endsAt.get(item);
		return end != null && end > tickCount;
	}

	public void addCooldown(Item item, int ticks) {
		endsAt.put(item, tickCount + ticks);
	}

	/** One game tick (the player's tick calls it); lapsed cooldowns are dropped. */
	public void tick() {
		tickCount++;
		endsAt.values().removeIf(end -> end <= tickCount);
	}
}
