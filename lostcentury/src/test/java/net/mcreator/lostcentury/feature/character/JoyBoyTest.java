/*
 * Takes one player through the skill book in order: opening it with use, clicking Joy Boy, and
 * checking the lines Game.run returns, first with the lostcenturyJoyBoySkill rule off and then on.
 * Later tests check the upkeep that gives back the Gomu Gomu fruit, the transform key toggling
 * Gear 5, and Joy Boy being dropped when another character is selected. Each test starts from the
 * state the one before leaves, so they only pass in this order. vars and hakmineForm read the two
 * mods' player variables and throw if either is absent.
 */
package net.mcreator.lostcentury.feature.character;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.hakminepiece.network.HakminepieceModVariables;
import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.HaoshokuSoundNetwork;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;
import standin.Screens;

/** The skill book, Joy Boy's upkeep and Gear 5 key, and Joy Boy dropped for another character. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JoyBoyTest {
	/**
	 * Set once in boot and shared by every test and helper.
	 */
	private static ServerPlayer dev;

	@BeforeAll
	static void boot() {
		Game.boot();
		dev = Host.player();
		Game.run("give lostcentury:skill_book");
	}

	private static MinepieceModVariables.PlayerVariables vars() {
		return MinePieceBridge.vars(dev).orElseThrow();
	}

	private static double hakmineForm() {
		return dev.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY).resolve().orElseThrow().form;
	}

	/**
	 * Expects the book's screen titled "Skills", clicks Joy Boy, expects the screen closed, and
	 * returns what the empty Game.run() collects after the click.
	 */
	private static List<String> chooseJoyBoy() {
		Game.run("use");
		assertEquals("Skills", Screens.current().m_96636_().getString());
		Game.click("Joy Boy");
		assertNull(Screens.current());
		return Game.run();
	}

	@Test
	@Order(1)
	void withTheRuleOffTheBookAppliesNothing() {
		Game.run("/gamerule lostcenturyJoyBoySkill false");
		// The message goes out all the same (SkillNetwork ignores what apply returns).
		assertEquals(List.of("[actionbar Dev] Skill chosen: Joy Boy"), chooseJoyBoy());
		// The rule off leaves the player without Joy Boy and with an empty devil fruit.
		assertFalse(JoyBoy.has(dev));
		assertTrue(MinePieceBridge.getDevilFruit(dev).m_41619_());
	}

	@Test
	@Order(2)
	void theBookMakesTheReaderAFighterWithTheGomuGomuFruit() {
		// PlayerSkill1 is set to 618 first, so the check below shows the book replacing it with
		// FIGHTER.
		Game.run("/gamerule lostcenturyJoyBoySkill true", "var PlayerSkill1 618");
		assertEquals(List.of("[actionbar Dev] Skill chosen: Joy Boy"), chooseJoyBoy());
		assertTrue(JoyBoy.has(dev));
		assertEquals(MinePieceBridge.FIGHTER, vars().PlayerSkill1);
		assertTrue(MinePieceBridge.hasGomuGomu(dev));
		// Once the haki state is next synced (here by a voice choice), the book marks the skill held.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HaoshokuSoundNetwork(0));
		Game.run("use");
		// The click targets the label with the check mark, so it only finds its button once the
		// sync above has marked the skill held.
		Game.click("Joy Boy \u2714");
		Game.run();
	}

	@Test
	@Order(3)
	void theUpkeepKeepsTheFruitAndTheTransformKeyTogglesGearFifthInsteadOfMinePiece() {
		// Emptying the fruit and ticking 10 shows the upkeep restoring Gomu Gomu.
		Game.run("var PlayerDevilFruit empty", "tick 10");
		assertTrue(MinePieceBridge.hasGomuGomu(dev));

		// The key gives Gear 5: hakminepiece's form becomes 5 while minepiece's player_form stays
		// 0.
		assertEquals(List.of("[actionbar Dev] Gear 5!"), Game.run("minepiece KeyTransformOnKeyPressed"));
		Game.run("tick 200");
		assertTrue(MinePieceBridge.isGearFifth(dev));
		assertEquals(5.0, hakmineForm());
		assertEquals(0.0, vars().player_form);

		// A second press turns it off: the gear level reads -1 and the hakminepiece form 0.
		assertEquals(List.of("[actionbar Dev] Gear 5 off"), Game.run("minepiece KeyTransformOnKeyPressed"));
		assertEquals(-1, MinePieceBridge.getGearLevel(dev));
		assertEquals(0.0, hakmineForm());
	}

	@Test
	@Order(4)
	void choosingAnotherCharacterDropsJoyBoyAndGivesTheKeyBackToMinePiece() {
		// After Gear 5 is pressed on again, PlayerSkill1 618 and Selected choose another
		// character; that must remove Joy Boy, the fruit and the gear together.
		Game.run("minepiece KeyTransformOnKeyPressed", "var PlayerSkill1 618", "minepiece Selected");
		assertFalse(JoyBoy.has(dev));
		assertTrue(MinePieceBridge.getDevilFruit(dev).m_41619_());
		assertEquals(-1, MinePieceBridge.getGearLevel(dev));
		// With Joy Boy gone the key reaches minepiece again and its player_form becomes 1.
		Game.run("minepiece KeyTransformOnKeyPressed");
		assertEquals(1.0, vars().player_form);
	}
}
