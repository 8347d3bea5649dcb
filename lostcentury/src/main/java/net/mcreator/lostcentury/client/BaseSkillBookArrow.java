package net.mcreator.lostcentury.client;

import net.mcreator.minepiece.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Client-only: adds a button to MinePiece's SelectTechniqueScreen that opens
// this mod's SkillBookScreen, and shrinks the existing HakminePiece button to a
// small arrow left of the panel.
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class BaseSkillBookArrow {
	/**
	 * Matched against the button's displayed text. If that text changes, for example through
	 * translation, no button matches and it keeps its original size.
	 */
	private static final String HAK_LABEL = "HakminePiece";

	private BaseSkillBookArrow() {
	}

	@SubscribeEvent
	public static void onScreenInit(ScreenEvent.Init.Post event) {
		// Runs after every init of the screen, so both buttons are placed again from the current
		// panel bounds.
		if (!(event.getScreen() instanceof SelectTechniqueScreen screen))
			return;
		// Bottom-right corner of the panel.
		int x = screen.getGuiLeft() + screen.getXSize() - 20 - 5;
		// A 20px button inset 5px from the panel's right and bottom edges.
		int y = screen.getGuiTop() + screen.getYSize() - 20 - 5;
		// "Open Skill Book" arrow in the corner.
		event.addListener(Button.m_253074_(Component.m_237113_("▶"), b -> open()).m_252987_(x, y, 20, 20)
				.m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.lostcentury.skills.title"))).m_253136_());
		// Shrink the HakminePiece button to a 20px arrow left of the panel.
		shrinkHakButton(event, screen.getGuiLeft() - 20 - 5, y);
	}

	// Resizes MinePiece's HakminePiece button (matched by its label) into a small
	// "◀" arrow at the given position.
	private static void shrinkHakButton(ScreenEvent.Init event, int x, int y) {
		// Stops at the first widget whose label matches; any later duplicates keep their original
		// size.
		for (GuiEventListener listener : event.getListenersList()) {
			if (listener instanceof AbstractWidget widget && HAK_LABEL.equals(widget.m_6035_().getString())) {
				widget.m_93666_(Component.m_237113_("◀"));
				widget.m_257544_(Tooltip.m_257550_(Component.m_237113_(HAK_LABEL)));
				widget.m_252865_(x);
				widget.m_253211_(y);
				widget.m_93674_(20);
				widget.setHeight(20);
				return;
			}
		}
	}

	private static void open() {
		Minecraft minecraft = Minecraft.m_91087_();
		// With no local player, the click does nothing.
		if (minecraft.f_91074_ == null)
			return;
		minecraft.f_91074_.m_6915_();
		// Opens SkillBookScreen with no parent screen.
		minecraft.m_91152_(new SkillBookScreen(null));
	}
}
