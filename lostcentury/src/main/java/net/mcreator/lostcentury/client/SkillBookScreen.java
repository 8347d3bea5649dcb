package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.character.SkillNetwork;
import net.mcreator.lostcentury.feature.character.Skills;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The skill book: one button per skill of {@link Skills#ALL}, with the skill's name and its hint as
 * the tooltip; the skill the player has is marked. Choosing a skill asks the server for it
 * ({@link SkillNetwork}) and closes the book.
 */
public class SkillBookScreen extends Screen {
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;
	private static final int GAP = 4;

	/** Where closing the book returns to; null closes to the game. */
	private final Screen parent;

	public SkillBookScreen(Screen parent) {
		super(Component.m_237115_("gui.lostcentury.skills.title"));
		this.parent = parent;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		int x = f_96543_ / 2 - BUTTON_WIDTH / 2;
		int y = f_96544_ / 3;
		// The skill held is known to the client through the haki sync (HakiClientState).
		int current = f_96541_.f_91074_ == null ? -1
				: Skills.current(f_96541_.f_91074_, HakiClientState.isJoyBoy(f_96541_.f_91074_.m_20148_()));
		for (int i = 0; i < Skills.ALL.size(); i++) {
			Skills.Skill skill = Skills.ALL.get(i);
			int index = i;
			Component label = i == current ? skill.name().m_6881_().m_130946_(" \u2714").m_130940_(ChatFormatting.GOLD) : skill.name();
			m_142416_(Button.m_253074_(label, b -> choose(index)).m_252987_(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
					.m_257505_(Tooltip.m_257550_(skill.hint())).m_253136_());
			y += BUTTON_HEIGHT + GAP;
		}
	}

	private void choose(int index) {
		LostCenturyMod.PACKET_HANDLER.sendToServer(new SkillNetwork(index));
		m_7379_();
	}

	@Override
	public void m_7379_() {
		if (parent != null)
			f_96541_.m_91152_(parent);
		else
			super.m_7379_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(graphics);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 3 - 20, 0xFFFFFF);
	}
}
