package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.passive.PassiveSkills;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A short window in which attacks are turned into Haoshoku stuns.
 * <p>
 * While a player user holds the window open, an attack on any other living entity is cancelled and the victim is
 * stunned instead ({@link #onAttack}) — if the window was opened forced, or the user has the Haoshoku stun passive.
 * The window closes at the end of every server tick.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuStun {

    private HaoshokuStun() {}

    /** Default stun length: 5 seconds. */
    private static final int STUN_TICKS = 100;

    /** Amplifier of the stun effect. */
    private static final int STUN_AMPLIFIER = 1;

    /** The open window's user, or null when it is shut. */
    private static Entity user = null;

    /** When set, the stun applies without the passive skill. */
    private static boolean forced = false;

    /** The stun length applied. Usually {@link #STUN_TICKS}; forced windows pass their own. */
    private static int ticks = STUN_TICKS;

    /** Open the window for this user. */
    public static void open(Entity attacker) {
        // This state is static, so there is one window server-wide. A later open replaces the
        // earlier user.
        user = attacker;
        forced = false;
        ticks = STUN_TICKS;
    }

    /** Open a forced window with its own stun length. */
    public static void openForced(Entity attacker, int stunTicks) {
        user = attacker;
        forced = true;
        ticks = stunTicks;
    }

    /** Shut the window at once. */
    public static void close() {
        user = null;
        forced = false;
        ticks = STUN_TICKS;
    }

    /** An attack during the open window is cancelled and replaced by a stun. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        // Only a player user stuns anything. A shut window or a non-player user leaves the attack
        // untouched.
        if (!(user instanceof Player attacker)) return;

        LivingEntity victim = event.getEntity();
        // Client-side attack events are ignored, so the stun is applied only on the server.
        if (victim.m_9236_().m_5776_()) return;
        // Attacks on the user themselves pass through unchanged.
        if (victim == user) return;

        // Without force or the passive, the attack goes ahead normally. At HIGHEST priority, the
        // cancel comes before lower-priority handlers.
        if (!forced && !PassiveSkills.isHaoshokuStun(attacker)) return;
        event.setCanceled(true);
        MinePieceBridge.applyStun(victim, ticks, STUN_AMPLIFIER);
    }

    /** The window shuts at the end of every server tick. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // A window opened during a tick never outlives it, so open and attack must happen in the
        // same tick.
        if (event.phase == TickEvent.Phase.END) close();
    }
}
