/*
 * Lays out a square editing panel: one tab per colour part, preset buttons in two columns,
 * hue/saturation/brightness sliders, then reset and back buttons. Left of the panel it draws a
 * hue/saturation disc and, above it, one swatch per part. Presets, clicks or drags on the disc,
 * slider releases and reset all write to RyuoColorConfig for the part in `part`, then call
 * RyuoTextures.apply() so the textures show the change. Most of these also re-run the layout so
 * the sliders pick up the new values. Leaving the screen saves the config and returns to `parent`.
 */
package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

/**
 * Editor for the Ryuo colours: one tab per part, colour presets, hue,
 * saturation and brightness sliders, and a hue/saturation wheel.
 */
@OnlyIn(Dist.CLIENT)
public class RyuoColorScreen extends Screen {

	private static final int WIDTH = 220;
	private static final int HEIGHT = 20;
	private static final int GAP = 4;

	/**
	 * (220 - 4) / 2 = 108, so two buttons and one gap fill the panel width exactly.
	 */
	private static final int HALF = (WIDTH - GAP) / 2;
	private static final int THIRD = 52;
	/**
	 * Each of the 8 rings is 46 / 8 = 5.75 px thick, and each of the 48 steps spans 360 / 48 = 7.5
	 * degrees.
	 */
	private static final int WHEEL_RADIUS = 46;
	private static final int WHEEL_STEPS = 48;
	private static final int WHEEL_RINGS = 8;
	private static final int WHEEL_GAP = 18;

	private record Preset(String key, float hue, float saturation, float brightness) {
	}

	private static final Preset[] PRESETS = {
			new Preset("red", 0f, 1f, 1f),
			new Preset("white", 60f, 0f, 1.3f),
			new Preset("green", 130f, 1f, 1f),
			new Preset("orange", 25f, 1f, 1f),
			new Preset("violet", 285f, 1f, 1f),
			new Preset("pink", 330f, 1f, 1f),
			new Preset("blue", 210f, 1f, 1f),
			new Preset("cyan", 185f, 1f, 1f)
	};

	private final Screen parent;
	/**
	 * The part every preset, slider, disc pick and marker reads or writes; it is kept across
	 * re-layouts because only the tabs change it.
	 */
	private RyuoColorConfig.Part part = RyuoColorConfig.Part.LINES;
	private int top;

	public RyuoColorScreen(Screen parent) {
		super(Component.m_237115_("gui.lostcentury.ryuo.title"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int x = this.f_96543_ / 2 - WIDTH / 2;
		// The panel is WIDTH on both sides, so the vertical start is also centred with WIDTH.
		int y = this.f_96544_ / 2 - WIDTH / 2;
		this.top = y;

		for (RyuoColorConfig.Part choice : RyuoColorConfig.Part.values()) {
			// Tabs sit side by side, THIRD wide with GAP between, e.g. ordinal 1 starts at x + 56.
			Ui.Row b = Ui.button(x + choice.ordinal() * (THIRD + GAP), y,
					THIRD, HEIGHT, Component.m_237115_("gui.lostcentury.ryuo.part." + choice.name().toLowerCase(Locale.ROOT)),
					btn -> {
						this.part = choice;
						this.m_232761_();
					});
			// False only for the tab of the part already being edited.
			b.f_93623_ = choice != this.part;
			this.m_142416_(b);
		}
		y += HEIGHT + 8;

		for (int i = 0; i < PRESETS.length; i++) {
			Preset p = PRESETS[i];
			// Even indices go left and odd ones right; y advances after each odd index, so preset
			// 3 is the right button of the second row.
			int bx = i % 2 == 0 ? x : x + HALF + GAP;
			this.m_142416_(Ui.button(bx, y, HALF, HEIGHT,
					Component.m_237115_("gui.lostcentury.ryuo.preset." + p.key()),
					btn -> choose(p)));
			if (i % 2 == 1) {
				y += HEIGHT + GAP;
			}
		}
		y += GAP;

		this.m_142416_(new Slider(x, y, "gui.lostcentury.ryuo.hue", 0f, 360f,
				RyuoColorConfig.hue(this.part), v -> RyuoColorConfig.setHue(this.part, v), "%.0f°"));
		y += HEIGHT + GAP;
		this.m_142416_(new Slider(x, y, "gui.lostcentury.ryuo.saturation", RyuoColorConfig.MIN_FACTOR, RyuoColorConfig.MAX_FACTOR,
				RyuoColorConfig.saturation(this.part), v -> RyuoColorConfig.setSaturation(this.part, v), "%.2fx"));
		y += HEIGHT + GAP;
		this.m_142416_(new Slider(x, y, "gui.lostcentury.ryuo.brightness", RyuoColorConfig.MIN_FACTOR, RyuoColorConfig.MAX_FACTOR,
				RyuoColorConfig.brightness(this.part), v -> RyuoColorConfig.setBrightness(this.part, v), "%.2fx"));
		y += HEIGHT + 8;

		this.m_142416_(Ui.button(x, y, HALF, HEIGHT, Component.m_237115_("gui.lostcentury.ryuo.reset"), btn -> {
			RyuoColorConfig.reset();
			RyuoTextures.apply();
			// Re-layout so the sliders show the reset values.
			this.m_232761_();
		}));
		this.m_142416_(Ui.button(x + HALF + GAP, y, HALF, HEIGHT, Component.m_237115_("gui.back"), btn -> this.m_7379_()));
	}

	/** Colors only the part being edited; the other two keep their own. */
	private void choose(Preset p) {
		RyuoColorConfig.set(this.part, p.hue(), p.saturation(), p.brightness());
		RyuoTextures.apply();
		// Rebuilds the widgets so the sliders move to the preset's values.
		this.m_232761_();
	}

	private final String bladeWhenOpened = blade();

	private static String blade() {
		return RyuoColorConfig.hue(RyuoColorConfig.Part.SWORD) + "/"
				+ RyuoColorConfig.saturation(RyuoColorConfig.Part.SWORD) + "/"
				+ RyuoColorConfig.brightness(RyuoColorConfig.Part.SWORD);
	}

	@Override
	public void m_7379_() {
		// The screen's in-memory edits are written here, on leaving, whether by Back or by closing
		// the screen.
		RyuoColorConfig.save();
		this.f_96541_.m_91152_(this.parent);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(g);
		// The panel is drawn before the widgets so they sit on top of it.
		Ui.panel(g, this.f_96543_ / 2 - WIDTH / 2, this.top, WIDTH, WIDTH);
		super.m_88315_(g, mouseX, mouseY, partialTicks);
		Ui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.top - 30);
		Ui.hint(g, this.f_96547_, Component.m_237115_("gui.lostcentury.ryuo.hint"), this.f_96543_ / 2, this.top - 16);

		this.wheel(g);

		// One swatch per part, above the panel.
		for (RyuoColorConfig.Part p : RyuoColorConfig.Part.values()) {
			this.swatch(g, this.f_96543_ / 2 + WIDTH / 2 - 40 + p.ordinal() * 14, p);
		}
	}

	private int wheelX() {
		// Centre sits WHEEL_GAP + WHEEL_RADIUS left of the panel's left edge, so the disc ends 18
		// px short of the panel.
		return this.f_96543_ / 2 - WIDTH / 2 - WHEEL_GAP - WHEEL_RADIUS;
	}

	private int wheelY() {
		return this.top + WIDTH / 2;
	}

	/**
	 * The hue/saturation disc of the part being edited, drawn at its current
	 * brightness (capped at 1).
	 */
	private void wheel(GuiGraphics g) {
		float cx = this.wheelX();
		float cy = this.wheelY();
		// Factors above 1, such as the white preset's 1.3, are drawn at full brightness.
		float brightness = Math.min(1f, RyuoColorConfig.brightness(this.part));

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		RenderSystem.setShader(GameRenderer::m_172811_);

		Tesselator tes = Tesselator.m_85913_();
		BufferBuilder buf = tes.m_85915_();
		Matrix4f pose = g.m_280168_().m_85850_().m_252922_();
		buf.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

		// Each cell is a quad whose four corners get their own colour. Hue equals the corner's
		// angle in degrees and saturation is its radius over WHEEL_RADIUS, so the colours blend
		// across the disc. The innermost ring has r0 = 0, so its quads narrow to triangles.
		double step = 2 * Math.PI / WHEEL_STEPS;
		for (int r = 0; r < WHEEL_RINGS; r++) {
			float r0 = WHEEL_RADIUS * r / (float) WHEEL_RINGS;
			float r1 = WHEEL_RADIUS * (r + 1) / (float) WHEEL_RINGS;
			for (int s = 0; s < WHEEL_STEPS; s++) {
				double a0 = s * step;
				double a1 = (s + 1) * step;
				float h0 = (float) Math.toDegrees(a0);
				float h1 = (float) Math.toDegrees(a1);
				corner(buf, pose, cx, cy, a0, r0, h0, r0 / WHEEL_RADIUS, brightness);
				corner(buf, pose, cx, cy, a1, r0, h1, r0 / WHEEL_RADIUS, brightness);
				corner(buf, pose, cx, cy, a1, r1, h1, r1 / WHEEL_RADIUS, brightness);
				corner(buf, pose, cx, cy, a0, r1, h0, r1 / WHEEL_RADIUS, brightness);
			}
		}

		tes.m_85914_();
		RenderSystem.disableBlend();

		this.marker(g, cx, cy);
	}

	private static void corner(BufferBuilder buf, Matrix4f pose, float cx, float cy,
							   double angle, float radius, float hue, float saturation, float brightness) {
		int rgb = RyuoTextures.hsbToRgb(hue, Math.min(1f, saturation), brightness);
		// Screen y grows downward, so hue 90 lies straight below the centre and the hues run
		// clockwise.
		buf.m_252986_(pose, cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, 0)
				.m_6122_((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, 255)
				.m_5752_();
	}

	private void marker(GuiGraphics g, float cx, float cy) {
		double a = Math.toRadians(RyuoColorConfig.hue(this.part));
		// Same mapping as the disc; saturation factors above 1 put the marker on the rim.
		float r = Math.min(1f, RyuoColorConfig.saturation(this.part)) * WHEEL_RADIUS;
		int mx = (int) (cx + Math.cos(a) * r);
		int my = (int) (cy + Math.sin(a) * r);
		// A 6x6 black square under a 4x4 white one leaves a 1 px outline.
		g.m_280509_(mx - 3, my - 3, mx + 3, my + 3, 0xFF000000);
		g.m_280509_(mx - 2, my - 2, mx + 2, my + 2, 0xFFFFFFFF);
	}

	// Clicking or dragging on the disc moves the pick.
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// The disc gets the click first; only a miss reaches the widgets.
		return this.pickWheel(mouseX, mouseY) || super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return this.pickWheel(mouseX, mouseY) || super.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	private boolean pickWheel(double mouseX, double mouseY) {
		double dx = mouseX - this.wheelX();
		double dy = mouseY - this.wheelY();
		double d = Math.sqrt(dx * dx + dy * dy);
		// Points exactly on the rim still count.
		if (d > WHEEL_RADIUS) {
			return false;
		}
		// atan2 gives -180..180 degrees; +360 then % 360 maps that to 0..360. A point straight
		// above the centre (dx 0, dy -10) gives -90, so hue 270.
		float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
		RyuoColorConfig.setHue(this.part, hue);
		// d / WHEEL_RADIUS is at most 1, so a pick sets any saturation factor above 1 back into
		// 0..1.
		RyuoColorConfig.setSaturation(this.part, (float) (d / WHEEL_RADIUS));
		RyuoTextures.apply();
		this.m_232761_();
		return true;
	}

	private void swatch(GuiGraphics g, int x, RyuoColorConfig.Part which) {
		// A 12x12 frame, in the accent colour for the part being edited, around a 10x10 fill of
		// that part's colour.
		g.m_280509_(x, this.top - 32, x + 12, this.top - 20, which == this.part ? Ui.ACCENT : Ui.PANEL_EDGE);
		g.m_280509_(x + 1, this.top - 31, x + 11, this.top - 21, RyuoColorConfig.swatch(which));
	}

	@Override
	public boolean m_7043_() {
		// The game keeps running while this screen is open.
		return false;
	}

	/** A plain slider that recolors the preview when released, not on every pixel. */
	private class Slider extends Ui.Slider {
		private final String labelKey;
		private final float min;
		private final float max;
		private final Consumer<Float> setter;
		private final String format;

		Slider(int x, int y, String labelKey, float min, float max, float current,
			   Consumer<Float> setter, String format) {
			// The starting position is the value's fraction of the range, e.g. hue 90 on 0..360
			// gives 0.25.
			super(x, y, WIDTH, HEIGHT, Component.m_237119_(), (current - min) / (max - min));
			this.labelKey = labelKey;
			this.min = min;
			this.max = max;
			this.setter = setter;
			this.format = format;
			// Sets the label once at construction so it shows the value before the slider is
			// moved.
			this.m_5695_();
		}

		private float real() {
			// Maps the 0..1 position back onto min..max: 0.25 on 0..360 gives 90.
			return (float) (this.min + this.f_93577_ * (this.max - this.min));
		}

		@Override
		protected void m_5695_() {
			// With "%.2fx" a value of 1.3 shows as "1.30x" after the translated label and ": ".
			this.m_93666_(Component.m_237115_(this.labelKey).m_130946_(": ")
					.m_130946_(String.format(this.format, this.real())));
		}

		@Override
		protected void m_5697_() {
			// Writes the config only; the textures are rebuilt in the release handler below.
			this.setter.accept(this.real());
		}

		@Override
		public void m_7691_(double mouseX, double mouseY) {
			super.m_7691_(mouseX, mouseY);
			// Re-baked when the pick is made, not on every pixel of the drag.
			RyuoTextures.apply();
		}
	}
}
