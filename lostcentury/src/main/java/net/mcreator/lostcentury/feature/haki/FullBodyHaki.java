package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 全身武装硬化.
 *
 * <p>Nothing here mints haki levels - it only reads the levels MinePiece keeps. Any
 * entity with armament switched on takes less damage by its level; a player can also
 * brace the hardening from the Haki wheel:
 *
 * <ul>
 *   <li>while held it lasts up to {@link #DURATION} ticks, costs hunger and raises
 *       both the damage cut and the damage dealt</li>
 *   <li>once it ends, on its own or by hand, it is locked out for {@link #COOLDOWN}
 *       ticks</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class FullBodyHaki {

    /** Armament level needed before the hardening can be used at all. */
    public static final int MIN_LEVEL = 5;

    /** How many ticks it stays up once braced. */
    private static final int DURATION = 900;

    /** Lockout in ticks after it ends, on its own or by hand. */
    private static final int COOLDOWN = 100;

    /** Held for this many ticks between pulls of hunger. */
    private static final int HUNGER_EVERY = 40;

    /** Hunger spent while held. */
    private static final float HUNGER_COST = 0.6F;

    /** The held armament will not starve you below this; it lets go instead. */
    private static final int HUNGER_FLOOR = 4;

    /** Ticks between the particles it gives off while held. */
    private static final int PARTICLE_EVERY = 6;

    /** Damage multiplier for attacks by a player holding the hardening. */
    private static final float ATTACK_BONUS = 1.2F;

    private FullBodyHaki() {
    }

    /** Whether the player is holding the hardening right now. */
    public static boolean isOn(Player player) {
        return player != null && HakiState.of(player).hardeningTicks > 0;
    }

    /**
     * The wheel entry: switch it on, or pull it down. It takes effect at once in either
     * direction; switching it on is refused while the lockout runs.
     */
    public static void toggle(ServerPlayer player) {
        HakiState state = HakiState.of(player);

        // A running hardening is always pulled down, even during a lockout, because the lockout
        // only blocks switching on.
        if (state.hardeningTicks > 0) {
            stop(player, state, "lostcentury.message.hardening_off");
            return;
        }

        if (state.hardeningCooldown > 0) {
            // Seconds are rounded down: 100 ticks shows 5 and 19 ticks shows 0.
            player.m_5661_(Component.m_237110_("lostcentury.message.hardening_cooldown",
                    state.hardeningCooldown / 20)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }

        // Age restarts at 0 so the hunger and particle intervals count from this switch-on.
        state.hardeningTicks = DURATION;
        state.hardeningAge = 0;
        player.m_5661_(Component.m_237115_("lostcentury.message.hardening_on")
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD), true);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11668_,
                SoundSource.PLAYERS, 0.6F, 1.6F);
        burst(player);
        HakiSyncNetwork.send(player, state);
    }

    /** Drops the hardening and starts the lockout. */
    private static void stop(ServerPlayer player, HakiState state, String messageKey) {
        // Every way it ends goes through here, so the lockout is always applied.
        state.hardeningTicks = 0;
        state.hardeningAge = 0;
        state.hardeningCooldown = COOLDOWN;

        player.m_5661_(Component.m_237115_(messageKey).m_130940_(ChatFormatting.GRAY), true);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11666_,
                SoundSource.PLAYERS, 0.4F, 1.2F);
        HakiSyncNetwork.send(player, state);
    }

    /**
     * Advances a held hardening by one tick: counts it down, spends hunger and shows the
     * aura. Returns true when it was stopped during this call.
     */
    static boolean tick(ServerPlayer player, HakiState state) {
        if (state.hardeningTicks <= 0) {
            return false;
        }

        // Checked before the countdown, so switching armament off ends it on the next tick.
        if (!MinePieceBridge.isArmamentOn(player)) {
            stop(player, state, "lostcentury.message.hardening_lost");
            return true;
        }

        state.hardeningTicks--;
        state.hardeningAge++;

        // Stops on the call that reaches 0, which is 900 calls after switching on.
        if (state.hardeningTicks == 0) {
            stop(player, state, "lostcentury.message.hardening_off");
            return true;
        }

        // With HUNGER_EVERY at 40, hunger is charged on ages 40, 80, 120 and so on.
        if (state.hardeningAge % HUNGER_EVERY == 0) {
            player.m_36399_(HUNGER_COST);
            // It will not eat you out of existence; it lets go instead.
            if (player.m_36324_().m_38702_() <= HUNGER_FLOOR) {
                stop(player, state, "lostcentury.message.hardening_starved");
                return true;
            }
        }

        // Age 120 is a multiple of both 40 and 6, so on that tick hunger is charged and particles
        // appear.
        if (state.hardeningAge % PARTICLE_EVERY == 0) {
            aura(player);
        }
        return false;
    }

    /** Damage blocked, by armament level: level 1 shaves 2%, 8 or more shaves 15%. */
    private static float reduction(LivingEntity entity) {
        int level = MinePieceBridge.armamentLevel(entity);
        // Any living entity with armament on gets the cut, not only players.
        if (level <= 0 || !MinePieceBridge.isArmamentOn(entity)) {
            return 0.0F;
        }
        float base = Math.min(0.15F, 0.02F * level);
        // Holding the hardening multiplies the cut by 2.5, up to 40%.
        boolean bracing = entity instanceof Player player && isOn(player);
        return bracing ? Math.min(0.40F, base * 2.5F) : base;
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        // Runs only on the logical server, where the damage amount counts.
        if (victim.m_9236_().m_5776_()) {
            return;
        }

        float cut = reduction(victim);
        if (cut > 0.0F) {
            // A 10-damage hit on a braced level-5 victim becomes 7.5.
            event.setAmount(event.getAmount() * (1.0F - cut));
            victim.m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_12346_,
                    SoundSource.PLAYERS, 0.35F, 1.6F);
        }

        Entity source = event.getSource().m_7639_();
        if (source instanceof Player attacker && isOn(attacker)) {
            // Applied after the cut, so a braced attacker turns that 7.5 into 9.0.
            event.setAmount(event.getAmount() * ATTACK_BONUS);
        }
    }

    /** Particles at the instant it is switched on. */
    private static void burst(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        level.m_8767_(MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                player.m_20185_(), player.m_20186_() + player.m_20206_() / 2.0F, player.m_20189_(),
                20, 0.5D, 0.8D, 0.5D, 0.05D);
    }

    /** Armament hangs around whoever is holding it. */
    private static void aura(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        RandomSource random = level.f_46441_;
        double width = player.m_20205_();
        level.m_8767_(MinepieceModParticleTypes.PARTICLE_THUNDER_DARK_BLUE.get(),
                player.m_20185_() + (random.m_188500_() - 0.5D) * width,
                player.m_20186_() + random.m_188500_() * player.m_20206_(),
                player.m_20189_() + (random.m_188500_() - 0.5D) * width,
                1, 0.02D, 0.02D, 0.02D, 0.005D);
    }
}
