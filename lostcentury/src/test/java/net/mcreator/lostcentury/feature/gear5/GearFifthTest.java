/*
 * Raises the gear level with "minepiece" console presses and reads it back through
 * MinePieceBridge.getGearLevel. Setup pays the bounty and presses transform three times, leaving
 * level 3. The tests are ordered: the second starts from the level 3 the first leaves, after the
 * refused press. Action-bar lines returned by Game.run show what the player was told.
 */
package net.mcreator.lostcentury.feature.gear5;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import standin.Host;

/** Gear Fifth is locked until Onigashima; a transform press while in it turns it off. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class GearFifthTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Gear 4, with the bounty Hakmine Piece's gear change asks for Gear 5.
		Game.run("var PlayerBounty 1000", "minepiece PlayerTransform", "minepiece PlayerTransform", "minepiece PlayerTransform");
	}

	private static int gear() {
		return MinePieceBridge.getGearLevel(Host.player());
	}

	@Test
	@Order(1)
	void lockedTheTransformIsRefusedAndTheGearChangeSeesNoBounty() {
		// Level 3 is where the next transform press would step up; locked, that press only returns
		// the refusal line.
		assertEquals(3, gear());
		assertEquals(List.of("[actionbar Dev] Gear 5 is locked: reach Onigashima first"), Game.run("minepiece PlayerTransform"));
		// The gear-change key also fails to climb past 3 while locked.
		Game.run("minepiece SkillChangeGear2");
		assertEquals(3, gear());
	}

	@Test
	@Order(2)
	void unlockedItGoesThroughAndEitherTransformKeyTurnsItOff() {
		// Granting just the onigashima advancement is enough; the same press now reaches level 4.
		Game.run("/advancement grant Dev only lostcentury:onigashima", "minepiece PlayerTransform");
		assertEquals(4, gear());
		assertEquals(List.of("[actionbar Dev] Gear 5 off"), Game.run("minepiece PlayerTransform"));
		// Turning it off drops the level to -1 rather than back to 3.
		assertEquals(-1, gear());
		// From -1, four gear-change presses bring the level back to 4.
		Game.run("minepiece SkillChangeGear2", "minepiece SkillChangeGear2", "minepiece SkillChangeGear2", "minepiece SkillChangeGear2");
		assertEquals(4, gear());
		assertEquals(List.of("[actionbar Dev] Gear 5 off"), Game.run("minepiece KeyTransformOnKeyPressed"));
		assertEquals(-1, gear());
	}
}
