package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.morph.MorphScreen;
import net.mcreator.lostcentury.feature.shichibukai.TitlePrefix;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Menu hub of the mod: Models (the {@link MorphScreen} grid), Camera, Haoshoku sound, title prefix and game rules. */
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
		// This is the left edge of a centred button. For example, a width of 400 gives 200 - 100 =
		// 100.
		int centerX = this.f_96543_ / 2 - BUTTON_WIDTH / 2;
		// Buttons start a third of the way down the screen. The title is drawn 30 pixels above
		// this point and the hint 16 pixels above it.
		int y = this.f_96544_ / 3;

		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.models"),
				b -> this.f_96541_.m_91152_(new MorphScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		// Each row moves down 24 pixels: a 20-pixel button plus a 4-pixel gap.
		y += BUTTON_HEIGHT + GAP;

		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.camera"),
				b -> this.f_96541_.m_91152_(new CameraScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		y += BUTTON_HEIGHT + GAP;

		// Configuração do som do Haoshoku.
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.haoshoku_sound"),
				b -> this.f_96541_.m_91152_(new HaoshokuSoundScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		y += BUTTON_HEIGHT + GAP;

		// Title prefix closes this menu and asks the server for the choice.
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.prefix"), b -> {
			// The menu closes before the request is sent, so it is not left open while the server
			// answers.
			this.m_7379_();
			LostCenturyMod.PACKET_HANDLER.sendToServer(new TitlePrefix.Request());
		}).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		y += BUTTON_HEIGHT + GAP;

		// Regras do jogo do mod.
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.lostcentury.menu.rules"),
				b -> this.f_96541_.m_91152_(new GameRulesScreen(this))).m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
		// The extra 8 pixels set the Done button apart from the menu entries.
		y += BUTTON_HEIGHT + GAP + 8;

		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_())
				.m_252987_(centerX, y, BUTTON_WIDTH, BUTTON_HEIGHT).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The background is drawn before super, so the buttons appear on top of it.
		this.m_280273_(graphics);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 3 - 30, 0xFFFFFF);
		Component hint = Component.m_237115_("gui.lostcentury.menu.hint").m_130940_(ChatFormatting.DARK_GRAY);
		graphics.m_280653_(this.f_96547_, hint, this.f_96543_ / 2, this.f_96544_ / 3 - 16, 0x777777);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
