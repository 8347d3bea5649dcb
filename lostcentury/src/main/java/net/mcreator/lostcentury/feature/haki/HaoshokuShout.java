package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/**
 * Plays the player's chosen Haoshoku voice when they discharge in Battle Mode.
 * <p>
 * The default voice is silent, and nothing sounds outside Battle Mode.
 */
public final class HaoshokuShout {

    private HaoshokuShout() {}

    /** The sound source the voices play on. */
    public static final SoundSource CHANNEL = SoundSource.PLAYERS;

    private static final float VOLUME = 2.0F;

    private static final float PITCH = 1.0F;

    /** Plays the chosen voice at the player's position, if the rule is on and a voice is chosen. */
    public static void shout(ServerPlayer player) {
        if (player == null || !LostCenturyGameRules.haoshokuSound(player.m_9236_())) return;

        if (!MinePieceBridge.isBattleMode(player)) return;

        HaoshokuSounds.Voice voice = HaoshokuSounds.chosen(player);
        // The default has no sound supplier, so it is skipped before event() is called.
        if (voice.isDefault()) return;
        SoundEvent sound = voice.event();
        // Guards against a supplier that yields null.
        if (sound == null) return;

        // A null player argument sends the sound to every nearby player, including the user.
        player.m_9236_().m_5594_(null, player.m_20183_(), sound, CHANNEL, VOLUME, PITCH);
    }
}
