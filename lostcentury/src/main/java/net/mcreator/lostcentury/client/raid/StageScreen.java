/*
 * Lists one arc's stages six per page, looking the arc up in ClientRaids by id on every setup and
 * render instead of holding it. Each stage becomes a button labelled with its state, name and EX
 * mark; locked stages are made inactive, which MapButton draws with its inactive band and which
 * blocks the click. Pressing an open stage sends a START request for this arc and stage and closes
 * the screen.
 */
package net.mcreator.lostcentury.client.raid;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.mcreator.lostcentury.feature.raid.RaidStage;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * One arc's stages, paged. Locked stages dim and refuse the click, and a
 * hovered stage carries its reward preview.
 */
@OnlyIn(Dist.CLIENT)
public class StageScreen extends Screen {
	private final String arcId;
	/** Current page of the stage list. */
	private int page;

	public StageScreen(String arcId) {
		super(Component.m_237119_());
		this.arcId = arcId;
	}

	@Override
	protected void m_7856_() {
		var arc = ClientRaids.arc(arcId);
		// An id missing from the current table sends the player back to the region list.
		if (arc == null) {
			this.f_96541_.m_91152_(new RegionScreen());
			return;
		}
		var stages = arc.stages;
		int pages = Math.max(1, (stages.size() + RaidGui.ROWS_PER_PAGE - 1) / RaidGui.ROWS_PER_PAGE);
		page = Math.floorMod(page, pages);

		int x = RaidGui.rowsX(this.f_96543_);
		int y = RaidGui.rowsY(this.f_96544_);
		for (int i = page * RaidGui.ROWS_PER_PAGE; i < Math.min(stages.size(), (page + 1) * RaidGui.ROWS_PER_PAGE); i++) {
			var stage = stages.get(i);
			// Stages absent from the state map read as LOCKED, so they come out inactive.
			var state = ClientRaids.state(arcId, stage.id);
			var button = MapButton.of(x, y, RaidGui.ROW_WIDTH, RaidGui.ROW_HEIGHT, label(stage, state), press -> start(stage));
			button.f_93623_ = state != RaidNetwork.State.LOCKED;
			// Reward display lines are localised and joined with newlines into one tooltip; a
			// stage with no lines gets none.
			if (!stage.rewards.display.isEmpty()) {
				var lines = new StringBuilder();
				for (var line : stage.rewards.display) {
					if (lines.length() > 0)
						lines.append('\n');
					lines.append(line.get(ClientRaids.language()));
				}
				button.m_257544_(Tooltip.m_257550_(Component.m_237113_(lines.toString())));
			}
			m_142416_(button);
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

	private Component label(RaidStage stage, RaidNetwork.State state) {
		String name = stage.name.get(ClientRaids.language());
		// An empty localised name falls back to the stage id, as in Stage 4.
		if (name.isEmpty())
			name = "Stage " + stage.id;
		// Only CLEARED and LOCKED get a status word; other states show just the name.
		var status = switch (state) {
			case CLEARED -> Component.m_237115_("gui.lostcentury.raid.cleared").m_130940_(ChatFormatting.GREEN);
			case LOCKED -> Component.m_237115_("gui.lostcentury.raid.locked").m_130940_(ChatFormatting.DARK_GRAY);
			default -> Component.m_237119_();
		};
		var risk = stage.ex ? Component.m_237113_(" [EX]").m_130940_(ChatFormatting.LIGHT_PURPLE) : Component.m_237119_();
		// Pieces are appended to an empty root in the order status, name, EX, so a cleared EX
		// stage reads cleared, then the white name, then the purple [EX].
		return Component.m_237119_().m_7220_(status).m_7220_(Component.m_237113_(name).m_130940_(state == RaidNetwork.State.LOCKED ? ChatFormatting.DARK_GRAY : ChatFormatting.WHITE)).m_7220_(risk);
	}

	private void start(RaidStage stage) {
		LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.Request(RaidNetwork.Action.START, arcId, stage.id));
		// The screen closes without waiting for a reply.
		this.m_7379_();
	}

	private void flip(int by, int pages) {
		page = Math.floorMod(page + by, pages);
		this.m_232761_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		var arc = ClientRaids.arc(arcId);
		RaidGui.drawPanel(graphics, this.f_96543_, this.f_96544_);
		RaidGui.drawTitle(graphics, this.f_96547_, Component.m_237115_("gui.lostcentury.raid.stages"), this.f_96543_, this.f_96544_);
		RaidGui.drawHeader(graphics, this.f_96547_, Component.m_237115_("gui.lostcentury.raid.stages"), this.f_96543_, this.f_96544_, 0, RaidGui.INK_SOFT);
		if (arc != null)
			RaidGui.drawHeader(graphics, this.f_96547_, Component.m_237113_(arc.name.get(ClientRaids.language())), this.f_96543_, this.f_96544_, 1, RaidGui.INK);
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}
}
