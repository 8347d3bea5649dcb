package net.mcreator.lostcentury.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

// Remembers the cursor position when one of this mod's screens closes and puts
// it back when one of them next opens.
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class CursorMemory {
	/**
	 * -1 means nothing has been stored yet, so nothing is restored until one of our screens has
	 * closed.
	 */
	private static double x = -1;
	private static double y = -1;
	/**
	 * The screen instance the cursor was last restored into, compared by identity.
	 */
	private static Screen restored;

	private CursorMemory() {
	}

	@SubscribeEvent
	public static void onOpen(ScreenEvent.Init.Post event) {
		Screen screen = event.getScreen();
		if (!ours(screen) || x < 0 || screen == restored)
			return;
		// Once per opening, or re-initializing a screen (every resize does)
		// would keep yanking the cursor back to the old spot.
		restored = screen;
		Minecraft mc = Minecraft.m_91087_();
		// Moves the cursor directly in this window.
		GLFW.glfwSetCursorPos(mc.m_91268_().m_85439_(), x, y);
	}

	@SubscribeEvent
	public static void onClose(ScreenEvent.Closing event) {
		if (!ours(event.getScreen()))
			return;
		Minecraft mc = Minecraft.m_91087_();
		x = mc.f_91067_.m_91589_();
		y = mc.f_91067_.m_91594_();
		// Reopening the same screen is a fresh opening too.
		restored = null;
	}

	// Screens whose class lives in this mod's package.
	private static boolean ours(Screen screen) {
		// Any class under this package counts, nested ones included. Screens from other mods
		// neither record nor restore the cursor.
		return screen != null && screen.getClass().getName().startsWith("net.mcreator.lostcentury.");
	}
}
