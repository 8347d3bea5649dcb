/*
 * Lets the player tune the morph camera's height ratio, vertical offset and pull-back, with Reset
 * and Back buttons below the sliders. Each Slider turns its 0..1 position into a value in its own
 * range and passes that value to a MorphCameraConfig setter. Leaving through m_7379_ saves the
 * config and shows the parent screen. The header reports the current form's model height and the
 * eye height the config derives from it.
 */
package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.feature.morph.MorphCameraConfig;
import net.mcreator.lostcentury.feature.morph.MorphSize;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

// Morph-camera tuning. Three sliders (see MorphCameraConfig). Sliders apply
// live but only persist on exit.
public class CameraScreen extends Screen {
	private static final int WIDTH = 220;
	private static final int HEIGHT = 20;
	private static final int GAP = 4;

	private final Screen parent;

	public CameraScreen(Screen parent) {
		super(Component.m_237115_("gui.lostcentury.camera.title"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();

		int x = this.f_96543_ / 2 - WIDTH / 2;
		int y = this.f_96544_ / 4;

		// 1) height, as a multiple of the form's model.
		this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.height", 0.10F, 1.50F, MorphCameraConfig.ratio(),
				MorphCameraConfig::setRatio, "%.2fx"));
		// Rows advance by HEIGHT + GAP = 24, so the sliders sit at y0, y0+24 and y0+48, where y0
		// is the starting y.
		y += HEIGHT + GAP;

		// 2) vertical offset.
		this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.offset", -4.0F, 8.0F, MorphCameraConfig.offset(),
				MorphCameraConfig::setOffset, "%+.1f"));
		y += HEIGHT + GAP;

		// 3) pull-back factor.
		this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.pullback", 0.0F, 4.0F, MorphCameraConfig.pullback(),
				MorphCameraConfig::setPullback, "%.1fx"));
		// The extra 12 puts the buttons at y0+84, ending at y0+104, inside the 108-high panel
		// drawn in m_88315_.
		y += HEIGHT + GAP + 12;

		// Each button is WIDTH / 2 - 2 = 108 wide; the second starts at x + 112, which leaves a
		// 4-pixel gap.
		this.m_142416_(Ui.button(x, y, WIDTH / 2 - 2, HEIGHT,
				Component.m_237115_("gui.lostcentury.camera.reset"), b -> resetAll()));
		this.m_142416_(Ui.button(x + WIDTH / 2 + 2, y, WIDTH / 2 - 2, HEIGHT,
				Component.m_237115_("gui.back"), b -> this.m_7379_()));
	}

	private void resetAll() {
		MorphCameraConfig.reset();
		this.m_232761_(); // re-init widgets so the sliders show the defaults
	}

	@Override
	public void m_7379_() {
		// Saving happens here, so Back persists the values; Reset on its own does not save.
		MorphCameraConfig.save();
		this.f_96541_.m_91152_(this.parent);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);

		Ui.panel(graphics, this.f_96543_ / 2 - WIDTH / 2, this.f_96544_ / 4,
				WIDTH, 108);

		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		Ui.title(graphics, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 4 - 30);
		// The title and hint sit 30 and 16 above y0, outside the panel, and are drawn after super
		// so they land on top.
		Ui.hint(graphics, this.f_96547_, status(), this.f_96543_ / 2, this.f_96544_ / 4 - 16);
	}

	private Component status() {
		LocalPlayer player = this.f_96541_.f_91074_;
		// NaN also marks a missing player, so one isNaN check covers both that case and a NaN from
		// MorphSize.
		float model = player == null ? Float.NaN : MorphSize.modelHeight(player);
		if (Float.isNaN(model)) {
			return Component.m_237115_("gui.lostcentury.camera.no_form")
					.m_130940_(net.minecraft.ChatFormatting.DARK_GRAY);
		}
		return Component.m_237110_("gui.lostcentury.camera.status",
						String.format("%.1f", model),
						String.format("%.1f", MorphCameraConfig.eyeHeightFor(model)))
				.m_130940_(net.minecraft.ChatFormatting.GRAY);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	// Maps the 0..1 slider value across [min, max], labels it as
	// "Label: value" and applies the real value live.
	private class Slider extends Ui.Slider {
		private final String labelKey;
		private final float min;
		private final float max;
		private final java.util.function.Consumer<Float> setter;
		private final String format;

		Slider(int x, int y, String labelKey, float min, float max, float current,
				java.util.function.Consumer<Float> setter, String format) {
			// The start position is (current - min) / (max - min); e.g. offset 2.0 in [-4, 8]
			// gives 6 / 12 = 0.5.
			super(x, y, WIDTH, HEIGHT, Component.m_237119_(),
					(current - min) / (max - min));
			this.labelKey = labelKey;
			this.min = min;
			this.max = max;
			this.setter = setter;
			this.format = format;
			this.m_5695_();
		}

		private float real() {
			// This reverses the constructor's mapping: position 0.5 in [-4, 8] gives -4 + 0.5 * 12
			// = 2.0, which the %+.1f format labels +2.0.
			return (float) (this.min + this.f_93577_ * (this.max - this.min));
		}

		@Override
		protected void m_5695_() {
			this.m_93666_(Component.m_237115_(this.labelKey).m_130946_(": ")
					.m_130946_(String.format(this.format, this.real())));
		}

		@Override
		protected void m_5697_() {
			this.setter.accept(this.real());
		}
	}
}
