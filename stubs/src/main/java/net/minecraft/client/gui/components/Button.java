// Stand-in for net.minecraft.client.gui.components.Button (host stand-in: called members only).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	public interface OnPress { void m_93750_(Button button); }

	/** How a button is read out by the narrator (nothing narrates here). */
	public interface CreateNarration { }

	/** DEFAULT_NARRATION */
	protected static final CreateNarration f_252438_ = new CreateNarration() { };

	protected final OnPress f_93717_;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.f_93717_ = onPress;
	}

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
		this(x, y, width, height, message, onPress);
	}

	/** builder */
	public static Builder m_253074_(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	@Override
	public void m_5691_() {
		f_93717_.m_93750_(this);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private Tooltip tooltip;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		/** bounds */
		public Builder m_252987_(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		/** tooltip */
		public Builder m_257505_(Tooltip tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		/** build */
		public Button m_253136_() {
			Button button = new Button(x, y, width, height, message, onPress);
			button.m_257544_(tooltip);
			return button;
		}
	}

}
