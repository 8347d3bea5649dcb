package net.mcreator.lostcentury.feature.passive;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

// Combat passives a player owns, derived from live MinePiece state, plus the
// player-toggled flags for the active passive and the Haoshoku stun mode.
public final class PassiveSkills {

	private static Predicate<Player> byFruit(Item fruit) {
		return player -> MinePieceBridge.hasDevilFruit(player, fruit);
	}

	private static Predicate<Player> bySkill(double id) {
		return player -> MinePieceBridge.isSkill(player, id);
	}

	// A passive: its id and the check for whether a player owns it.
	public record Passive(String id, Predicate<Player> ownedBy) {
		public String nameKey() {
			return "lostcentury.passive." + id;
		}
	}

	public static final Passive RUBBER_WORLD = new Passive("rubber_world",
			byFruit(MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get()));
	public static final Passive ICE_WALK = new Passive("ice_walk",
			byFruit(MinepieceModItems.ITEM_DEVIL_FRUIT_HIE_HIE.get()));

	/**
	 * of returns the first match in this list, so the order decides which passive wins when a
	 * player owns several.
	 */
	private static final List<Passive> ALL = List.of(RUBBER_WORLD, ICE_WALK);

	// Persisted keys (player-scoped, so they survive respawn)
	private static final String NBT_ACTIVE = "lostcentury_passive";
	private static final String NBT_HAOSHOKU_STUN = "lostcentury_haoshoku_stun";

	private PassiveSkills() {
	}

	// First passive the player owns, else empty.
	public static Optional<Passive> of(Player player) {
		if (player == null)
			return Optional.empty();
		return ALL.stream().filter(p -> p.ownedBy().test(player)).findFirst();
	}

	// ---- player-toggled active flag (off by default) ----

	public static boolean isOn(Player player, Passive passive) {
		// The stored value is a passive id, not a boolean. It counts as on only when it equals
		// this passive's id, so an empty string or another id reads as off.
		return player != null && passive.id().equals(persisted(player).m_128461_(NBT_ACTIVE));
	}

	// Flip the player's passive. Returns the new state, or empty if they own no passive.
	public static Optional<Boolean> toggle(Player player) {
		Optional<Passive> owned = of(player);
		if (owned.isEmpty())
			return Optional.empty();
		// Example: stored "rubber_world" and the player owns RUBBER_WORLD, so isOn is true, next
		// is false, and "" is written.
		boolean next = !isOn(player, owned.get());
		// Turning off writes an empty string rather than removing the key.
		persisted(player).m_128359_(NBT_ACTIVE, next ? owned.get().id() : "");
		return Optional.of(next);
	}

	// ---- Haoshoku Haki stun active flag (off by default) ----

	public static boolean isHaoshokuStun(Player player) {
		return player != null && persisted(player).m_128471_(NBT_HAOSHOKU_STUN);
	}

	public static boolean toggleHaoshokuStun(Player player) {
		boolean next = !isHaoshokuStun(player);
		persisted(player).m_128379_(NBT_HAOSHOKU_STUN, next);
		return next;
	}

	private static net.minecraft.nbt.CompoundTag persisted(Player player) {
		net.minecraft.nbt.CompoundTag root = player.getPersistentData();
		// The persisted sub-tag is created on first use, so reads and writes always go to the tag
		// stored in the root.
		if (!root.m_128441_(Player.PERSISTED_NBT_TAG))
			root.m_128365_(Player.PERSISTED_NBT_TAG, new net.minecraft.nbt.CompoundTag());
		return root.m_128469_(Player.PERSISTED_NBT_TAG);
	}
}
