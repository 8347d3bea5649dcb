package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.feature.morph.MorphScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Menu de atalhos do mod.
 *
 * - Models -> MorphScreen
 * - Camera -> CameraScreen
 * - Game Rules -> GameRulesScreen
 *
 * Nao guarda estado, so navega.
 */
public class ModMenuScreen extends Screen {
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;
	private static final int GAP = 4;

	public ModMenuScreen() {
		super(Component.m_237115_("gui.lostcentury.menu.title"));
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// This is the left edge that centers the 200 px buttons. On a 427 px wide screen, 213 -
		// 100 = 113.
		int centerX = f_96543_ / 2 - BUTTON_WIDTH / 2;
		// Buttons start at a third of the height. The title sits 30 px above them and the hint 16
		// px above.
		int y = f_96544_ / 3;

		// Cada botao abre a tela correspondente, com este menu como pai.
		m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.models"),
				b -> f_96541_.m_91152_(new MorphScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		// Each row advances 24 px: a height of 20 plus a gap of 4.
		y += BUTTON_HEIGHT + GAP;

		m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.camera"),
				b -> f_96541_.m_91152_(new CameraScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		y += BUTTON_HEIGHT + GAP;

		m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.rules"),
				b -> f_96541_.m_91152_(new GameRulesScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		// 8 extra pixels set Done apart from the navigation buttons.
		y += BUTTON_HEIGHT + GAP + 8;

		// Fecha o menu.
		m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
				.m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Background first, then widgets, then text, so the title and hint stay on top.
		this.m_280273_(graphics); // fundo escurecido (estilo opcoes do jogo)
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 3 - 30, 0xFFFFFF);
		// Dica logo abaixo do titulo.
		Component hint = Component.m_237115_("gui.lostcentury.menu.hint").m_130940_(ChatFormatting.DARK_GRAY);
		graphics.m_280653_(this.f_96547_, hint, this.f_96543_ / 2, this.f_96544_ / 3 - 30 + 14, 0x777777);
	}

	@Override
	public boolean m_7043_() { // nao pausa o jogo
		return false;
	}
}
