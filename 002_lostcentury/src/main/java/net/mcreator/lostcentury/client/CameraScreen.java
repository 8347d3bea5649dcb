package net.mcreator.lostcentury.client;

import java.util.function.Consumer;

import net.mcreator.lostcentury.feature.morph.MorphCameraConfig;
import net.mcreator.lostcentury.feature.morph.MorphSize;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Camera settings panel: three live-update sliders — view height (a multiplier
 * over the model height), offset and pullback — plus reset. Settings persist
 * through MorphCameraConfig.save() on close.
 */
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
        // Centres the 220-wide column; sliders start a quarter of the way down.
        int x = this.f_96543_ / 2 - WIDTH / 2;
        int y = this.f_96544_ / 4;

        // Start position comes from the current value: a ratio of 1.0 in 0.1–1.5 sits at (1.0 -
        // 0.1) / 1.4, about 0.64 of the track.
        this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.height", 0.1F, 1.5F,
                MorphCameraConfig.ratio(), MorphCameraConfig::setRatio, "%.2fx"));
        y += HEIGHT + GAP;
        this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.offset", -4.0F, 8.0F,
                MorphCameraConfig.offset(), MorphCameraConfig::setOffset, "%+.1f"));
        y += HEIGHT + GAP;
        this.m_142416_(new Slider(x, y, "gui.lostcentury.camera.pullback", 0.0F, 4.0F,
                MorphCameraConfig.pullback(), MorphCameraConfig::setPullback, "%.1fx"));
        // The extra 12 px sets the reset/back row apart from the sliders.
        y += HEIGHT + GAP + 12;
        // Two 108-wide buttons 4 px apart, from x to x + 220, fill the same width as a slider.
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.camera.reset"),
                button -> this.resetAll()).m_252987_(x, y, 108, HEIGHT).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.back"),
                button -> this.m_7379_()).m_252987_(x + 110 + 2, y, 108, HEIGHT).m_253136_());
    }

    private void resetAll() {
        MorphCameraConfig.reset();
        // Sliders take their start values from MorphCameraConfig only when built in m_7856_, so
        // the reset values show only once the widgets are built again.
        this.m_232761_();
    }

    @Override
    public void m_7379_() {
        // The back button also routes here, so both ways out save; slider changes before this
        // exist only in memory.
        MorphCameraConfig.save();
        this.f_96541_.m_91152_(this.parent);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2,
                this.f_96544_ / 4 - 30, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, this.status(), this.f_96543_ / 2,
                this.f_96544_ / 4 - 16, 0xAAAAAA);
    }

    private Component status() {
        // A missing player is folded into NaN, so a single check covers it and a NaN from
        // modelHeight alike.
        float model = this.f_96541_.f_91074_ == null ? Float.NaN
                : MorphSize.modelHeight(this.f_96541_.f_91074_);
        if (Float.isNaN(model)) {
            return Component.m_237115_("gui.lostcentury.camera.no_form")
                    .m_130940_(ChatFormatting.DARK_GRAY);
        }
        return Component.m_237110_("gui.lostcentury.camera.status",
                String.format("%.1f", model),
                String.format("%.1f", MorphCameraConfig.eyeHeightFor(model)))
                .m_130940_(ChatFormatting.GRAY);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /** Live-update slider mapping its normalized value onto a real range. */
    private class Slider extends AbstractSliderButton {

        private final String labelKey;
        private final float min;
        private final float max;
        private final Consumer<Float> setter;
        private final String format;

        Slider(int x, int y, String labelKey, float min, float max, float current,
                Consumer<Float> setter, String format) {
            super(x, y, WIDTH, HEIGHT, Component.m_237119_(),
                    (current - min) / (max - min));
            this.labelKey = labelKey;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.format = format;
            // The label passed to super is empty; it is filled here so the slider shows text
            // before it is first moved.
            this.m_5695_();
        }

        private float real() {
            // Inverse of the constructor mapping: 0.5 on the pullback range 0..4 gives 2.0.
            return (float) (this.min + this.f_93577_ * (this.max - this.min));
        }

        @Override
        protected void m_5695_() {
            this.m_93666_(Component.m_237115_(this.labelKey)
                    .m_130946_(": ").m_130946_(String.format(this.format, this.real())));
        }

        @Override
        protected void m_5697_() {
            // Each change is pushed to the config at once for live preview; it is saved on close.
            this.setter.accept(this.real());
        }
    }
}
