/*
 * Draws a row of auto-dodge charge pips and a future-sight status line over the HUD, registered
 * above the vanilla food-level overlay when the mod bus fires RegisterGuiOverlaysEvent. Each
 * frame, draw reads the charge count, maximum, on flag and cooldown from HakiClientState and lays
 * the pips out right to left from a fixed right margin, with the text line just above them.
 */
package net.mcreator.lostcentury.client;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.AutoDodge;
import net.mcreator.lostcentury.feature.haki.FutureSight;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Auto-dodge charge pips drawn above the food bar once the player's observation
 * level reaches 4, plus a future-sight cooldown (or ready) line above them.
 * The pips turn dim while auto-dodge is switched off.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HakiOverlay {

    private static final int PIP = 5;

    private static final int PIP_GAP = 2;

    private static final int BOTTOM = 56;

    private static final int RIGHT = 12;

    private static final int COLOR_FULL = 0xFF7FE3FF;

    private static final int COLOR_EMPTY = 0x60203040;

    private static final int COLOR_OFF = 0x60403030;

    private static final int COLOR_COOLDOWN = 0xFFB9A6FF;

    private HakiOverlay() {
    }

    @SubscribeEvent
    public static void register(RegisterGuiOverlaysEvent event) {
        event.registerAbove(VanillaGuiOverlay.FOOD_LEVEL.id(),
                "haki", HakiOverlay::draw);
    }

    private static void draw(ForgeGui gui, GuiGraphics graphics, float partialTick,
            int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_
                || mc.f_91074_.m_5833_()) {
            return;
        }
        // Below AutoDodge.MIN_LEVEL nothing is drawn, not even the future-sight line.
        if (MinePieceBridge.observationLevel(mc.f_91074_) < AutoDodge.MIN_LEVEL) {
            return;
        }
        int max = HakiClientState.dodgeMax();
        int have = HakiClientState.dodgeCharges();
        boolean on = HakiClientState.isAutoDodgeOn();
        // The row sits BOTTOM pixels above the screen's bottom edge, so height 240 puts the pips
        // at y 184.
        int y = height - BOTTOM;
        int right = width - RIGHT;
        for (int i = 0; i < max; i++) {
            // Pip i ends at least one gap left of the margin; with width 320 the right edge is
            // 308, pip 0 spans x 301 to 306 and pip 1 spans 294 to 299.
            int x = right - (i + 1) * (PIP + PIP_GAP);
            // Off overrides the charge state; when on, the first have pips counting from the right
            // are full.
            int color = !on ? COLOR_OFF : i < have ? COLOR_FULL : COLOR_EMPTY;
            graphics.m_280509_(x, y, x + PIP, y + PIP, color);
        }
        int cooldown = HakiClientState.futureSightCooldown();
        if (cooldown > 0) {
            // Dividing by 20 and adding one shows 2 for 30 and 1 for 19, so the count is never 0
            // while a cooldown is running.
            Component text = Component
                    .m_237110_("lostcentury.hud.future_sight", cooldown / 20 + 1);
            // Subtracting the text width right-aligns the line with the pip row, 12 pixels above
            // it.
            graphics.m_280614_(mc.f_91062_, text,
                    right - mc.f_91062_.m_92852_(text), y - 12,
                    COLOR_COOLDOWN, true);
        } else if (MinePieceBridge.observationLevel(mc.f_91074_) >= FutureSight.MIN_LEVEL) {
            Component text = Component
                    .m_237115_("lostcentury.hud.future_sight_ready");
            graphics.m_280614_(mc.f_91062_, text,
                    right - mc.f_91062_.m_92852_(text), y - 12,
                    COLOR_FULL, true);
        }
    }
}
