// Stand-in for net.minecraft.client.gui.components.EditBox (host stand-in: called members only).
// The cursor always sits at the end: typing appends, Backspace takes the last character away.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private final Font font;
	private String value = "";
	private int maxLength = 32;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	/** setMaxLength */
	public void m_94199_(int length) {
		this.maxLength = length;
		if (value.length() > length) {
			value = value.substring(0, length);
			onValueChange();
		}
	}

	/** setValue */
	public void m_94144_(String text) {
		value = text.length() > maxLength ? text.substring(0, maxLength) : text;
		onValueChange();
	}

	/** getValue */
	public String m_94155_() {
		return value;
	}

	/** setResponder */
	public void m_94151_(Consumer<String> responder) {
		this.responder = responder;
	}

	private void onValueChange() {
		if (responder != null)
			responder.accept(value);
	}

	private boolean canConsumeInput() {
		return f_93624_ && m_93696_();
	}

	/** charTyped: a chat-allowed character is appended while the box has focus and room. */
	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		if (!canConsumeInput())
			return false;
		if (codePoint < ' ' || codePoint == 127 || codePoint == '\u00a7')
			return false;
		if (value.length() < maxLength) {
			value = value + codePoint;
			onValueChange();
		}
		return true;
	}

	/** keyPressed: Backspace (259) deletes the last character. */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (!canConsumeInput())
			return false;
		if (keyCode == 259) {
			if (!value.isEmpty()) {
				value = value.substring(0, value.length() - 1);
				onValueChange();
			}
			return true;
		}
		return false;
	}

	/** renderWidget: border, background and the value. */
	@Override
	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		int x = m_252754_(), y = m_252907_();
		graphics.m_280509_(x - 1, y - 1, x + f_93618_ + 1, y + f_93619_ + 1, m_93696_() ? 0xFFFFFFFF : 0xFFA0A0A0);
		graphics.m_280509_(x, y, x + f_93618_, y + f_93619_, 0xFF000000);
		graphics.m_280056_(font, value, x + 4, y + (f_93619_ - 8) / 2, 0xE0E0E0, true);
	}
}
