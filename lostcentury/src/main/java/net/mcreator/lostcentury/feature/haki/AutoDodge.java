package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Automatic defence: on being hit, the player may sidestep and avoid the blow entirely.
 *
 * <p>It needs the player to have switched it on, observation haki at {@link #MIN_LEVEL},
 * no running cooldown and at least one dodge charge. Whether it triggers is a chance
 * weighted by how much more observation the player has over the attacker: two levels
 * above is certain, and against an equal opponent it is a little better than even.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class AutoDodge {

    /** Observation needed before the body takes over the defence. */
    public static final int MIN_LEVEL = 4;

    /** Server ticks between dodges. */
    private static final int COOLDOWN = 6;

    /** Horizontal speed given to the side-step. */
    private static final double DASH = 0.95D;

    /** Upward speed added to the side-step. */
    private static final double LIFT = 0.18D;

    /** How many afterimage puffs are left behind. */
    private static final int GHOST_PARTICLES = 26;

    private AutoDodge() {
    }

    /**
     * HIGH priority runs this before normal-priority handlers, so a cancelled hit never reaches
     * them unless they also receive cancelled events.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onAttack(LivingAttackEvent event) {
        // Only players dodge.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!HakiState.isAutoDodgeOn(player) || MinePieceBridge.observationLevel(player) < MIN_LEVEL) {
            return;
        }

        LivingEntity attacker = attackerOf(event.getSource());
        // Environmental damage has no attacker and self-inflicted hits are ignored, so neither
        // spends a charge.
        if (attacker == null || attacker == player || !dodgeable(event.getSource())) {
            return;
        }

        HakiState state = HakiState.of(player);
        // Both gates must pass; charges are spent only by a dodge that succeeds.
        if (state.dodgeCooldown > 0 || state.dodgeCharges <= 0) {
            return;
        }

        // Two levels above the attacker is certain; equal reads are a little better than even.
        if (player.m_217043_().m_188500_() >= chance(player, attacker)) {
            return;
        }

        // Cancelling the attack event stops the whole hit, not just part of the damage.
        state.dodgeCharges--;
        state.dodgeCooldown = COOLDOWN;
        event.setCanceled(true);

        // Taken before the step so the afterimage marks the spot that was left. With the
        // lostcenturyDodgeInPlace rule on, the hit is avoided without the step.
        Vec3 leaving = player.m_20182_();
        if (!LostCenturyGameRules.dodgeInPlace(player.m_9236_())) {
            step(player, attacker);
        }
        afterimage(player, leaving);

        // Sent after the charge and cooldown change so the client shows the new values.
        HakiSyncNetwork.send(player, state);
    }

    /** Who is attacking, be it in person or at range. */
    private static LivingEntity attackerOf(DamageSource source) {
        // Direct or owning entity first; a projectile's shooter is the fallback for ranged hits.
        Entity owner = source.m_7639_();
        if (owner instanceof LivingEntity living) {
            return living;
        }
        if (source.m_7640_() instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity shooter) {
            return shooter;
        }
        return null;
    }

    /** Damage of the tagged kinds cannot be sidestepped and still hurts. */
    private static boolean dodgeable(DamageSource source) {
        // A hit carrying any of these tags is never dodged, even with charges to spare.
        return !source.m_269533_(DamageTypeTags.f_268738_)
                && !source.m_269533_(DamageTypeTags.f_268437_)
                && !source.m_269533_(DamageTypeTags.f_268549_)
                && !source.m_269533_(DamageTypeTags.f_268745_)
                && !source.m_269533_(DamageTypeTags.f_268581_);
    }

    /** Chance of stepping aside: grows with the reading edge and never drops below 10%. */
    private static double chance(Player player, LivingEntity attacker) {
        int mine = MinePieceBridge.observationLevel(player);
        // The attacker is read by the higher of their observation and haoshoku levels.
        int theirs = Math.max(MinePieceBridge.observationLevel(attacker), MinePieceBridge.haoshokuLevel(attacker));
        int edge = mine - theirs;
        if (edge >= 2) {
            return 1.0D;
        }
        // Edge 1 gives 0.77, edge 0 gives 0.55, edge -1 gives 0.33, edge -2 gives 0.11, and edge
        // -3 or lower is held at 0.10.
        return Math.max(0.10D, 0.55D + 0.22D * edge);
    }

    /** Launches the player sideways, off the attack line. */
    private static void step(ServerPlayer player, LivingEntity attacker) {
        Vec3 away = player.m_20182_().m_82546_(attacker.m_20182_());
        Vec3 flat = new Vec3(away.f_82479_, 0.0D, away.f_82481_);
        // With the attacker almost straight above or below, the flat vector is too short to
        // normalise, so the player's facing is used instead.
        Vec3 direction = flat.m_82556_() < 1.0E-4D
                ? new Vec3(-Math.cos(Math.toRadians(player.m_146908_())), 0.0D, -Math.sin(Math.toRadians(player.m_146908_())))
                : flat.m_82541_();

        // Perpendicular to the attack line, to a random side.
        Vec3 side = new Vec3(-direction.f_82481_, 0.0D, direction.f_82479_);
        if (player.m_217043_().m_188499_()) {
            side = side.m_82490_(-1.0D);
        }

        // The side vector has unit length, so the horizontal speed is exactly DASH, with LIFT
        // added upward.
        player.m_20256_(side.m_82490_(DASH).m_82520_(0.0D, LIFT, 0.0D));
        player.f_19812_ = true;
        player.f_19864_ = true;
        // The client moves its own player, so the new motion is sent to it directly.
        player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
    }

    /** A column of particles left where the player stood, plus a sound. */
    private static void afterimage(ServerPlayer player, Vec3 where) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        double height = player.m_20206_();
        double width = player.m_20205_();
        for (int i = 0; i < GHOST_PARTICLES; i++) {
            // Heights run from 0 up to 25/26 of the player's height, spaced evenly.
            double up = height * i / GHOST_PARTICLES;
            level.m_8767_(ParticleTypes.f_123810_,
                    where.f_82479_ + (level.f_46441_.m_188500_() - 0.5D) * width,
                    where.f_82480_ + up,
                    where.f_82481_ + (level.f_46441_.m_188500_() - 0.5D) * width,
                    1, 0.0D, 0.0D, 0.0D, 0.0D);
        }
        level.m_6263_(null, where.f_82479_, where.f_82480_, where.f_82481_,
                SoundEvents.f_12230_, SoundSource.PLAYERS, 0.5F, 1.8F);
    }

    /** Used by the Haki wheel: switches the automatic defence on or off. */
    public static void toggle(ServerPlayer player) {
        boolean now = HakiState.toggleAutoDodge(player);
        player.m_5661_(Component.m_237115_(now ? "lostcentury.message.auto_dodge_on"
                        : "lostcentury.message.auto_dodge_off")
                .m_130940_(now ? ChatFormatting.AQUA : ChatFormatting.GRAY), true);
        // The wheel on the client relies on this sync to show the new switch state.
        HakiSyncNetwork.send(player, HakiState.of(player));
    }
}
