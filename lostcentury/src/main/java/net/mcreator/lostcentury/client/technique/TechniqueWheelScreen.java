/*
 * Draws the entries last received from the server as square buttons around the centre and tracks
 * which slot the mouse is over on each render. Clicking, or closing the screen in any way except
 * Escape, sends a Pick for the hovered slot, and settled ensures at most one Pick per opening. The
 * entry list is static, so an answer that arrives after the screen opens still shows up on the
 * next frame.
 */
package net.mcreator.lostcentury.client.technique;

import java.util.List;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.technique.TechniqueWheelNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

/**
 * The technique wheel (held Left Alt, see LostCenturyModClient): the techniques the server sent, in
 * a ring like the haki wheel. Closing over one (releasing the key) or clicking it selects it.
 */
@OnlyIn(Dist.CLIENT)
public class TechniqueWheelScreen extends Screen {
	/**
	 * RING is the distance from the centre to each button's centre, and BUTTON is half a button's
	 * side, so buttons are 52 pixels square.
	 */
	private static final int RING = 92;
	private static final int BUTTON = 26;
	/**
	 * The mouse must be between 28 and 134 pixels from the centre to hover a slot.
	 */
	private static final int DEAD_ZONE = 28;
	private static final int OUTER = 134;

	/** The last list the server sent; shown by whichever wheel is open. */
	private static List<TechniqueWheelNetwork.Entry> entries = List.of();

	private int hovered = -1;
	private boolean settled;

	public TechniqueWheelScreen() {
		super(Component.m_237115_("lostcentury.technique.wheel"));
	}

	/** The server's answer to Ask. */
	public static void accept(List<TechniqueWheelNetwork.Entry> list) {
		// Copied so later changes to the caller's list cannot alter what is shown.
		entries = List.copyOf(list);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// A click that picks closes the screen. The close calls pick again, but settled blocks a
		// second Pick.
		if (button == 0 && pick()) {
			m_7379_();
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public void m_7379_() {
		// Releasing the key closes the screen through here, so whatever slot the mouse is on is
		// chosen.
		pick();
		super.m_7379_();
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			// Set before closing so the close sends no Pick, which makes Escape a cancel.
			settled = true;
			m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	private boolean pick() {
		// The range check matters because accept can replace the list while the wheel is open.
		if (settled || hovered < 0 || hovered >= entries.size())
			return false;
		settled = true;
		LostCenturyMod.PACKET_HANDLER.sendToServer(new TechniqueWheelNetwork.Pick(entries.get(hovered).slot()));
		return true;
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		int cx = f_96543_ / 2;
		int cy = f_96544_ / 2;
		graphics.m_280024_(0, 0, f_96543_, f_96544_, 0x60000000, 0x90000000);
		hovered = slotAt(mouseX - cx, mouseY - cy);
		for (int i = 0; i < entries.size(); i++) {
			double angle = slotAngle(i, entries.size());
			// Screen y grows downward, so increasing angles go clockwise on screen.
			int bx = cx + (int) (Math.cos(angle) * RING);
			int by = cy + (int) (Math.sin(angle) * RING);
			graphics.m_280509_(bx - BUTTON, by - BUTTON, bx + BUTTON, by + BUTTON, i == hovered ? 0xE02A2130 : 0xC0141018);
			graphics.m_280653_(f_96547_, Component.m_237113_(entries.get(i).name()), bx, by - 4, 0xFFECE6FF);
		}
		Component centre = hovered >= 0 ? Component.m_237113_(entries.get(hovered).name())
				: Component.m_237115_(entries.isEmpty() ? "lostcentury.technique.wheel.none" : "lostcentury.technique.wheel");
		graphics.m_280653_(f_96547_, centre, cx, cy - 4, 0xFFECE6FF);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	/** -1 outside the ring. */
	private int slotAt(double dx, double dy) {
		double distance = Math.sqrt(dx * dx + dy * dy);
		if (entries.isEmpty() || distance < DEAD_ZONE || distance > OUTER)
			return -1;
		int count = entries.size();
		double slice = 2 * Math.PI / count;
		// Shifting by half a slice centres each slot's sector on its button. With 4 entries and
		// the mouse straight up, the angle is -π/2 + π/2 + π/4 = π/4, and π/4 / (π/2) = 0.5 gives
		// slot 0. Straight right gives 3π/4, which is 1.5 and slot 1.
		double angle = Math.atan2(dy, dx) - slotAngle(0, count) + slice / 2;
		// Java's % keeps the sign, so adding 2π and taking % again maps negative angles into [0,
		// 2π).
		angle = ((angle % (2 * Math.PI)) + 2 * Math.PI) % (2 * Math.PI);
		// Clamped so rounding right at 2π cannot produce slot count.
		return Math.min((int) (angle / slice), count - 1);
	}

	/** Slot 0 at the top, the others clockwise. */
	private static double slotAngle(int index, int count) {
		// With 4 entries, index 1 gives 0 radians, which is the right side.
		return -Math.PI / 2 + 2 * Math.PI * index / count;
	}
}
