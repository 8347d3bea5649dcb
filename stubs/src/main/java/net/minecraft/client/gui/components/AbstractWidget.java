// Stand-in for net.minecraft.client.gui.components.AbstractWidget (host stand-in: called members only).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	/** width, height */
	protected int f_93618_;
	protected int f_93619_;
	private int x;
	private int y;
	private Component message;
	/** isHovered */
	protected boolean f_93622_;
	/** active */
	public boolean f_93623_ = true;
	/** visible */
	public boolean f_93624_ = true;
	private boolean focused;
	private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.message = message;
	}

	/** render: hidden widgets draw nothing; a hovered one with a tooltip draws it after itself. */
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!f_93624_)
			return;
		f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
		m_87963_(graphics, mouseX, mouseY, partialTick);
		// The tooltip is drawn right away, inside this widget's own render; in Minecraft the
		// widget hands its tooltip to the current screen, which draws it after the other widgets.
		if (f_93622_ && tooltip != null) {
			Minecraft mc = Minecraft.m_91087_();
			graphics.m_280245_(mc.f_91062_, tooltip.m_257408_(mc), mouseX, mouseY);
		}
	}

	/** renderWidget */
	protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	/** setMessage */
	public void m_93666_(Component message) {
		this.message = message;
	}

	/** getMessage */
	public Component m_6035_() {
		return message;
	}

	/** setTooltip */
	public void m_257544_(Tooltip tooltip) {
		this.tooltip = tooltip;
	}

	/** getTooltip */
	public Tooltip m_278622_() {
		return tooltip;
	}

	/** getX */
	public int m_252754_() {
		return x;
	}

	/** getY */
	public int m_252907_() {
		return y;
	}

	/** getWidth */
	public int m_5711_() {
		return f_93618_;
	}

	/** setX */
	public void m_252865_(int x) {
		this.x = x;
	}

	/** setY */
	public void m_253211_(int y) {
		this.y = y;
	}

	/** setWidth */
	public void m_93674_(int width) {
		this.f_93618_ = width;
	}

	/** Forge's setHeight */
	public void setHeight(int height) {
		this.f_93619_ = height;
	}

	/** getHeight */
	public int m_93694_() {
		return f_93619_;
	}

	/** onClick */
	public void m_5716_(double mouseX, double mouseY) {
	}

	/** onRelease */
	public void m_7691_(double mouseX, double mouseY) {
	}

	/** onDrag */
	protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
	}

	/** mouseClicked: a left click inside an active, visible widget. */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0 && m_5953_(mouseX, mouseY)) {
			// This stub plays no press sound before onClick, unlike Minecraft, whose widget plays
			// the button click sound through the sound manager first.
			m_5716_(mouseX, mouseY);
			return true;
		}
		return false;
	}

	/** mouseReleased */
	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		if (button != 0)
			return false;
		m_7691_(mouseX, mouseY);
		return true;
	}

	/** mouseDragged */
	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (button != 0)
			return false;
		m_7212_(mouseX, mouseY, dragX, dragY);
		return true;
	}

	/** isMouseOver */
	@Override
	public boolean m_5953_(double mouseX, double mouseY) {
		return f_93623_ && f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
	}

	/** isHoveredOrFocused */
	public boolean m_274382_() {
		return f_93622_ || focused;
	}

	@Override
	public void m_93692_(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean m_93696_() {
		return focused;
	}

	/** isHoveredOrFocused */
	public boolean m_198029_() {
		return f_93622_ || focused;
	}
}
