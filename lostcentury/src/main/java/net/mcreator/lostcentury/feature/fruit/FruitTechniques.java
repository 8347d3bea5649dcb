package net.mcreator.lostcentury.feature.fruit;

import java.util.List;
import java.util.Map;

import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The ordered list of techniques each fruit offers, and wrap-around cycling
 * through it in both directions.
 */
public final class FruitTechniques {

	/** One technique the player can select. */
	public record Technique(int slot, String nameKey, double cost, boolean physical) {

		/**
		 * Techniques made without the flag are not physical.
		 */
		Technique(int slot, String nameKey, double cost) {
			this(slot, nameKey, cost, false);
		}
	}

	/** Ope Ope, in display order. */
	public static final List<Technique> OPE_OPE = List.of(
			new Technique(21, "lostcentury.technique.room", 300),
			new Technique(22, "lostcentury.technique.shambles", 150),
			new Technique(23, "minepiece.technique.stone_throwing", 100),
			new Technique(24, "lostcentury.technique.scalpel", 120, true),
			new Technique(25, "lostcentury.technique.counter_shock", 250),
			new Technique(26, "lostcentury.technique.takt", 200),
			new Technique(27, "lostcentury.technique.gamma_knife", 500));

	/** Fruit item to its ordered technique list. */
	private static final Map<Item, List<Technique>> BY_FRUIT = Map.of(
			MinepieceModItems.ITEM_DEVIL_FRUIT_OPE_OPE.get(), OPE_OPE);

	private FruitTechniques() {
	}

	/** The techniques a held fruit offers, in cycle order. */
	public static List<Technique> of(ItemStack fruit) {
		// A null or empty stack offers nothing, so cycle leaves the press to MinePiece.
		if (fruit == null || fruit.m_41619_())
			return List.of();
		return BY_FRUIT.getOrDefault(fruit.m_41720_(), List.of());
	}

	/**
	 * Apply one key press to a fruit's technique.
	 *
	 * <p>Returns {@code false} when the fruit has no technique list here, so
	 * the press is left to MinePiece.
	 */
	public static boolean cycle(Entity entity, ItemStack fruit, double candidate, boolean backwards) {
		List<Technique> list = of(fruit);
		if (list.isEmpty())
			return false;
		// The candidate is truncated, so 22.7 becomes 22.
		commit(entity, landOn(list, (int) candidate, backwards));
		return true;
	}

	/** Step to the next (or previous) technique, wrapping at the ends. */
	static Technique landOn(List<Technique> list, int current, boolean backwards) {
		/* A candidate that already is a known slot is used as is. */
		for (Technique technique : list)
			if (technique.slot() == current)
				return technique;

		// These scans assume the list is sorted by slot. For Ope Ope (21–27), going backwards from
		// 20 finds no lower slot and wraps to 27, and going forwards from 28 wraps to 21.
		if (backwards) {
			for (int i = list.size() - 1; i >= 0; i--)
				if (list.get(i).slot() < current)
					return list.get(i);
			return list.get(list.size() - 1);
		}
		for (Technique technique : list)
			if (technique.slot() > current)
				return technique;
		return list.get(0);
	}

	/** Commit a technique through MinePiece. */
	private static void commit(Entity entity, Technique technique) {
		TechniqueDecideProcedure.execute(entity, false, technique.physical(),
				technique.cost(), technique.slot(),
				Component.m_237115_(technique.nameKey()).getString());
	}
}
