package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import standin.Host;

class HaoshokuClashTest {
	@BeforeAll
	static void boot() {
		Game.boot();
	}

	@Test
	void twoDeliberateUsersClashOnceThenWaitOutTheCooldown() {
		ServerPlayer dev = Host.player();
		Game.run("tick 160", "join Rival 4 64 0.5", "/gamerule minepiecePvp false");
		ServerPlayer rival = Host.server().getPlayerList().m_11255_("Rival");
		Game.run("effect minepiece:sovereign_haki 1 400", "as Rival effect minepiece:sovereign_haki 0 400");
		assertEquals(List.of(), Game.run("tick 10"));

		assertEquals(List.of("[actionbar Dev] Your Haoshoku overwhelmed Rival", "[actionbar Rival] Dev's Haoshoku overwhelmed you"),
				Game.run("/gamerule minepiecePvp true", "tick 10").subList(1, 3));
		assertEquals(0, rival.m_21124_(MinepieceModMobEffects.STUN.get()).m_19564_());
		assertNull(dev.m_21124_(MinepieceModMobEffects.STUN.get()));
		// The loser is pushed away harder than the winner (both along x, away from each other).
		assertTrue(rival.m_20184_().f_82479_ > 0.8 && dev.m_20184_().f_82479_ < -0.4 && dev.m_20184_().f_82479_ > -0.5,
				rival.m_20184_() + " / " + dev.m_20184_());

		// The same meeting does not clash again; a newcomer waits out Dev's cooldown, then ties.
		Game.run("tick 40", "join Third -4 64 0.5");
		assertEquals(List.of(), Game.run("as Third effect minepiece:sovereign_haki 1 400", "tick 100"));
		assertEquals(Set.of("[actionbar Dev] Your Haoshoku clashed evenly with Third", "[actionbar Third] Your Haoshoku clashed evenly with Dev"),
				Set.copyOf(Game.run("tick 20")));
	}
}
