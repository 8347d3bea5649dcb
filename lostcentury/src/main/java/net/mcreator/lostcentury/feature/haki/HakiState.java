package net.mcreator.lostcentury.feature.haki;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Live haki state for a player, ticked on the server. The auto-dodge toggle is
 * mirrored to clients through HakiSyncNetwork.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HakiState {

    /**
     * Live counters keyed by player UUID. They are kept only in memory, created on first lookup
     * and dropped on logout.
     */
    private static final Map<UUID, HakiState> LIVE = new ConcurrentHashMap<>();

    public int hardeningTicks;          // remaining ticks of the active activation
    public int hardeningAge;
    public int hardeningCooldown;
    public int dodgeCharges;            // current dodge charges
    public int dodgeRegen;              // ticks to next charge
    public int dodgeCooldown;
    public int futureSightCooldown;
    private static final String NBT_AUTO_DODGE = "lostcentury_auto_dodge";

    private HakiState() {}

    /**
     * A new entry starts zeroed. Because dodgeRegen is 0, the first tick below max grants a charge
     * at once (--0 gives -1, which is <= 0).
     */
    public static HakiState of(Player player) {
        return LIVE.computeIfAbsent(player.m_20148_(), k -> new HakiState());
    }

    /** Auto-dodge on/off. Per-player toggle, default ON. Persisted in PlayerPersisted. */
    public static boolean isAutoDodgeOn(Player player) {
        if (player == null) return false;
        // The stored flag means "off", so a player who never toggled reads false here and gets the
        // default ON. A null player counts as off.
        return !persisted(player).m_128471_(NBT_AUTO_DODGE);
    }

    /** Flips auto-dodge; returns the new state (true = on). */
    public static boolean toggleAutoDodge(Player player) {
        boolean on = !isAutoDodgeOn(player);
        // Stores the inverse of the new state, keeping the "true = off" meaning used by
        // isAutoDodgeOn.
        persisted(player).m_128379_(NBT_AUTO_DODGE, !on);
        return on;
    }

    /**
     * Adds the sub-tag when absent, so reads and writes always go through the same compound held
     * under the root.
     */
    private static CompoundTag persisted(Player player) {
        var root = player.getPersistentData();
        if (!root.m_128441_(Player.PERSISTED_NBT_TAG)) root.m_128365_(Player.PERSISTED_NBT_TAG, new CompoundTag());
        return root.m_128469_(Player.PERSISTED_NBT_TAG);
    }

    /** Max simultaneous dodge charges given the player's observation haki level. */
    public static int maxDodgeCharges(Player player) {
        int lvl = MinePieceBridge.observationLevel(player);
        // Below observation 4 there are no charges. With max 0, the regen branch never runs.
        if (lvl < AutoDodge.MIN_LEVEL) return 0;
        // Integer division keeps odd levels on the lower step: obs5 gives 1, obs7 gives 2.
        return 1 + (lvl - AutoDodge.MIN_LEVEL) / 2;        // obs4→1, obs6→2, obs8→3
    }

    /** Ticks between charge regeneration, scaled by observation haki level. */
    public static int dodgeRegenTicks(Player player) {
        int lvl = MinePieceBridge.observationLevel(player);
        // Examples: lvl 0 gives 200 ticks and lvl 10 gives 80. From lvl 14 upward, 200 - 168 = 32
        // is floored to 40.
        return Math.max(40, 200 - lvl * 12); // never faster than 40 ticks per charge
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs in END only, so each player's counters move once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Counters change only on the server. Client-side players are skipped.
        if (!(event.player instanceof ServerPlayer player)) return;
        HakiState state = of(player);
        boolean changed = false;

        if (state.hardeningCooldown > 0) state.hardeningCooldown--;
        if (state.dodgeCooldown > 0) state.dodgeCooldown--;
        if (state.futureSightCooldown > 0) {
            state.futureSightCooldown--;
            // Only reaching zero forces a sync. Intermediate countdown values reach clients
            // through the 1Hz keepalive.
            if (state.futureSightCooldown == 0) changed = true; // ready again
        }

        int max = maxDodgeCharges(player);
        // This also covers max dropping to 0, which strips every charge.
        if (state.dodgeCharges > max) {
            state.dodgeCharges = max;          // clamp down if haki level dropped
            changed = true;
        } else if (state.dodgeCharges < max) {
            // The timer runs only while below max. When full, it keeps the interval set at the
            // last regen.
            if (--state.dodgeRegen <= 0) {
                state.dodgeCharges++;
                state.dodgeRegen = dodgeRegenTicks(player);
                changed = true;
            }
        }

        // A true result from FullBodyHaki.tick also forces a sync this tick.
        changed |= FullBodyHaki.tick(player, state);

        if (changed || player.f_19797_ % 20 == 0) { // sync on change + 1Hz keepalive
            HakiSyncNetwork.send(player, state);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Clears the live counters only. The auto-dodge flag survives because it lives in the
        // player's persistent data.
        LIVE.remove(event.getEntity().m_20148_());
    }
}
