/*
 * Shows one reward row's bounty, experience and item list in three edit boxes and sends them to
 * the server as a RewardEdit, either as a save or flagged as a reset. The title comes from
 * RewardListScreen.label, so an edited row carries its yellow asterisk here too. Setup places the
 * boxes and render draws their captions ten pixels above each, both from the same x, y and step.
 */
package net.mcreator.lostcentury.client.raid;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Editing one stage's clear rewards: a bounty, an experience amount and the
 * items. Save sends the entered values; reset sends the same request flagged
 * as a reset.
 */
@OnlyIn(Dist.CLIENT)
public class RewardEditScreen extends Screen {
	private final RaidNetwork.RewardRow row;

	private EditBox bounty;
	private EditBox experience;
	private EditBox items;

	public RewardEditScreen(RaidNetwork.RewardRow row) {
		super(RewardListScreen.label(row));
		this.row = row;
	}

	@Override
	protected void m_7856_() {
		int x = RaidGui.rowsX(this.f_96543_);
		int y = RaidGui.rowsY(this.f_96544_);
		// Boxes sit 16 * 2 - 4 = 28 pixels apart; render uses the same step for the captions, so
		// the two must change together.
		int step = RaidGui.ROW_HEIGHT * 2 - 4;

		this.bounty = field(x, y, "gui.lostcentury.raid.reward_bounty", format(row.bounty()));
		this.experience = field(x, y + step, "gui.lostcentury.raid.reward_xp", String.valueOf(row.experience()));
		this.items = field(x, y + step * 2, "gui.lostcentury.raid.reward_items", row.items());
		// Item lists can be long, so the default length limit is raised, and the list is set again:
		// the first setting was cut to the default limit.
		this.items.m_94199_(512);
		this.items.m_94144_(row.items());

		int footer = RaidGui.footerY(this.f_96544_);
		int panelX = RaidGui.panelX(this.f_96543_);
		// Two 124-pixel buttons starting at panelX + 4 end at panelX + 252, inside the 256-pixel
		// parchment.
		int half = 124;
		m_142416_(MapButton.of(panelX + 4, footer, half, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.lostcentury.raid.reward_save"), button -> save(false)));
		m_142416_(MapButton.of(panelX + 4 + half, footer, half, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.lostcentury.raid.reward_reset"), button -> save(true)));
		// Back builds a new list from ClientRaids.rewardRows, which still hold what the server
		// last sent, not the values entered here.
		m_142416_(MapButton.of(panelX + (RaidGui.PANEL_W - 120) / 2, footer + RaidGui.ROW_HEIGHT + 2, 120, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.back"), button -> this.f_96541_.m_91152_(new RewardListScreen())));
	}

	private EditBox field(int x, int y, String key, String value) {
		var box = new EditBox(this.f_96547_, x, y, RaidGui.ROW_WIDTH, RaidGui.ROW_HEIGHT, Component.m_237115_(key));
		box.m_94144_(value);
		m_142416_(box);
		return box;
	}

	private void save(boolean reset) {
		// Save leaves the screen open. Experience goes through the same parser and is cast to int,
		// so 12.7 becomes 12 and very large values stop at Integer.MAX_VALUE.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.RewardEdit(row.arc(), row.stage(), number(bounty.m_94155_()), (int) number(experience.m_94155_()), items.m_94155_(), reset));
	}

	private static double number(String text) {
		try {
			// Negative input is raised to 0 and surrounding spaces are ignored; text that doesn't
			// parse, including an empty box, also gives 0.
			return Math.max(0, Double.parseDouble(text.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Whole amounts read without the trailing ".0" the raw double carries. */
	private static String format(double value) {
		// For example 25.0 shows as 25 while 2.5 stays 2.5.
		return value == Math.floor(value) ? String.valueOf((long) value) : String.valueOf(value);
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		RaidGui.drawPanel(graphics, this.f_96543_, this.f_96544_);
		RaidGui.drawTitle(graphics, this.f_96547_, this.f_96539_, this.f_96543_, this.f_96544_);

		int x = RaidGui.rowsX(this.f_96543_);
		int y = RaidGui.rowsY(this.f_96544_);
		int step = RaidGui.ROW_HEIGHT * 2 - 4;
		graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.lostcentury.raid.reward_bounty"), x, y - 10, RaidGui.INK, false);
		graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.lostcentury.raid.reward_xp"), x, y + step - 10, RaidGui.INK, false);
		graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.lostcentury.raid.reward_items"), x, y + step * 2 - 10, RaidGui.INK, false);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
