/*
 * Checks Rocks' cloak through the armour list, where index 2 is the chest slot. @Order runs the
 * wear test first even though it is declared second. Selecting Rocks puts the cloak on; selecting
 * another character (PlayerSkill1 16) clears every armour slot and takes up that character's
 * voice, and choosing Joy Boy from the skill book clears it again and takes up his.
 */
package net.mcreator.lostcentury.feature.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.feature.haki.HaoshokuSounds;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.mcreator.lostcentury.item.RocksCloakItem;
import net.minecraft.world.item.ItemStack;
import standin.Host;

/** Rocks' cloak: put on with Rocks, taken off with another character (whose voice is taken up); worn as armour. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RocksGearTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	private static List<ItemStack> armour() {
		return Host.player().m_150109_().f_35975_;
	}

	@Test
	@Order(2)
	void choosingRocksPutsTheCloakOnAndAnotherCharacterTakesItOffWithItsVoice() {
		Game.run("minepiece SelectRocks");
		assertSame(LostCenturyModItems.ROCKS_CLOAK.get(), armour().get(2).m_41720_());
		Game.run("var PlayerSkill1 16", "minepiece Selected");
		// Every armour slot is empty, so the cloak is removed rather than moved to another slot.
		assertTrue(armour().stream().allMatch(ItemStack::m_41619_));
		// The character chosen with PlayerSkill1 16 brings the "roger" voice.
		assertEquals("roger", HaoshokuSounds.chosen(Host.player()).id());
		// A character with no voice of his own keeps the one chosen; Joy Boy gets his.
		Game.run("minepiece SelectRocks", "give lostcentury:skill_book", "use");
		assertEquals("roger", HaoshokuSounds.chosen(Host.player()).id());
		Game.click("Joy Boy");
		assertTrue(armour().stream().allMatch(ItemStack::m_41619_));
		assertEquals("joyboy", HaoshokuSounds.chosen(Host.player()).id());
	}

	@Test
	@Order(1)
	void theCloakIsWornOnTheChestWithItsMaterial() {
		// Using the cloak from the hand puts it in armour slot 2, and its material's m_6082_
		// returns "lostcentury:rocks_cloak".
		Game.run("give lostcentury:rocks_cloak", "use");
		RocksCloakItem cloak = (RocksCloakItem) armour().get(2).m_41720_();
		assertEquals("lostcentury:rocks_cloak", cloak.m_40401_().m_6082_());
	}
}
