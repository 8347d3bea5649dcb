/*
 * Tests the lostcentury:heart item with the test player, Law and Kid. heartOf builds a give
 * command whose NBT stores an owner UUID as four ints along with the owner's name. The first test
 * uses hearts with no owner, an offline owner and an owner who is whole; the second takes hearts
 * out with OpeOpeHeart.extract, then puts the player's own back, squeezes Law's and crushes Kid's.
 */
package net.mcreator.lostcentury.feature.fruit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import standin.Actions;
import standin.Host;

/** The heart item as OpeOpeHeart sets out. Hearts are taken out through extract (its only caller, OpeOpe, has none). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OpeOpeHeartTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		Game.run("join Law", "join Kid");
	}

	private static String heartOf(UUID owner, String name) {
		long most = owner.getMostSignificantBits(), least = owner.getLeastSignificantBits();
		// Each long is split into its high and low 32 bits, so new UUID(1, 2) becomes [I;0,1,0,2].
		return String.format("give lostcentury:heart{lostcentury_heart_owner:[I;%d,%d,%d,%d],lostcentury_heart_owner_name:\"%s\"}",
				(int) (most >> 32), (int) most, (int) (least >> 32), (int) least, name);
	}

	private static boolean holdsHeart() {
		// A held heart is read as a main hand that is not empty.
		return !Host.player().m_21120_(InteractionHand.MAIN_HAND).m_41619_();
	}

	@Test
	@Order(1)
	void heartsOfNoOneAndOfWholeOwnersAreConsumedThoseOfAbsentOwnersKept() {
		// A heart with no owner is used up.
		Game.run("give lostcentury:heart", "use");
		assertFalse(holdsHeart());
		List<String> seen = Game.run(heartOf(new UUID(1, 2), "Ghost"), "use");
		// The use's message is the second line returned; a heart whose owner is offline stays in
		// the hand.
		assertEquals("[actionbar Dev] This heart's owner is not online", seen.get(1));
		assertTrue(holdsHeart());
		// The kept heart is dropped first, so the next heart is the one in hand; Law is online and
		// whole, so his heart is used up.
		seen = Game.run("key drop", heartOf(Actions.player("Law").m_20148_(), "Law"), "use");
		assertEquals("[actionbar Dev] This heart is lifeless: its owner is whole again", seen.get(1));
		assertFalse(holdsHeart());
	}

	@Test
	@Order(2)
	void ownHeartsGoBackOthersAreSqueezedOrCrushed() {
		ServerPlayer dev = Host.player(), law = Actions.player("Law"), kid = Actions.player("Kid");
		assertTrue(OpeOpeHeart.extract(dev, dev));
		// Both lines go to the test player, as the one who took it and as its owner.
		assertEquals(List.of("[chat Dev] You took out Dev's heart!", "[chat Dev] Dev took out your heart!"), Game.run());
		assertEquals(List.of("[chat Dev] Your heart is back in your chest"), Game.run("use"));
		assertFalse(OpeOpeHeart.isOut(dev));

		assertTrue(OpeOpeHeart.extract(dev, law));
		// A second extract from Law is refused while his heart is out.
		assertFalse(OpeOpeHeart.extract(dev, law));
		// The empty call discards the extraction messages so the next assertion sees only the
		// use's output.
		Game.run();
		assertEquals(List.of("[actionbar Law] Someone is squeezing your heart!"), Game.run("use"));
		// One squeeze takes Law's m_21223_ to 0.
		assertEquals(0, law.m_21223_());

		OpeOpeHeart.extract(dev, kid);
		Game.run();
		List<String> seen = Game.run("tick 60", "hold shift", "tick", "use 2", "use 9", "tick");
		// The use with argument 9 in the middle breaks off the crush started by the sneaking use
		// 2.
		assertEquals(List.of("[actionbar Dev] Crushing Kid's heart... keep holding it!", "[chat Kid] Someone is crushing your heart!",
				"[actionbar Dev] The crush was broken off"), seen);
		// Kid still lives 59 ticks after the crush restarts and dies on the next tick, with shift
		// held throughout.
		Game.run("use 2", "tick 59");
		assertTrue(kid.isAlive());
		seen = Game.run("tick", "release shift");
		assertTrue(seen.contains("[chat Dev] Kid's heart was crushed by Dev"), seen.toString());
		assertFalse(kid.isAlive());
		// Once Kid is dead his heart is no longer out.
		assertFalse(OpeOpeHeart.isOut(kid));
	}
}
