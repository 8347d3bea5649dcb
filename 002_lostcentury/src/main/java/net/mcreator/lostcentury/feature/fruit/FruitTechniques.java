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
 * The technique set of each Devil Fruit, keyed by the fruit's item. A fruit missing
 * from the registry has no techniques here.
 */
public final class FruitTechniques {

	/** One radial-menu technique: its slot, name translation key, cost, and whether
	 *  it is physical. */
	public record Technique(int slot, String nameKey, double cost, boolean physical) {
		/**
		 * Shorthand for a non-physical technique.
		 */
		Technique(int slot, String nameKey, double cost) {
			this(slot, nameKey, cost, false);
		}
	}

	/** The seven Ope Ope no Mi techniques, in slot order. */
	public static final List<Technique> OPE_OPE = List.of(
			new Technique(21, "lostcentury.technique.room", 300.0),
			new Technique(22, "lostcentury.technique.shambles", 150.0),
			new Technique(23, "minepiece.technique.stone_throwing", 100.0),
			new Technique(24, "lostcentury.technique.scalpel", 120.0, true),
			new Technique(25, "lostcentury.technique.counter_shock", 250.0),
			new Technique(26, "lostcentury.technique.takt", 200.0),
			new Technique(27, "lostcentury.technique.gamma_knife", 500.0));

	/** Which technique set each recognised fruit uses. */
	private static final Map<Item, List<Technique>> BY_FRUIT = Map.of(
			MinepieceModItems.ITEM_DEVIL_FRUIT_OPE_OPE.get(), OPE_OPE);

	private FruitTechniques() {}

	/** The fruit's technique set, or empty for a null, empty or unknown fruit. */
	public static List<Technique> of(ItemStack fruit) {
		if (fruit == null || fruit.m_41619_())
			return List.of();
		return BY_FRUIT.getOrDefault(fruit.m_41720_(), List.of());
	}

	/** Moves the fruit's technique selector to the technique at or nearest
	 *  {@code candidate} in the step's direction, wrapping at the ends. Returns
	 *  {@code false} when the fruit has no techniques. */
	public static boolean cycle(Entity entity, ItemStack fruit, double candidate, boolean backwards) {
		List<Technique> techniques = of(fruit);
		if (techniques.isEmpty())
			return false;
		// The candidate is truncated to an int, so 23.7 becomes slot 23.
		commit(entity, landOn(techniques, (int) candidate, backwards));
		return true;
	}

	/** An exact slot match wins; otherwise the next technique in the step's direction,
	 *  wrapping to the opposite end when nothing lies ahead. */
	private static Technique landOn(List<Technique> techniques, int candidate, boolean backwards) {
		for (Technique technique : techniques) {
			if (technique.slot() == candidate)
				return technique;
		}
		if (backwards) {
			// The wrap relies on the list being in ascending slot order. For OPE_OPE, stepping
			// back from 20 finds nothing lower and wraps to 27. Stepping forward from 28 wraps to
			// 21.
			for (int i = techniques.size() - 1; i >= 0; i--) {
				if (techniques.get(i).slot() < candidate)
					return techniques.get(i);
			}
			return techniques.get(techniques.size() - 1);
		}
		for (Technique technique : techniques) {
			if (technique.slot() > candidate)
				return technique;
		}
		return techniques.get(0);
	}

	private static void commit(Entity entity, Technique technique) {
		// The name key is resolved to plain text before it is passed on.
		TechniqueDecideProcedure.execute(entity, false, technique.physical(), technique.cost(), technique.slot(),
				Component.m_237115_(technique.nameKey()).getString());
	}
}
