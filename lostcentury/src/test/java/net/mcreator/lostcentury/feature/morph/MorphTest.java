/*
 * Uses the morph book to open MorphScreen, filters and pages the model list, picks a morph and
 * checks MorphState and the player's size on both server and client. The tests are unordered, and
 * each ends with no morph set, so either order passes.
 */
package net.mcreator.lostcentury.feature.morph;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.lostcentury.Game;
import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import standin.Host;
import standin.Screens;

class MorphTest {
	/**
	 * Id the server stores for the Kaido morph.
	 */
	private static final ResourceLocation KAIDO = new ResourceLocation("minepiece", "kaidou");

	@BeforeAll
	static void boot() {
		Game.boot();
		// One book serves both tests.
		Game.run("give lostcentury:morph_book");
	}

	/** Eye height, box width and height of the player on the server and on the client. */
	private static void assertSize(float eyes, float width, float height) {
		// The server's player and the client's own player must match.
		for (Player player : List.<Player>of(Host.player(), Host.client().f_91074_)) {
			assertEquals(eyes, player.m_20192_(), 1e-4);
			assertEquals(width, player.m_20205_(), 1e-4);
			assertEquals(height, player.m_20206_(), 1e-4);
		}
	}

	@Test
	void theBookOpensThePickerAndTheChosenMorphSizesThePlayerOnBothSides() {
		Game.run("use");
		assertInstanceOf(MorphScreen.class, Screens.current());
		assertTrue(Screens.render().text().stream().anyMatch(l -> l.matches("Page 1/\\d+ \\(\\d+ models\\)")), Screens.describe());
		// Typing narrows the list to one model.
		Game.run("type KAID");
		assertTrue(Screens.render().text().contains("Page 1/1 (1 models)"), Screens.describe());
		Game.click("Kaido");
		assertNull(Screens.current());
		assertEquals(KAIDO, MorphState.get(Host.player()));
		assertEquals(KAIDO, MorphState.getClient(Host.player().m_20148_()));
		// Kaido's 1.4 x 4.4 body: eyes at 0.9 of its height, the box clamped to 2.9 high.
		assertSize(3.96F, 1.4F, 2.9F);

		Game.run("use");
		Game.click("Reset Morph");
		assertNull(MorphState.get(Host.player()));
		assertNull(MorphState.getClient(Host.player().m_20148_()));
		// Reset returns to the default 1.62 eye height and 0.6 by 1.8 box.
		assertSize(1.62F, 0.6F, 1.8F);
	}

	@Test
	void pagesWrapAndTheServerIgnoresUnknownModels() {
		Game.run("use");
		// "<" on the first page wraps to the last, ">" on the last back to the first.
		Game.click("<");
		// The back-reference forces the page number to equal the page count, so this is the last
		// page.
		assertTrue(Screens.render().text().stream().anyMatch(l -> l.matches("Page (\\d+)/\\1 \\(\\d+ models\\)")), Screens.describe());
		Game.click(">");
		assertTrue(Screens.render().text().stream().anyMatch(l -> l.matches("Page 1/\\d+ \\(\\d+ models\\)")), Screens.describe());
		Game.run("esc");
		// An unknown model is ignored, leaving the morph unset.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new MorphNetwork.Request(new ResourceLocation("minepiece", "nobody")));
		assertNull(MorphState.get(Host.player()));
	}
}
