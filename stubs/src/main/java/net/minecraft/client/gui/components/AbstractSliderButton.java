// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton (host stand-in: called members only).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	/** value: the handle's place on the track, 0 to 1. */
	protected double f_93577_;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.f_93577_ = value;
	}

	/** updateMessage */
	protected abstract void m_5695_();

	/** applyValue */
	protected abstract void m_5697_();

	@Override
	public void m_5716_(double mouseX, double mouseY) {
		setValueFromMouse(mouseX);
	}

	@Override
	protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
		setValueFromMouse(mouseX);
		super.m_7212_(mouseX, mouseY, dragX, dragY);
	}

	/** The track runs from 4 px inside the left edge to 4 px inside the right one. */
	private void setValueFromMouse(double mouseX) {
		setValue((mouseX - (m_252754_() + 4)) / (f_93618_ - 8));
	}

	private void setValue(double value) {
		double old = f_93577_;
		f_93577_ = Math.max(0.0, Math.min(1.0, value));
		if (old != f_93577_)
			m_5697_();
		m_5695_();
	}

	/** renderWidget: the track, the handle and the label. */
	@Override
	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		int x = m_252754_(), y = m_252907_();
		graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
		int handle = x + (int) (f_93577_ * (f_93618_ - 8));
		graphics.m_280509_(handle, y, handle + 8, y + f_93619_, 0xFFC0C0C0);
		graphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), x + f_93618_ / 2, y + (f_93619_ - 8) / 2,
				f_93623_ ? 0xFFFFFF : 0xA0A0A0);
	}
}
