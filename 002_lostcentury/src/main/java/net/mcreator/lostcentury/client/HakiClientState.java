package net.mcreator.lostcentury.client;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side mirror of the Haki state sent by the server: which players are
 * hardened, each player's auto-dodge toggle, and the local player's own dodge
 * charges and future-sight cooldown for the HUD.
 */
@OnlyIn(Dist.CLIENT)
public final class HakiClientState {

    /**
     * Both maps are keyed by player UUID and keep entries until clear().
     */
    private static final Set<UUID> HARDENED = ConcurrentHashMap.newKeySet();
    private static final Map<UUID, Boolean> AUTO_DODGE = new ConcurrentHashMap<>();

    /** Local player's own charges/max/cooldown, for the HUD. */
    private static int dodgeCharges;

    private static int dodgeMax;

    private static int futureSightCooldown;

    private HakiClientState() {
    }

    /**
     * Hardening and the dodge toggle are stored for any player; charges and cooldown only when the
     * update is for the local player.
     */
    public static void accept(UUID player, boolean hardening, boolean autoDodge,
            int charges, int max, int cooldown) {
        if (hardening) {
            HARDENED.add(player);
        } else {
            HARDENED.remove(player);
        }
        AUTO_DODGE.put(player, autoDodge);
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        // Updates for other players leave the HUD counters untouched.
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player)) {
            dodgeCharges = charges;
            dodgeMax = max;
            futureSightCooldown = cooldown;
        }
    }

    public static boolean isHardened(UUID player) {
        return HARDENED.contains(player);
    }

    public static boolean isAutoDodgeOn() {
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.m_91087_();
        // No local player, or no update for it yet, counts as on.
        return mc.f_91074_ == null || AUTO_DODGE.getOrDefault(mc.f_91074_.m_20148_(), true);
    }

    public static int dodgeCharges() {
        return dodgeCharges;
    }

    public static int dodgeMax() {
        return dodgeMax;
    }

    public static int futureSightCooldown() {
        return futureSightCooldown;
    }

    /** Drops all mirrored state. */
    public static void clear() {
        HARDENED.clear();
        AUTO_DODGE.clear();
        dodgeCharges = 0;
        dodgeMax = 0;
        futureSightCooldown = 0;
    }
}
