/*
 * Checks the title shown before the player's name, on the server and on his client: the title
 * chosen from the ranks and seat he holds, the chooser screen that /lostcenturyprefix opens, a
 * Choice packet sent from the client, and the operator switch that turns prefixes off for the
 * whole server. The three tests share one booted game and run in @Order, so each starts from the
 * state the one before left: the admiral rank and Fleet Admiral seat from boot, then the imu rank
 * from test 2, which test 3 expects back as "[King]".
 */
package net.mcreator.lostcentury.feature.shichibukai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import standin.Host;
import standin.Screens;

/** The title before a player's name, on the server and on the client, and the chooser. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TitlePrefixTest {
	@BeforeAll
	static void boot() {
		Game.boot();
		// Organization 1 is set before the admiral rank is granted, so with the seat set next Dev
		// holds two titles, which the chooser lists as Fleet Admiral, then Admiral.
		Game.run("var organization 1", "/advancement grant Dev only lostcentury:rank/admiral");
		Titles.setFleetAdmiral(Host.player());
	}

	/** The player's name as the server and as his client show it (they must agree). */
	private static String name() {
		String shown = Host.player().m_5446_().getString();
		// Because name() compares both sides, every name check in these tests also proves that the
		// prefix reached the client.
		assertEquals(shown, Host.client().f_91074_.m_5446_().getString());
		return shown;
	}

	@Test
	@Order(1)
	void theFirstTitleHeldShowsAndTheChooserPicksAnotherOrNone() {
		assertEquals("[Fleet Admiral] Dev", name());
		Game.run("/lostcenturyprefix");
		// The chooser lists Auto first (the arrow marks it as current), then each held title, then
		// Hidden: "click 3" picks Admiral and "click 4" picks Hidden.
		assertTrue(Screens.describe().contains("1. button \"▶ Auto\"\n  2. button \"Fleet Admiral\"\n  3. button \"Admiral\"\n  4. button \"Hidden\""));
		Game.run("click 3");
		assertEquals("[Admiral] Dev", name());
		Game.run("/lostcenturyprefix", "click 4");
		assertEquals("Dev", name());
		// Dev does not hold PIRATE_KING, and the name does not stay hidden after this choice: it
		// shows the first held title again, as under Auto.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new TitlePrefix.Choice(Title.PIRATE_KING));
		assertEquals("[Fleet Admiral] Dev", name());
	}

	@Test
	@Order(2)
	void theMarinesTopRankMakesHimTheirKing() {
		// The imu rank outranks the seat: the shown title becomes King although Fleet Admiral is
		// still held.
		Game.run("/advancement grant Dev only lostcentury:rank/imu");
		assertEquals("[King] Dev", name());
	}

	@Test
	@Order(3)
	void anOperatorSwitchesThePrefixesForTheServer() {
		assertEquals(List.of("[chat Dev] Title prefixes are off"), Game.run("/lostcenturyprefix off"));
		assertEquals("Dev", name());
		// Run with no argument from the server's own source, the command only reports the state,
		// and that reply comes back from the next Game.run(), which is called with no commands.
		Host.server().getCommands().performPrefixedCommand(Host.server().m_129893_(), "lostcenturyprefix");
		assertEquals(List.of("[chat Server] Title prefixes are off"), Game.run());
		// At op level 0 the "on" argument is refused, so switching prefixes needs a permission
		// level; at op 4 it works and the King title shows again.
		assertEquals("[error] Incorrect argument for command", Game.run("op 0", "/lostcenturyprefix on").get(0));
		Game.run("op 4", "/lostcenturyprefix on");
		assertEquals("[King] Dev", name());
	}
}
