/*
 * Lists the normal arcs from ClientRaids six to a page, each row opening that arc's StageScreen,
 * with paging, Done and extra buttons that depend on ClientRaids' raiding and op flags. Setup
 * rebuilds every widget from ClientRaids each time it runs, so only the page number carries across
 * paging and resizing.
 */
package net.mcreator.lostcentury.client.raid;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The book's cover: the paged list of normal arcs. Special arcs are reached
 * through a separate button beside the parchment.
 */
@OnlyIn(Dist.CLIENT)
public class RegionScreen extends Screen {
	/** Current page of the arc list. */
	private int page;

	public RegionScreen() {
		super(Component.m_237115_("gui.lostcentury.raid.regions"));
	}

	@Override
	protected void m_7856_() {
		var normal = ClientRaids.arcs().stream().filter(arc -> !arc.special).toList();
		var special = ClientRaids.arcs().stream().filter(arc -> arc.special).toList();
		// Ceiling division with a floor of one page: 13 normal arcs give (13 + 5) / 6 = 3 pages,
		// and no arcs still give one.
		int pages = Math.max(1, (normal.size() + RaidGui.ROWS_PER_PAGE - 1) / RaidGui.ROWS_PER_PAGE);
		// Pulls a stale page back into range when the arc list has shrunk since the last setup.
		page = Math.floorMod(page, pages);

		int x = RaidGui.rowsX(this.f_96543_);
		int y = RaidGui.rowsY(this.f_96544_);
		// Covers one page's slice of indexes, cut at the list end: with 13 arcs, page 2 shows only
		// index 12.
		for (int i = page * RaidGui.ROWS_PER_PAGE; i < Math.min(normal.size(), (page + 1) * RaidGui.ROWS_PER_PAGE); i++) {
			var arc = normal.get(i);
			m_142416_(MapButton.of(x, y, RaidGui.ROW_WIDTH, RaidGui.ROW_HEIGHT, Component.m_237113_(arc.name.get(ClientRaids.language())), button -> this.f_96541_.m_91152_(new StageScreen(arc.id))));
			y += RaidGui.ROW_HEIGHT + RaidGui.ROW_GAP;
		}

		int footer = RaidGui.footerY(this.f_96544_);
		int panelX = RaidGui.panelX(this.f_96543_);
		if (pages > 1) {
			m_142416_(MapButton.of(panelX + 4, footer, 20, RaidGui.ROW_HEIGHT, Component.m_237113_("<"), button -> flip(-1, pages)));
			m_142416_(MapButton.of(panelX + RaidGui.PANEL_W - 24, footer, 20, RaidGui.ROW_HEIGHT, Component.m_237113_(">"), button -> flip(1, pages)));
		}
		// Only the first special arc is reachable from here, and the button is left out when there
		// are none.
		if (!special.isEmpty())
			m_142416_(MapButton.of(RaidGui.specialX(this.f_96543_), RaidGui.specialY(this.f_96544_), RaidGui.SPECIAL_W, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.lostcentury.raid.special"), button -> this.f_96541_.m_91152_(new StageScreen(special.get(0).id))));
		m_142416_(MapButton.of(panelX + (RaidGui.PANEL_W - 120) / 2, footer, 120, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.done"), button -> m_7379_()));

		int extras = RaidGui.footerY(this.f_96544_) + RaidGui.ROW_HEIGHT + 2;
		if (ClientRaids.raiding())
			m_142416_(MapButton.of(panelX + (RaidGui.PANEL_W - 120) / 2, extras, 120, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.lostcentury.raid.cancel"), button -> cancel()));

		// Operators also get a button that asks the server for the reward editor.
		if (ClientRaids.op())
			m_142416_(MapButton.of(RaidGui.specialX(this.f_96543_), RaidGui.specialY(this.f_96544_) + RaidGui.ROW_HEIGHT + 2, RaidGui.SPECIAL_W, RaidGui.ROW_HEIGHT, Component.m_237115_("gui.lostcentury.raid.rewards"), button -> LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.Request(RaidNetwork.Action.EDIT_OPEN, null, 0))));
	}

	/** Asks the server to cancel the current raid and closes the map. */
	private void cancel() {
		// The local flag is dropped at once, so a region list built before the server's next table
		// no longer offers cancelling.
		LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.Request(RaidNetwork.Action.CANCEL, null, 0));
		ClientRaids.forgetRaid();
		this.m_7379_();
	}

	/** Steps the page, wrapping around at either end. */
	private void flip(int by, int pages) {
		// floorMod wraps both ways, so stepping back from page 0 of 3 gives page 2; rebuilding the
		// widgets reruns setup so the new slice appears.
		page = Math.floorMod(page + by, pages);
		this.m_232761_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		RaidGui.drawPanel(graphics, this.f_96543_, this.f_96544_);
		RaidGui.drawTitle(graphics, this.f_96547_, this.f_96539_, this.f_96543_, this.f_96544_);
		RaidGui.drawHeader(graphics, this.f_96547_, this.f_96539_, this.f_96543_, this.f_96544_, 0, RaidGui.INK_SOFT);
		// Checks the whole table, special arcs included, so the note shows only when the server
		// sent no arcs at all.
		if (ClientRaids.arcs().isEmpty())
			RaidGui.drawHeader(graphics, this.f_96547_, Component.m_237115_("gui.lostcentury.raid.empty"), this.f_96543_, this.f_96544_, 1, RaidGui.INK_SOFT);
		// Widgets are drawn last so the buttons sit on top of the parchment.
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
