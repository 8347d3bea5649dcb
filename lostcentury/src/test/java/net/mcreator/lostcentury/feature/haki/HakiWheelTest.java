/*
 * Drives HakiWheelScreen with hold, mouse, click, release and esc lines and checks which actions
 * reach the server. The second test sends HakiNetwork packets straight to the server to show that
 * it checks the level itself and drops indexes outside the wheel.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.HakiWheelScreen;
import standin.Screens;

class HakiWheelTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void holdOpensTheWheelAClickRunsAnAbilityAndEscSendsNothing() {
		// Level 0 leaves every ability locked but still opens the wheel.
		Game.run("attribute minepiece:observation_haki_level 0", "hold haki_wheel");
		assertInstanceOf(HakiWheelScreen.class, Screens.current());
		List<String> slots = Screens.render().text();
		for (String name : List.of("Passive", "Auto", "Future", "Haoshoku"))
			assertTrue(slots.contains(name), slots.toString());

		// Locked: the centre tells why, and a click sends nothing.
		Game.run("mouse " + Wheel.AT[2]);
		assertTrue(Screens.render().text().contains("level 4"), Screens.describe());
		// A click on a locked slot sends nothing, and release closes the screen.
		assertEquals(List.of(), Game.run("click " + Wheel.AT[2], "release haki_wheel"));
		assertNull(Screens.current());

		Game.run("attribute minepiece:observation_haki_level 4", "hold haki_wheel", "mouse " + Wheel.AT[2]);
		assertTrue(Screens.render().text().contains("automatically"), Screens.describe());
		// A click runs the slot and closes the screen at once, so the later release sends nothing.
		assertEquals(List.of("[actionbar Dev] Auto Dodge off"), Game.run("click " + Wheel.AT[2]));
		assertNull(Screens.current());
		assertEquals(List.of(), Game.run("release haki_wheel"));

		// Releasing over a slot runs it; Esc over it runs nothing.
		assertEquals(List.of("[actionbar Dev] Auto Dodge on"), Game.run(Wheel.pick(2)));
		assertEquals(List.of(), Game.run("hold haki_wheel", "mouse " + Wheel.AT[2], "esc", "release haki_wheel"));
		assertNull(Screens.current());
	}

	@Test
	void serverRechecksTheAbilityAndDropsUnknownIndexes() {
		Game.run("attribute minepiece:observation_haki_level 4", "tick");
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HakiNetwork(3));
		// Index 3 is Future Sight and is refused at level 4; 5 and -1 fall outside the five slots
		// and produce no message.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HakiNetwork(5));
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HakiNetwork(-1));
		// Game.run with no lines returns what the packets produced.
		assertEquals(List.of("[actionbar Dev] Needs Observation Haki level 10"), Game.run());
	}
}
