/*
 * Checks the two rules a seated Warlord lives under. Boot seats Dev with a bounty of 5000, which
 * freezes at 5,000,000. After 40 ticks a raised bounty is pulled back to that frozen value, while
 * a lowered one stays. Attacks on Marine forces are cancelled with a notice, while a hit on
 * another Mine Piece entity lands.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.world.phys.Vec3;
import standin.Actions;
import standin.Host;

/** A Warlord's bounty stays where it was frozen, and he may not strike the Marines. */
class ShichibukaiRulesTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("var PlayerBounty 5000");
		GovernmentAudience.apply(Host.player(), GovernmentAudience.Option.BECOME_SHICHIBUKAI);
	}

	@Test
	void theBountyIsLoweredBackToTheSeatButNeverRaised() {
		Game.run("var PlayerBounty 9000", "tick 40");
		// 9000 would scale to 9,000,000; it is brought back down to the frozen 5,000,000.
		assertEquals(5_000_000, MinePieceBridge.getBounty(Host.player()));
		Game.run("var PlayerBounty 1000", "tick 40");
		// A lower bounty stays as set: 1000 reads as 1,000,000.
		assertEquals(1_000_000, MinePieceBridge.getBounty(Host.player()));
	}

	@Test
	void attacksOnTheMarineForcesAreCancelledOthersLand() {
		int marine = Actions.spawn(Host.player(), "minepiece:marine", new Vec3(2, 64, 0));
		// Collects the spawn's output so the next run holds only the attack's lines.
		Game.run();
		assertEquals(List.of("[actionbar Dev] A Warlord may not attack the Marines", "[console] #1 attacks #" + marine + ": no hit"),
				Game.run("attack " + marine));
		int mihawk = Actions.spawn(Host.player(), "minepiece:mihawk", new Vec3(2, 64, 0));
		Game.run();
		// Mihawk isn't counted among the Marines, so the hit lands for 1 damage, 20.0 to 19.0.
		assertEquals(List.of("[console] #1 attacks #" + mihawk + ": health 20.0 -> 19.0"), Game.run("attack " + mihawk));
	}
}
