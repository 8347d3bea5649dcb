package net.mcreator.lostcentury.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// HUD countdown: minutes and seconds left, drawn as a small top-centre readout
// on a Ui.panel. Hidden while the GUI is hidden (F1).
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CountdownTimer {
	// Screen y of the readout.
	private static final int TOP = 8;
	// Seconds at or below which the digits switch to the urgent colour.
	private static final int URGENT = 30;
	/**
	 * Opaque ARGB colours.
	 */
	private static final int COLOR = 0xFFE6E1EA;
	private static final int COLOR_URGENT = 0xFFE05050;

	// Ticks remaining; negative = no clock running, draw nothing.
	private static int left = -1;

	private CountdownTimer() {
	}

	/**
	 * Takes ticks, at 20 per second. Nothing here counts down: the readout only changes when set()
	 * is called again, and a negative value hides it.
	 */
	public static void set(int ticks) {
		left = ticks;
	}

	/**
	 * The class listens on the mod bus, where overlay registration fires.
	 */
	@SubscribeEvent
	public static void register(RegisterGuiOverlaysEvent event) {
		// Registered above the food bar overlay.
		event.registerAbove(VanillaGuiOverlay.FOOD_LEVEL.id(), "lostcentury_countdown", CountdownTimer::draw);
	}

	private static void draw(ForgeGui gui, GuiGraphics g, float partialTick, int screenWidth, int screenHeight) {
		if (left < 0)
			return;
		Minecraft mc = Minecraft.m_91087_();
		// Skip with no player or while the GUI is hidden.
		if (mc.f_91074_ == null || mc.f_91066_.f_92062_)
			return;

		// Integer division drops the remainder. For example, 1850 ticks is 92 seconds, giving m =
		// 1 and s = "32", and anything under 20 ticks shows 0 and "00".
		int seconds = left / 20;
		int m = seconds / 60;
		int s = seconds % 60;
		Component text = Component.m_237110_("lostcentury.hud.countdown", m, String.format("%02d", s));
		int width = mc.f_91062_.m_92852_(text);
		int x = (screenWidth - width) / 2;
		// The panel height of 9 covers one line of text.
		Ui.panel(g, x, TOP, width, 9);
		g.m_280614_(mc.f_91062_, text, x, TOP, seconds <= URGENT ? COLOR_URGENT : COLOR, false);
	}
}
