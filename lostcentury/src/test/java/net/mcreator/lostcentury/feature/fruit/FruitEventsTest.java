/*
 * Tests the fruit rules in order with the test player, Law, Kid and later Usopp. With
 * lostcenturyUniqueDevilFruits on, eating Ope Ope claims it in FruitClaims for the eater, refuses
 * it to others and removes dropped copies; with the rule off, neither happens. With
 * lostcenturyStealFruitOnKill on, a player killed by another loses the eaten fruit to the killer's
 * inventory with its claim, or at the killer's feet when there is no room. Each test relies on the
 * rules, fruits and item entities left by the one before.
 */
package net.mcreator.lostcentury.feature.fruit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.Actions;
import standin.Host;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FruitEventsTest {
	private static final String OPE = "minepiece:item_devil_fruit_ope_ope";
	private static final String GOMU = "minepiece:item_devil_fruit_gomu_gomu";
	private static final String HIE = "minepiece:item_devil_fruit_hie_hie";

	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Law", "join Kid");
	}

	/**
	 * Reads the display name of the player's devil fruit, such as "Ope Ope no Mi".
	 */
	private static String fruit(String player) {
		return MinePieceBridge.getDevilFruit(Actions.player(player)).m_41786_().getString();
	}

	/**
	 * Counts item entities in the level m_129783_ returns, to see whether a dropped fruit stays in
	 * the world.
	 */
	private static long items() {
		return Host.server().m_129783_().entities().stream().filter(e -> e instanceof ItemEntity).count();
	}

	@Test
	@Order(1)
	void aClaimedFruitIsRefusedToOthersAndItsCopiesDoNotAppear() {
		// The player eats Ope Ope and 60 ticks pass, after which he owns both the fruit and its
		// claim.
		Game.run("/gamerule lostcenturyUniqueDevilFruits true", "give " + OPE, "use", "tick 60");
		assertEquals("Ope Ope no Mi", fruit("Dev"));
		assertEquals(Host.player().m_20148_(), FruitClaims.get(Host.server().m_129783_()).ownerOf(OPE));

		List<String> seen = Game.run("as Law give " + OPE, "as Law use", "tick 40");
		assertTrue(seen.contains("[actionbar Law] Another player already owns this Devil Fruit"), seen.toString());
		// The copy Law carries takes no claim at the sweep: he is still refused.
		seen = Game.run("tick 40", "as Law use", "tick 40");
		assertTrue(seen.contains("[actionbar Law] Another player already owns this Devil Fruit"), seen.toString());
		// Law is left with no fruit at all.
		assertTrue(MinePieceBridge.getDevilFruit(Actions.player("Law")).m_41619_());
		// A copy the owner drops is removed, so no item entity is left.
		Game.run("give " + OPE, "key drop");
		assertEquals(0, items());
	}

	@Test
	@Order(2)
	void withTheRuleOffClaimsNeitherRefuseNorBlock() {
		// With the rule off the dropped copy stays; it is still there when the fourth test counts.
		Game.run("/gamerule lostcenturyUniqueDevilFruits false", "give " + OPE, "key drop");
		assertEquals(1, items());
		// Kid eats Ope Ope despite the test player's claim.
		Game.run("as Kid give " + OPE, "as Kid use", "tick 32");
		assertEquals("Ope Ope no Mi", fruit("Kid"));
	}

	@Test
	@Order(3)
	void aPlayerKilledByAnotherLosesTheEatenFruitToTheKillerWhileTheRuleIsOn() {
		// The steal rule is still off, so Kid's death leaves his fruit with him.
		Game.run("/damage Kid 100 minecraft:player_attack by Dev");
		assertEquals("Ope Ope no Mi", fruit("Kid"));

		Game.run("/gamerule lostcenturyStealFruitOnKill true", "as Law give " + GOMU, "as Law use 2", "tick 32");
		assertEquals("Gomu Gomu no Mi", fruit("Law"));
		List<String> seen = Game.run("/damage Law 100 minecraft:player_attack by Dev");
		// The killer's message comes first, then the victim's, then the /damage feedback.
		assertEquals(List.of("[chat Dev] You defeated Law and took their Gomu Gomu no Mi!",
				"[chat Law] You lost your Gomu Gomu no Mi to Dev", "[chat Dev] Applied 100.0 damage to Law"), seen);
		assertTrue(MinePieceBridge.getDevilFruit(Actions.player("Law")).m_41619_());
		assertTrue(Host.player().m_150109_().items.stream().anyMatch(s -> s.m_150930_(MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get())));
		// The claim on Gomu Gomu moves to the killer together with the item.
		assertEquals(Host.player().m_20148_(), FruitClaims.get(Host.server().m_129783_()).ownerOf(GOMU));
	}

	@Test
	@Order(4)
	void aStolenFruitTheKillerCannotCarryIsDroppedAtHisFeet() {
		Game.run("/gamerule lostcenturyUniqueDevilFruits true", "join Usopp", "as Usopp give " + HIE, "as Usopp use", "tick 32", "tick 60");
		assertEquals(Actions.player("Usopp").m_20148_(), FruitClaims.get(Host.server().m_129783_()).ownerOf(HIE));
		List<ItemStack> inventory = Host.player().m_150109_().items;
		// Every slot is filled with a full stack of 64, so the stolen fruit has nowhere to go.
		for (int i = 0; i < inventory.size(); i++)
			inventory.set(i, new ItemStack(MinepieceModItems.ITEM_DEVIL_FRUIT_OPE_OPE.get(), 64));
		// Counted first, because the copy dropped in the second test is still in the world.
		long before = items();
		Game.run("/damage Usopp 100 minecraft:player_attack by Dev");
		// Exactly one new item entity: the stolen Hie Hie at the killer's feet.
		assertEquals(before + 1, items());
	}
}
