/*
 * Asks whether to travel with one Wano guide, titled and hinted from that guide's entry in
 * WanoGate.Guide. Yes or no goes to the server together with the guide's index, and the screen
 * closes.
 */
package net.mcreator.lostcentury.client.wano;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.Ui;
import net.mcreator.lostcentury.feature.wano.WanoGate;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/** Pergunta de um guia de Wano: viajar com ele? Sim ou nao voltam ao servidor com o numero do guia. */
@OnlyIn(Dist.CLIENT)
public class WanoScreen extends Screen {
	private static final int WIDTH = 220;
	/**
	 * An index into WanoGate.Guide.values(). One that is out of range makes the constructor throw
	 * an ArrayIndexOutOfBoundsException.
	 */
	private final int guide;

	private WanoScreen(int guide) {
		super(WanoGate.Guide.values()[guide].title());
		this.guide = guide;
	}

	/**
	 * The constructor is private, so this is the only way to show the screen.
	 */
	public static void open(int guide) {
		Minecraft.m_91087_().m_91152_(new WanoScreen(guide));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int y = this.f_96544_ / 2;
		m_142416_(Ui.button(this.f_96543_ / 2 - 104, y, 100, 20, Component.m_237115_("gui.yes"), b -> answer(true)));
		m_142416_(Ui.button(this.f_96543_ / 2 + 4, y, 100, 20, Component.m_237115_("gui.no"), b -> answer(false)));
	}

	private void answer(boolean yes) {
		// The guide index goes back with the answer, so the server knows which guide was answered.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new WanoGate.Answer(guide, yes));
		this.m_7379_();
	}

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float t) {
		m_280273_(g);
		// The panel spans from 36 above centre to 20 below, so its bottom lines up with the button
		// bottoms. The title and hint sit at 30 and 18 above centre.
		Ui.panel(g, this.f_96543_ / 2 - WIDTH / 2, this.f_96544_ / 2 - 36, WIDTH, 56);
		super.m_88315_(g, mx, my, t);
		Ui.title(g, this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 30);
		// The hint key is built from the guide's key(), so every guide needs a matching
		// translation entry.
		Ui.hint(g, this.f_96547_, Component.m_237115_("gui.lostcentury.wano." + WanoGate.Guide.values()[guide].key()),
				this.f_96543_ / 2, this.f_96544_ / 2 - 18);
	}

	// Nao pausa o jogo.
	@Override
	public boolean m_7043_() {
		return false;
	}
}
