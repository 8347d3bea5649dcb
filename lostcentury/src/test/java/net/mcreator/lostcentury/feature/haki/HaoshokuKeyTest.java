/*
 * Sets Dev's Haoshoku level and the sovereign effect once, then runs ordered steps sharing Dev,
 * one weak zombie and the stuns built up so far. Stuns are read as remaining duration, sounds as
 * ids on the PLAYERS channel. The third test leaves Battle Mode on and Haoshoku unlocked, which
 * the fourth needs.
 */
package net.mcreator.lostcentury.feature.haki;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.HakiClientState;
import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

/** The voice choice and the Haoshoku key (HaoshokuKeyMixin): the voice and the Overwhelm pulses in Battle Mode, Haoshoku unlocked. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HaoshokuKeyTest {
	/**
	 * Shared across the ordered tests.
	 */
	private static ServerPlayer dev;
	private static LivingEntity weak;

	@BeforeAll
	static void boot() {
		Game.boot();
		dev = Host.player();
		weak = zombie(3);
		// Limit and personal level are both 30, and the effect lasts 100000 ticks so it outlives
		// every test.
		Game.run("/lostcenturyhaoshoku set limit 30", "/lostcenturyhaoshoku set player Dev 30", "effect minepiece:sovereign_haki 0 100000", "tick 10");
	}

	private static LivingEntity zombie(double x) {
		return (LivingEntity) dev.m_9236_().m_6815_(Actions.spawn(dev, "minecraft:zombie", new Vec3(x, 64, 0)));
	}

	/**
	 * Remaining stun duration, 0 when there is none.
	 */
	private static int stun(LivingEntity target) {
		MobEffectInstance stun = target.m_21124_(MinepieceModMobEffects.STUN.get());
		return stun == null ? 0 : stun.m_19557_();
	}

	private static List<String> heard() {
		// Keeps only sounds on the PLAYERS channel.
		return Host.client().m_91106_().playing().stream().filter(s -> s.m_8070_() == SoundSource.PLAYERS).map(s -> s.m_7904_().toString()).toList();
	}

	@Test
	@Order(1)
	void aChosenVoiceIsStoredAndSyncedAndAnUnknownOneStoresTheDefault() {
		// Index 99 is unknown, so index 0 is stored.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HaoshokuSoundNetwork(99));
		assertEquals(0, HaoshokuSounds.chosenIndex(dev));
		LostCenturyMod.PACKET_HANDLER.sendToServer(new HaoshokuSoundNetwork(1));
		assertEquals("luffy", HaoshokuSounds.chosen(dev).id());
		// The choice also reaches the client's state for this UUID.
		assertEquals(1, HakiClientState.haoshokuSound(dev.m_20148_()));
	}

	@Test
	@Order(2)
	void outsideBattleModeTheKeyNeitherShoutsNorStuns() {
		// Battle Mode is still off here.
		Game.run("minepiece KeyHaoshokuHakiOnKeyPressed", "tick");
		assertEquals(List.of(), heard());
		assertEquals(0, stun(weak));
	}

	@Test
	@Order(3)
	void inBattleModeTheVoicePlaysAndThreePulsesStunWhatIsWeaker() {
		LivingEntity armed = zombie(-3);
		// Armament level 40 is above the 30 set for Dev, so this zombie resists the pulses.
		armed.m_21051_(MinepieceModAttributes.ARMAMENT_HAKI_LEVEL.get()).m_22100_(40);
		Game.run("var BattleMode true", "minepiece KeyHaoshokuHakiOnKeyPressed");
		assertEquals(List.of(), heard()); // Haoshoku not unlocked: no shout, no burst
		assertEquals(0, stun(weak));
		// ExpSupremeKing 1 unlocks Haoshoku; one press both shouts and stuns.
		Game.run("tick", "var ExpSupremeKing 1", "minepiece KeyHaoshokuHakiOnKeyPressed");
		assertEquals(List.of("lostcentury:haki_luffy"), heard());
		// A stun lasts 200 ticks.
		assertEquals(200, stun(weak));
		Game.run("tick 10");
		LivingEntity late = zombie(5);
		Game.run("tick 10");
		// The zombie spawned 10 ticks after the press gets a full 200, so a pulse reached it after
		// it appeared.
		assertEquals(200, stun(late));
		// 20 ticks took the weak zombie from 200 to 180: the later pulses did not renew its stun.
		assertEquals(180, stun(weak));
		Game.run("tick 40");
		assertEquals(0, stun(armed));
	}

	@Test
	@Order(4)
	void aStunnedTargetIsSparedUntilItRecoversAndTheRulesSwitchBothOff() {
		// The earlier stun has run out, but a press right after still spares the weak zombie.
		Game.run("tick 200", "minepiece KeyHaoshokuHakiOnKeyPressed");
		assertEquals(0, stun(weak));
		Game.run("tick 40", "minepiece KeyHaoshokuHakiOnKeyPressed");
		// 40 ticks later it has recovered, and a press stuns it for 200 again.
		assertEquals(200, stun(weak));

		// With both rules off, a press neither shouts nor stuns.
		Game.run("tick 300", "/gamerule lostcenturyHaoshokuSound false", "/gamerule lostcenturyHaoshokuOverwhelm false", "tick",
				"minepiece KeyHaoshokuHakiOnKeyPressed");
		assertEquals(List.of(), heard());
		assertNull(weak.m_21124_(MinepieceModMobEffects.STUN.get()));
	}
}
