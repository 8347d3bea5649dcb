/*
 * Drives the lostcenturyMaxEnergy command in one test: showing the value, refusing a negative set
 * with the argument's own error, setting 500, and holding that override over the PlayerEnergyMAX
 * variable. It also checks the bare command from the server's source returns 0 with no output, and
 * that after op 0 the set form is no longer accepted.
 */
package net.mcreator.lostcentury.feature.character;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import standin.Host;

class MaxEnergyTest {
	@Test
	void theOverrideShowsSetsAndHoldsEveryHundredTicks() {
		Game.boot();
		// "(padrao)" marks a player with no override, shown with the variable's own 300.
		assertEquals(List.of("[chat Dev] Dev: 300 (padrao)"), Game.run("var PlayerEnergyMAX 300", "/lostcenturyMaxEnergy"));
		assertEquals(List.of("[error] Double must not be less than 0.0, found -5.0", "[error] ...y set Dev -5<--[HERE]",
				"[chat Dev] Dev: 500", "[console] Dev: PlayerEnergyMAX = 500.0"),
				Game.run("/lostcenturyMaxEnergy set Dev -5", "/lostcenturyMaxEnergy set Dev 500", "var PlayerEnergyMAX"));
		// The variable is set back to 100, yet 100 ticks later it reads 500 again: the override is
		// reapplied.
		assertEquals(List.of("[console] Dev: PlayerEnergyMAX = 500.0"), Game.run("var PlayerEnergyMAX 100", "tick 100", "var PlayerEnergyMAX"));
		assertEquals(0, Host.server().getCommands().performPrefixedCommand(Host.server().m_129893_(), "lostcenturyMaxEnergy"));
		assertEquals(List.of(), Game.run());
		// Dropping to op level 0 makes the parser refuse the set argument.
		assertEquals(List.of("[error] Incorrect argument for command", "[error] ...MaxEnergy set Dev 700<--[HERE]"),
				Game.run("op 0", "/lostcenturyMaxEnergy set Dev 700"));
	}
}
