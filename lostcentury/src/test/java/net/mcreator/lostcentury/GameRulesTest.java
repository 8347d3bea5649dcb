package net.mcreator.lostcentury;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Host;

class GameRulesTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void everyRuleIsRegisteredAndSetByGamerule() {
		assertEquals(25, LostCenturyGameRules.all().size());
		for (LostCenturyGameRules.Entry entry : LostCenturyGameRules.all())
			assertEquals(1, Game.run("/gamerule " + entry.id()).stream().filter(l -> l.contains(entry.id())).count(), entry.id());

		assertEquals(List.of("[chat Dev] Gamerule lostcenturySkyTravel is currently set to: true"),
				Game.run("/gamerule lostcenturySkyTravel"));
		Game.run("/gamerule lostcenturySkyTravel false");
		assertFalse(LostCenturyGameRules.skyTravel(Host.server().m_129783_()));
	}
}
