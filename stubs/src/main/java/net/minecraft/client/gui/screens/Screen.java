// Stand-in for net.minecraft.client.gui.screens.Screen (host stand-in: called members only).
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable, GuiEventListener {
	/** title */
	protected final Component f_96539_;
	/** minecraft */
	protected Minecraft f_96541_;
	/** font */
	protected Font f_96547_;
	/** width, height */
	public int f_96543_;
	public int f_96544_;
	private final List<GuiEventListener> children = new ArrayList<>();
	private final List<Renderable> renderables = new ArrayList<>();
	private GuiEventListener focused;
	private boolean dragging;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	/** getTitle */
	public Component m_96636_() {
		return f_96539_;
	}

	/** init(Minecraft, width, height): sets the fields, then builds the widgets afresh. */
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		m_232761_();
	}

	/** init: the screen adds its widgets. */
	protected void m_7856_() {
	}

	/** rebuildWidgets */
	protected void m_232761_() {
		m_169413_();
		m_7522_(null);
		m_7856_();
		// Forge: the screen's widgets are built; listeners may add their own.
		net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ScreenEvent.Init.Post(this, children, this::addEventWidget));
	}

	/** Forge's addEventWidget */
	private void addEventWidget(GuiEventListener listener) {
		if (listener instanceof Renderable renderable)
			renderables.add(renderable);
		children.add(listener);
	}

	/** clearWidgets */
	protected void m_169413_() {
		children.clear();
		renderables.clear();
	}

	/** addRenderableWidget */
	protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	/** children, in the order they were added */
	public List<? extends GuiEventListener> m_6702_() {
		return children;
	}

	/** setInitialFocus */
	protected void m_264313_(GuiEventListener listener) {
		m_7522_(listener);
	}

	/** setFocused(GuiEventListener): the old focus loses it, the new one gains it. */
	public void m_7522_(GuiEventListener listener) {
		if (focused != null)
			focused.m_93692_(false);
		if (listener != null)
			listener.m_93692_(true);
		focused = listener;
	}

	/** getFocused */
	public GuiEventListener m_7222_() {
		return focused;
	}

	@Override
	public void m_93692_(boolean focused) {
	}

	@Override
	public boolean m_93696_() {
		return false;
	}

	/** render: every widget, in order. */
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		for (Renderable renderable : renderables)
			renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	/** renderBackground: the darkened backdrop over the world. */
	public void m_280273_(GuiGraphics graphics) {
		graphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
	}

	/** mouseClicked: the first child that takes the click gets the focus. */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : children) {
			if (child.m_6375_(mouseX, mouseY, button)) {
				m_7522_(child);
				if (button == 0)
					dragging = true;
				return true;
			}
		}
		return false;
	}

	/** mouseReleased: ends a drag; the child under the mouse hears the release. */
	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		dragging = false;
		for (GuiEventListener child : children)
			if (child.m_5953_(mouseX, mouseY))
				return child.m_6348_(mouseX, mouseY, button);
		return false;
	}

	/** mouseDragged: goes to the focused child while dragging. */
	@Override
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return focused != null && dragging && button == 0 && focused.m_7979_(mouseX, mouseY, button, dragX, dragY);
	}

	/** keyPressed: Esc closes the screen when it allows it; other keys go to the focused child. */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
			m_7379_();
			return true;
		}
		return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
	}

	/** charTyped: goes to the focused child. */
	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		return focused != null && focused.m_5534_(codePoint, modifiers);
	}

	/** shouldCloseOnEsc */
	public boolean m_6913_() {
		return true;
	}

	/** onClose */
	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	/** removed */
	public void m_7861_() {
	}

	/** isPauseScreen */
	public boolean m_7043_() {
		return true;
	}

	/** hasShiftDown: either Shift key held. */
	public static boolean m_96638_() {
		long window = Minecraft.m_91087_().m_91268_().m_85439_();
		return InputConstants.m_84830_(window, GLFW.GLFW_KEY_LEFT_SHIFT) || InputConstants.m_84830_(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
	}
}
