/*
 * Checks client-side screens and HUD parts: the mod menu rows and the stored Haoshoku voice, the
 * technique wheel picking a skill, the countdown text, the arrow that links the technique screen
 * to the skill book, and the menu bringing back the cursor position it had when it was closed.
 */
package net.mcreator.lostcentury.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.client.technique.TechniqueWheelScreen;
import net.mcreator.lostcentury.feature.haki.HaoshokuSounds;
import net.mcreator.lostcentury.feature.hud.Countdown;
import net.mcreator.minepiece.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import standin.Host;
import standin.Screens;

class ClientJobsTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void menuRowsOpenTheirScreensAndTheVoiceIsStored() {
		Game.run("key key.lostcentury.open_menu");
		Game.click("Camera");
		assertInstanceOf(CameraScreen.class, Screens.current());
		Game.run("esc");
		Game.click("Ryuo Colour");
		assertInstanceOf(RyuoColorScreen.class, Screens.current());
		Game.run("esc");
		Game.click("Haoshoku Voice");
		Game.click("Zoro");
		// Picking Zoro stores index 2 for the player, and the checkmark on reopening shows that
		// the choice was read back.
		assertEquals(2, HaoshokuSounds.chosenIndex(Host.player()));
		Game.run("esc");
		Game.click("Haoshoku Voice");
		assertTrue(Screens.describe().contains("\u2714 Zoro"), Screens.describe());
		Game.run("esc");
		// Done on the menu closes it completely and leaves no screen open.
		Game.click("Done");
		assertNull(Screens.current());
	}

	@Test
	void techniqueWheelShowsTheServersListAndSelectsThePick() {
		// PlayerSkill1 set to 14 fills the wheel, holding the key opens it, and the mouse move
		// points at the slot that is shown as Meteor Fist.
		Game.run("var PlayerSkill1 14", "hold key.lostcentury.technique_wheel");
		assertInstanceOf(TechniqueWheelScreen.class, Screens.current());
		Game.run("mouse 213 28");
		assertTrue(Screens.render().text().contains("Meteor Fist"), Screens.describe());
		Game.run("release key.lostcentury.technique_wheel");
		assertNull(Screens.current());
		// Releasing the key over that slot closes the wheel and selects its skill, which becomes
		// 6.0.
		assertEquals(List.of("[console] Dev: skill = 6.0"), Game.run("var skill"));
		// Nothing picked when released over the centre; no character, an empty wheel.
		Game.run("var PlayerSkill1 0", "hold key.lostcentury.technique_wheel", "release key.lostcentury.technique_wheel");
		assertEquals(List.of("[console] Dev: skill = 6.0"), Game.run("var skill"));
	}

	@Test
	void countdownShowsTheTimeLeftAndHidesAtMinusOne() {
		Countdown.show(Host.player(), 1850);
		assertTrue(Screens.hud().text().contains("1:32"), Screens.hud().text().toString());
		// -1 hides the countdown, so no time text remains on the HUD.
		Countdown.show(Host.player(), -1);
		assertFalse(Screens.hud().text().stream().anyMatch(t -> t.contains(":32")));
	}

	@Test
	void skillBookArrowOnTheTechniqueScreenAndTheCursorComesBack() {
		Minecraft.m_91087_().m_91152_(new SelectTechniqueScreen());
		// Opening the technique screen directly shows that the mod adds its ◀ arrow to it, and ▶
		// leads to the skill book.
		assertTrue(Screens.describe().contains("button \"\u25C0\""), Screens.describe());
		Game.click("\u25B6");
		assertInstanceOf(SkillBookScreen.class, Screens.current());
		Game.run("esc", "key key.lostcentury.open_menu");
		// The cursor is moved while the menu is open and moved again after esc, so the x of 40
		// read on reopening must be the position saved at closing.
		org.lwjgl.glfw.GLFW.glfwSetCursorPos(1L, 40, 50);
		Game.run("esc");
		org.lwjgl.glfw.GLFW.glfwSetCursorPos(1L, 0, 0);
		Game.run("key key.lostcentury.open_menu");
		assertEquals(40, Minecraft.m_91087_().f_91067_.m_91589_());
		Game.run("esc");
	}
}
