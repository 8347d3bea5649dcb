package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * Haoshoku discharged <b>to subdue</b>.
 * <p>
 * Only fires in Battle Mode ({@link MinePieceBridge#isBattleMode}). The field is pressed at once and again on the
 * following pulses; every attackable entity in range whose resistance is below the user's level is stunned
 * ({@link #press}), and is then left alone until its recovery window lapses.
 */
public final class HaoshokuOverwhelm {

    private HaoshokuOverwhelm() {}

    /** How many times the field is pressed per burst. */
    private static final int PULSES = 3;

    /** Ticks between pulses (20 = one second). */
    private static final int PULSE_INTERVAL = 20;

    /**
     * Stun length for one pulse.
     * <ul>
     *   <li>{@link #BASE_STUN_TICKS} = 5 seconds</li>
     *   <li>+{@link #TICKS_PER_POINT} = 1 second for every level the target lies below the user</li>
     *   <li>capped at {@link #MAX_STUN_TICKS} = 10 seconds</li>
     * </ul>
     */
    private static final int BASE_STUN_TICKS = 100;
    private static final int TICKS_PER_POINT = 20;
    private static final int MAX_STUN_TICKS = 200;

    /**
     * How long someone is left alone after being stunned — <b>15 seconds = 300 ticks</b>.
     * Stamped on the target ({@link #NBT_PRESSED}); until it lapses they are not pressed again.
     */
    private static final int RECOVERY_TICKS = 300;

    /** Game time of the target's last stun. */
    private static final String NBT_PRESSED = "lostcentury_haoshoku_pressed";

    /** Amplifier of the stun effect. */
    private static final int STUN_AMPLIFIER = 1;

    /** Presses the field now and on each following pulse while the user stays alive and connected. */
    public static void burst(ServerPlayer player) {
        if (player == null || !LostCenturyGameRules.haoshokuOverwhelm(player.m_9236_())) return;
        if (!MinePieceBridge.isBattleMode(player)) return;

        // The loop starts at 1 because the first pulse is the immediate press below. With 3 pulses
        // 20 ticks apart, the queued ones fall at 20 and 40 ticks.
        for (int i = 1; i < PULSES; i++) {
            LostCenturyMod.queueServerWork(i * PULSE_INTERVAL, () -> {
                // The queued task holds the player reference, so a dead or disconnected user
                // presses nothing.
                if (player.m_6084_() && !player.m_9232_()) press(player);
            });
        }
        press(player);
    }

    /** Stun everyone nearby whose resistance is below the user's Haoshoku level. */
    private static void press(ServerPlayer player) {
        // Checked again for the delayed pulses.
        if (!LostCenturyGameRules.haoshokuOverwhelm(player.m_9236_())) return;

        // Raised first, so the strength read next already reflects the Haoshoku limit.
        HaoshokuLimit.raise(player);
        int strength = MinePieceBridge.haoshokuLevel(player);
        // A strength of 9 or less stuns nothing.
        if (strength <= HaoshokuLimit.BASE_CEILING) return; // nothing above the base level to overwhelm with
        double range = MinePieceBridge.haoshokuRange(player);
        if (range <= 0.0) return;

        // A JoyBoy is only resisted by Haoshoku, not by armament.
        boolean overwhelms = JoyBoy.has(player);

        AABB area = player.m_20191_().m_82400_(range);
        for (LivingEntity target : player.m_9236_().m_45976_(LivingEntity.class, area)) {
            if (target == player) continue;
            if (!MinePieceBridge.canAttack(player.m_9236_(), player, target)) continue;

            int their = resistance(target, overwhelms);

            // A target with equal or higher resistance is never stunned.
            if (strength - their <= 0) continue;

            // Still recovering from an earlier stun.
            if (!recovered(target)) continue;

            int margin = strength - their;

            // Example: strength 40 against resistance 37 is a margin of 3, so 100 + 60 = 160
            // ticks. A margin of 5 or more hits the 200 cap.
            int ticks = Math.min(BASE_STUN_TICKS + margin * TICKS_PER_POINT, MAX_STUN_TICKS);

            MinePieceBridge.applyStun(target, ticks, STUN_AMPLIFIER);
            // Stamped with the target's current game time, which recovered reads back.
            target.getPersistentData().m_128356_(NBT_PRESSED, target.m_9236_().m_46467_());
        }
    }

    /** True once a stunned target's recovery window has lapsed (or they were never struck). */
    private static boolean recovered(LivingEntity target) {
        long last = target.getPersistentData().m_128454_(NBT_PRESSED);
        // A missing stamp reads as 0 and counts as never struck. Example: a target stunned at 1000
        // can be pressed again from 1300.
        return last <= 0 || target.m_9236_().m_46467_() - last >= RECOVERY_TICKS;
    }

    /**
     * The level this target resists with: its Haoshoku level, or, against anyone but a JoyBoy, its armament level
     * when it has no Haoshoku.
     */
    private static int resistance(LivingEntity target, boolean overwhelms) {
        int haoshoku = MinePieceBridge.haoshokuLevel(target);

        if (overwhelms) return haoshoku;
        // Against a JoyBoy, armament never counts, so a target with no Haoshoku resists at 0.
        return haoshoku > 0 ? haoshoku : MinePieceBridge.armamentLevel(target);
    }
}
