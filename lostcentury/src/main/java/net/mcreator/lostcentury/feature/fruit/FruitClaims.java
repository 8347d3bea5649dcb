package net.mcreator.lostcentury.feature.fruit;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persistent, world-wide record of who holds each Devil Fruit, keyed by the fruit's
 * item id. Stored with the overworld's saved data.
 */
public class FruitClaims extends SavedData {

	private static final String FILE_ID = "lostcentury_fruit_claims";

	private final Map<String, UUID> claims = new HashMap<>();

	/**
	 * Any level may be passed because the data always comes from the overworld's storage, so every
	 * dimension shares one record. The record starts empty when no file exists.
	 */
	public static FruitClaims get(ServerLevel anyLevel) {
		return anyLevel.m_7654_().m_129783_().m_8895_()
				.m_164861_(FruitClaims::load, FruitClaims::new, FILE_ID);
	}

	public static FruitClaims load(CompoundTag tag) {
		FruitClaims data = new FruitClaims();
		// A missing "claims" tag reads as an empty compound, so the record loads with no claims.
		CompoundTag map = tag.m_128469_("claims");
		for (String fruitId : map.m_128431_())
			data.claims.put(fruitId, map.m_128342_(fruitId));
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		CompoundTag map = new CompoundTag();
		claims.forEach(map::m_128362_);
		tag.m_128365_("claims", map);
		return tag;
	}

	public boolean isClaimed(String fruitId) {
		return claims.containsKey(fruitId);
	}

	public UUID ownerOf(String fruitId) {
		return claims.get(fruitId);
	}

	/** {@code true} if the fruit is claimed by somebody that is not {@code candidate}. */
	public boolean isClaimedByOther(String fruitId, UUID candidate) {
		UUID owner = claims.get(fruitId);
		return owner != null && !owner.equals(candidate);
	}

	/**
	 * The data is marked dirty only when the owner actually changes, so re-claiming for the same
	 * owner writes nothing.
	 */
	public void claim(String fruitId, UUID owner) {
		UUID previous = claims.put(fruitId, owner);
		if (!owner.equals(previous))
			m_77762_();
	}

	public void release(String fruitId) {
		if (claims.remove(fruitId) != null)
			m_77762_();
	}

	public void releaseAllOf(UUID owner) {
		if (claims.entrySet().removeIf(e -> e.getValue().equals(owner)))
			m_77762_();
	}

	/** Hands a fruit to its new owner, dropping any other claim they held
	 *  so a player never holds two. */
	public void claimExclusively(String fruitId, UUID owner) {
		// This fruit's own entry is kept, so the put below still returns its previous owner for
		// the dirty check.
		boolean removedOthers = claims.entrySet()
				.removeIf(e -> e.getValue().equals(owner) && !e.getKey().equals(fruitId));
		UUID previous = claims.put(fruitId, owner);
		if (!owner.equals(previous) || removedOthers)
			m_77762_();
	}

	/**
	 * Returns an unmodifiable snapshot, so later claims do not appear in it.
	 */
	public Map<String, UUID> view() {
		return Map.copyOf(claims);
	}
}
