/*
 * Lists every Haoshoku voice as a clickable row, with a check mark before the one the client last
 * received from the server. Clicking a row sends its index to the server and rebuilds the rows,
 * and Done or closing returns to the screen it was opened from.
 */
package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.haki.HaoshokuSoundNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuSounds;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The Haoshoku voice picker (from the menu): one row per voice, the chosen one marked. */
public class HaoshokuSoundScreen extends Screen {
	private static final int WIDTH = 220;
	private final Screen parent;
	private int top;

	public HaoshokuSoundScreen(Screen parent) {
		super(Component.m_237115_("gui.lostcentury.menu.haoshoku_sound"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int x = this.f_96543_ / 2 - WIDTH / 2;
		// The top is fixed at 40 and stored so render draws the panel and title at the same height
		// as the rows.
		int y = top = 40;
		// The choice as the server synced it back.
		int chosen = this.f_96541_.f_91074_ == null ? 0 : HakiClientState.haoshokuSound(this.f_96541_.f_91074_.m_20148_());
		for (int i = 0; i < HaoshokuSounds.ALL.size(); i++) {
			// The lambda needs an effectively final copy of the loop index.
			int index = i;
			Component name = HaoshokuSounds.ALL.get(i).name();
			// With no player, chosen stays 0, so the first voice is marked.
			Component label = i == chosen ? Component.m_237113_("\u2714 ").m_7220_(name) : name;
			m_142416_(Ui.row(x, y, WIDTH, Ui.ROW_HEIGHT, label, b -> {
				LostCenturyMod.PACKET_HANDLER.sendToServer(new HaoshokuSoundNetwork(index));
				this.m_232761_();
			}, i));
			y += Ui.ROW_HEIGHT + Ui.ROW_GAP;
		}
		// Done sits 10 pixels below where the next row would start.
		m_142416_(Ui.button(this.f_96543_ / 2 - 60, y + 10, 120, 20, Component.m_237115_("gui.done"), b -> this.m_7379_()));
	}

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float t) {
		m_280273_(g);
		// For n rows the panel height is n row steps minus one trailing gap, so it ends flush with
		// the last row.
		Ui.panel(g, this.f_96543_ / 2 - WIDTH / 2, top, WIDTH, HaoshokuSounds.ALL.size() * (Ui.ROW_HEIGHT + Ui.ROW_GAP) - Ui.ROW_GAP);
		super.m_88315_(g, mx, my, t);
		Ui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, top - 20);
	}

	@Override
	public void m_7379_() {
		// Returns to parent rather than closing to the game. A null parent is not handled here.
		this.f_96541_.m_91152_(parent);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
