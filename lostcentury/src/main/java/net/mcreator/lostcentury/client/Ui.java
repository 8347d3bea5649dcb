package net.mcreator.lostcentury.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Shared client drawing helpers: the palette, metrics, panels, row buttons and
 * sliders the screens use.
 */
@OnlyIn(Dist.CLIENT)
public final class Ui {

	// --- palette ------------------------------------------------------------

	/** Panels and pages: a translucent fill every screen shares. */
	public static final int PANEL_FILL = 0xC00E0A12;

	/**
	 * Opaque rim colour; panel() draws it as a 1px line over the outermost pixels of PANEL_FILL.
	 */
	public static final int PANEL_EDGE = 0xFF3A2030;
	/** List rows, striped by index. */
	public static final int ROW_EVEN = 0x14FFFFFF;

	/**
	 * Fainter than ROW_EVEN so neighbouring rows alternate. ROW_HOVER replaces the stripe rather
	 * than layering on top of it.
	 */
	public static final int ROW_ODD = 0x08FFFFFF;
	public static final int ROW_HOVER = 0x33C83232;

	/** Backdrop of the solid, centred buttons. */
	public static final int ROW_SOLID = 0x24FFFFFF;

	/**
	 * Label colours with a full alpha byte. TEXT_LOCKED is used for rows whose f_93623_ is unset.
	 */
	public static final int TEXT = 0xFFE6E1EA;
	public static final int TEXT_MUTED = 0xFF9A8FA5;
	public static final int TEXT_LOCKED = 0xFF8A8290;

	/**
	 * Pill backgrounds; callers pass one of these to pill().
	 */
	public static final int PILL_ON = 0xFF2E7D32;
	public static final int PILL_OFF = 0xFF7A1F1F;
	public static final int PILL_LOCKED = 0xFF3A3A3A;

	/** The sliders' "how far along" fill. */
	public static final int ACCENT = 0xFFE05050;

	// --- metrics ------------------------------------------------------------

	public static final int ROW_HEIGHT = 18;
	public static final int ROW_GAP = 1;
	/**
	 * Margin that panel() adds on every side beyond the content bounds.
	 */
	public static final int PAD = 6;

	/** Standard panel width. */
	public static final int PANEL_WIDTH = 320;

	/**
	 * Fixed width, so pills line up in a column whatever their label.
	 */
	public static final int PILL_WIDTH = 44;
	public static final int PILL_MARGIN = 8;

	private Ui() {
	}

	// --- panels -------------------------------------------------------------

	/** Paints the standard panel: translucent fill with a 1px rim, padded by
	 *  {@link #PAD} around the content bounds. */
	public static void panel(GuiGraphics g, int x, int y, int w, int h) {
		// With PAD 6, content 320x100 at (10,20) gives a panel spanning 4..336 across and 14..126
		// down.
		int left = x - PAD, right = x + w + PAD;
		int top = y - PAD, bottom = y + h + PAD;
		g.m_280509_(left, top, right, bottom, PANEL_FILL);
		// The four rim lines sit inside the padded rectangle, so the rim adds nothing to its size.
		g.m_280509_(left, top, right, top + 1, PANEL_EDGE);
		g.m_280509_(left, bottom - 1, right, bottom, PANEL_EDGE);
		g.m_280509_(left, top, left + 1, bottom, PANEL_EDGE);
		g.m_280509_(right - 1, top, right, bottom, PANEL_EDGE);
	}

	/** Fills a striped row behind a list entry ({@code index} alternates the
	 *  colour), brightening on hover. */
	public static void stripe(GuiGraphics g, int x, int y, int w, int h, boolean hovered, int index) {
		// A negative odd index leaves remainder -1, not 0, so it still takes ROW_ODD.
		g.m_280509_(x, y, x + w, y + h, hovered ? ROW_HOVER : index % 2 == 0 ? ROW_EVEN : ROW_ODD);
	}

	/** Centred white title/heading line. */
	public static void title(GuiGraphics g, Font font, Component text, int centreX, int y) {
		g.m_280653_(font, text, centreX, y, 0xFFFFFF);
	}

	/** Centred muted hint/status line. */
	public static void hint(GuiGraphics g, Font font, Component text, int centreX, int y) {
		// Same RGB as TEXT_MUTED, passed without its alpha byte.
		g.m_280653_(font, text, centreX, y, 0x9A8FA5);
	}

	/** Paints a fixed-width pill and centres the label inside it — one width
	 *  so columns of pills line up down a list. */
	public static void pill(GuiGraphics g, Font font, int x, int y, int h, Component label, int colour) {
		g.m_280509_(x, y, x + PILL_WIDTH, y + h, colour);
		// The label is centred on x + 22 and starts (h - 8) / 2 down; for h = 18 that is 5 px.
		g.m_280653_(font, label, x + PILL_WIDTH / 2, y + (h - 8) / 2, 0xFFFFFF);
	}

	/** {@code text} cut to fit within {@code room} pixels. */
	public static String fit(Font font, Component text, int room) {
		// Works on getString(), so the label's styling is lost in the returned text.
		return font.m_92834_(text.getString(), room);
	}

	// --- row buttons --------------------------------------------------------

	/**
	 * The list-row button: a striped or solid backdrop, the label centred or
	 * left-aligned, active/dim label colours.
	 */
	public static class Row extends Button {

		/**
		 * Only read when the row is not centred.
		 */
		protected final int stripe;
		protected final boolean centered;

		public Row(int x, int y, int w, int h, Component label, OnPress press, int stripe, boolean centered) {
			super(x, y, w, h, label, press, f_252438_);
			this.stripe = stripe;
			this.centered = centered;
		}

		@Override
		protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
			int x = m_252754_(), y = m_252907_();
			Font font = Minecraft.m_91087_().f_91062_;
			// Centred rows take the solid backdrop and ignore stripe.
			if (centered)
				g.m_280509_(x, y, x + f_93618_, y + f_93619_, m_274382_() ? ROW_HOVER : ROW_SOLID);
			else
				stripe(g, x, y, f_93618_, f_93619_, m_274382_(), stripe);
			int colour = f_93623_ ? TEXT : TEXT_LOCKED;
			// Centres an 8 px tall label: an 18 px row places it 5 px below the top.
			int ty = y + (f_93619_ - 8) / 2;
			// Centred labels sit on the row's midpoint; left-aligned labels are indented 8 px.
			if (centered)
				g.m_280653_(font, m_6035_(), x + f_93618_ / 2, ty, colour);
			else
				g.m_280614_(font, m_6035_(), x + 8, ty, colour, false);
		}
	}

	/** A striped, left-aligned row button ({@link #ROW_HEIGHT} tall). */
	public static Row row(int x, int y, int w, Component label, Button.OnPress press, int stripe) {
		return new Row(x, y, w, ROW_HEIGHT, label, press, stripe, false);
	}

	/** A striped, left-aligned row button with the height given by the caller. */
	public static Row row(int x, int y, int w, int h, Component label, Button.OnPress press, int stripe) {
		return new Row(x, y, w, h, label, press, stripe, false);
	}

	/** A solid, centred button with a plain label. */
	public static Row button(int x, int y, int w, int h, Component label, Button.OnPress press) {
		// Stripe 0 has no effect, because centred rows never stripe.
		return new Row(x, y, w, h, label, press, 0, true);
	}

	// --- sliders ------------------------------------------------------------

	/**
	 * A slider with a striped backdrop, an accent progress bar along the
	 * bottom and a centred label. Subclasses supply the message and value
	 * handling.
	 */
	public abstract static class Slider extends AbstractSliderButton {

		protected Slider(int x, int y, int w, int h, Component label, double value) {
			super(x, y, w, h, label, value);
		}

		@Override
		public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
			int x = m_252754_(), y = m_252907_();
			g.m_280509_(x, y, x + f_93618_, y + f_93619_, m_274382_() ? ROW_HOVER : ROW_EVEN);
			// The bar width scales with f_93577_: a 200 px slider at 0.25 gives 50 px. The cast
			// truncates.
			int fill = (int) (f_93618_ * f_93577_);
			// A 2 px strip along the bottom edge.
			g.m_280509_(x, y + f_93619_ - 2, x + fill, y + f_93619_, ACCENT);
			g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2, TEXT);
		}
	}
}
