/*
 * Pages through ClientRaids.rewardRows six at a time, each row a button that opens a
 * RewardEditScreen for it, while Back builds a fresh RegionScreen from the table ClientRaids still
 * holds. label builds the region - stage text used both here and as the editor's title.
 */
package net.mcreator.lostcentury.client.raid;

import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Every stage with an editable clear reward, as a paged list. Edited rewards
 * are marked, and Back returns to the region list instead of closing it.
 */
@OnlyIn(Dist.CLIENT)
public class RewardListScreen extends Screen {
	/** Current page of the reward list. */
	private int page;

	public RewardListScreen() {
		super(Component.m_237115_("gui.lostcentury.raid.rewards"));
	}

	@Override
	protected void m_7856_() {
		var rows = ClientRaids.rewardRows();
		// Same paging as the region list: 7 rows give 2 pages, and an empty list still gives one
		// page with no row buttons.
		int pages = Math.max(1, (rows.size() + RaidGui.ROWS_PER_PAGE - 1) / RaidGui.ROWS_PER_PAGE);
		page = Math.floorMod(page, pages);

		int x = RaidGui.rowsX(this.f_96543_);
		int y = RaidGui.rowsY(this.f_96544_);
		for (int i = page * RaidGui.ROWS_PER_PAGE; i < Math.min(rows.size(), (page + 1) * RaidGui.ROWS_PER_PAGE); i++) {
			var row = rows.get(i);
			m_142416_(MapButton.of(x, y, RaidGui.ROW_WIDTH, RaidGui.ROW_HEIGHT, label(row), button -> this.f_96541_.m_91152_(new RewardEditScreen(row))));
			y += RaidGui.ROW_HEIGHT + RaidGui.ROW_GAP;
		}

		int footer = RaidGui.footerY(this.f_96544_);
		int panelX = RaidGui.panelX(this.f_96543_);
		if (pages > 1) {
			m_142416_(MapButton.of(panelX + 4, footer, 20, RaidGui.ROW_HEIGHT, Component.m_237113_("<"), button -> flip(-1, pages)));
			m_142416_(MapButton.of(panelX + RaidGui.PANEL_W - 24, footer, 20, RaidGui.ROW_HEIGHT, Component.m_237113_(">"), button -> flip(1, pages)));
		}
		m_142416_(MapButton.of(panelX + (RaidGui.PANEL_W - 120) / 2, footer, 120, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.back"), button -> this.f_96541_.m_91152_(new RegionScreen())));
	}

	/** The region - stage label of a row, in yellow with an asterisk once it is edited. */
	static Component label(RaidNetwork.RewardRow row) {
		var arc = ClientRaids.arc(row.arc());
		// An arc the client doesn't know falls back to its raw id and the stage to its number, so
		// an unknown arc north with stage 3 reads north - 3.
		String region = arc == null ? row.arc() : arc.name.get(ClientRaids.language());
		String stage = String.valueOf(row.stage());
		// There is no break, so if several stages share the id, the last one's name wins.
		if (arc != null)
			for (var candidate : arc.stages)
				if (candidate.id == row.stage())
					stage = candidate.name.get(ClientRaids.language());
		var text = Component.m_237113_(region + " - " + stage);
		if (row.edited())
			return Component.m_237113_("* ").m_7220_(text).m_130940_(ChatFormatting.YELLOW);
		return text;
	}

	private void flip(int by, int pages) {
		// Wraps at either end, then rebuilds the widgets so the new page's rows appear.
		page = Math.floorMod(page + by, pages);
		this.m_232761_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		RaidGui.drawPanel(graphics, this.f_96543_, this.f_96544_);
		RaidGui.drawTitle(graphics, this.f_96547_, this.f_96539_, this.f_96543_, this.f_96544_);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
