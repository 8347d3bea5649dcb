package net.mcreator.lostcentury.client.raid;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The layout the whole raid book shares: where the parchment sits, where the
 * rows lie in it, and how to ink a title across it.
 */
@OnlyIn(Dist.CLIENT)
public final class RaidGui {
	public static final ResourceLocation PANEL = new ResourceLocation("lostcentury", "textures/screens/raid_panel.png");
	public static final ResourceLocation BUTTON = new ResourceLocation("lostcentury", "textures/screens/raid_button.png");

	/** Parchment size. */
	public static final int PANEL_W = 256;
	public static final int PANEL_H = 200;

	/** Page interior, in panel-local pixels. */
	public static final int CARD_X = 16;
	public static final int CARD_Y = 40;
	public static final int CARD_W = 224;

	/** Size and spacing of a list row button. */
	public static final int ROW_WIDTH = 190;
	public static final int ROW_HEIGHT = 16;
	public static final int ROW_GAP = 2;
	public static final int ROWS_PER_PAGE = 6;

	/** The Special button, beside the parchment on the right. */
	public static final int SPECIAL_W = 58;
	public static final int SPECIAL_GAP = 4;

	/** Text colours on the parchment. */
	public static final int INK = 0x3B2A17;
	public static final int INK_SOFT = 0x6B553A;

	/** Widest a doubled title may be. */
	private static final int TITLE_ROOM = 200;

	private RaidGui() {
	}

	/** Left edge of the parchment, scaled to whatever width the game window has. */
	public static int panelX(int screenWidth) {
		// The parchment and the Special button are centred as one block 256 + 58 + 4 = 318 wide,
		// so a 640-wide window gives (640 - 318) / 2 = 161.
		final int composition = PANEL_W + SPECIAL_W + SPECIAL_GAP;
		// Windows narrower than 318 pin the parchment to the left edge instead of going negative.
		return Math.max(0, (screenWidth - composition) / 2);
	}

	/** Top of the parchment, biased slightly upward. */
	public static int panelY(int screenHeight) {
		// A 480-high window gives (480 - 200) / 2 - 6 = 134; it never sits closer than 4 pixels to
		// the top.
		return Math.max(4, (screenHeight - PANEL_H) / 2 - 6);
	}

	/** Left edge of the button stack inside the page. */
	public static int rowsX(int screenWidth) {
		// Centres the 190-wide rows in the 256-wide parchment, 33 pixels in.
		return panelX(screenWidth) + (PANEL_W - ROW_WIDTH) / 2;
	}

	/** Top of the first button. Two header lines sit above it. */
	public static int rowsY(int screenHeight) {
		// Must stay below the header lines drawHeader places at +49 and +60.
		return panelY(screenHeight) + 72;
	}

	/** Where Back / Done / paging live: just below the parchment. */
	public static int footerY(int screenHeight) {
		return panelY(screenHeight) + PANEL_H + 6;
	}

	/** Left edge of the Special button, right of the parchment and kept on screen. */
	public static int specialX(int screenWidth) {
		// At 640 wide this is 161 + 256 + 4 = 421. On narrow windows the second bound keeps it 2
		// pixels inside the right edge, even if it then overlaps the parchment.
		return Math.min(panelX(screenWidth) + PANEL_W + SPECIAL_GAP, screenWidth - SPECIAL_W - 2);
	}

	/** Top of the Special button. */
	public static int specialY(int screenHeight) {
		return panelY(screenHeight) + 44;
	}

	public static void drawPanel(GuiGraphics graphics, int screenWidth, int screenHeight) {
		graphics.m_280218_(PANEL, panelX(screenWidth), panelY(screenHeight), 0, 0, PANEL_W, PANEL_H);
	}

	/**
	 * Inks {@code text} across the top rim of the parchment, centered on the page.
	 * Titles that fit at double size are drawn doubled; longer ones stay at
	 * normal scale.
	 */
	public static void drawTitle(GuiGraphics graphics, Font font, Component text, int screenWidth, int screenHeight) {
		int centerX = panelX(screenWidth) + PANEL_W / 2;
		int width = font.m_92852_(text);
		// A title up to 100 pixels wide is doubled to at most 200; anything wider stays normal
		// size.
		boolean big = width * 2 <= TITLE_ROOM;

		if (!big) {
			graphics.m_280614_(font, text, centerX - width / 2, panelY(screenHeight) + 18, INK, false);
			return;
		}

		// The push and pop must stay paired, or the scale carries over into everything drawn
		// later.
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(centerX, panelY(screenHeight) + 14, 0.0F);
		graphics.m_280168_().m_85841_(2.0f, 2.0f, 1.0f);
		// Drawn in scaled space, so -width / 2 becomes -width on screen and centres the doubled
		// text. It starts at +14 rather than +18 because the glyphs are twice as tall.
		graphics.m_280614_(font, text, -width / 2, 0, INK, false);
		graphics.m_280168_().m_85849_();
	}

	/** `line` counts up the header lines under the title: 0 names the screen, 1 the scope. */
	public static void drawHeader(GuiGraphics graphics, Font font, Component text, int screenWidth, int screenHeight, int line, int color) {
		int centerX = panelX(screenWidth) + CARD_X + CARD_W / 2;
		// Line 0 lands at panelY + 49 and line 1 at +60, both above the first row at +72.
		int y = panelY(screenHeight) + CARD_Y + 9 + line * 11;
		graphics.m_280614_(font, text, centerX - font.m_92852_(text) / 2, y, color, false);
	}
}
