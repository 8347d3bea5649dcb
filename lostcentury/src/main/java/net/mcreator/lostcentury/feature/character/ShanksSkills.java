package net.mcreator.lostcentury.feature.character;

import java.util.List;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shanks' authored technique, Wifi: a Conqueror's-Haki blow delivered instantly
 * along a long straight line at whatever stands in the aimed corridor. A foe whose
 * haoshoku is at least equal to Shanks' resists it and is only shoved aside, while
 * a weaker one is stunned and shaken. Either way the blow lands.
 *
 * It consumes the charged slot and is locked behind a bounty, checked server-side.
 */
public final class ShanksSkills {

    /** Technique slot that fires Wifi. */
    public static final int WIFI_SLOT = 11;

    private static final double RANGE = 64.0;
    /**
     * Widens the search box on every side, and is also the largest distance a body may sit off the
     * line of sight.
     */
    private static final double AIM_SLACK = 3.0;
    private static final double DAMAGE = 12.0;
    /**
     * STUN and SHAKEN are in ticks: 70 is 3.5 seconds and 120 is 6 seconds at 20 ticks a second.
     */
    private static final int STUN = 70;
    private static final int SHAKEN = 120;
    private static final double TRAIL_DENSITY = 1.5;
    private static final double SHOVE = 0.6;

    private ShanksSkills() {
    }

    /**
     * Fires Wifi when a server player's technique slot is {@link #WIFI_SLOT} and
     * their bounty reaches {@link Unlocks#WARLORD}, then ends the technique.
     * Returns whether it fired.
     */
    public static boolean execute(LevelAccessor world, Entity entity) {
		if (!(entity instanceof ServerPlayer player)) return false;
        // The slot is checked before the bounty, so the locked warning appears only when Wifi was
        // the chosen technique.
        if ((int) MinePieceBridge.getTechniqueSlot(entity) != WIFI_SLOT) return false;
        if (!Unlocks.open(player, Unlocks.WARLORD)) return false;
        wifi(world, player);
        // Reached only after firing. A locked attempt returns false and leaves the technique
        // running, while a miss still counts as fired and ends it.
        MinePieceBridge.endTechnique(player);
        return true;
    }

    /**
     * The Conqueror's blow along the line of sight:
     * { the first body in the corridor is struck, with a streak of black energy }
     * { haoshoku >= the user's -> it resists    -> shoved aside      }
     * { haoshoku lower         -> it is overcome -> stunned, shaken  }
     */
    private static void wifi(LevelAccessor world, ServerPlayer player) {
        // The charge animation and sound play even when nothing is in the corridor.
        Characters.animate(world, player, Characters.Animation.ENERGY_CHARGE);
        Strikes.sound(player, SoundEvents.f_12090_, 1.4F, 1.6F);

        LivingEntity target = aimed(player);
        if (target == null) {
            player.m_5661_(
                    Component.m_237115_("lostcentury.message.wifi_nobody").m_130940_(ChatFormatting.GRAY), true);
            return;
        }

        if (player.m_9236_() instanceof ServerLevel server) {
            trail(server, chest(player), chest(target));
        }

        // A tie favours the target: equal haoshoku resists.
        boolean stands = MinePieceBridge.haoshokuLevel(target) >= MinePieceBridge.haoshokuLevel(player);
        if (stands) {
            Strikes.launch(target, player.m_20182_(), SHOVE, 0.25);
            player.m_5661_(
                    Component.m_237110_("lostcentury.message.wifi_resisted", target.m_7755_())
                            .m_130940_(ChatFormatting.GRAY), true);
        } else {
            MinePieceBridge.applyStun(target, STUN, 1);
            target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, SHAKEN, 1, false, true));
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, SHAKEN, 0, false, true));
            player.m_5661_(
                    Component.m_237110_("lostcentury.message.wifi_hit", target.m_7755_())
                            .m_130940_(ChatFormatting.DARK_RED), true);
        }

        // Damage follows both branches, so a resisting target still takes the full amount.
        Strikes.hit(player, target, DAMAGE);
        Strikes.sound(target, SoundEvents.f_12089_, 1.2F, 1.4F);
    }

    /** The living body in range lying closest to the line of sight, or {@code null}. */
    private static LivingEntity aimed(ServerPlayer player) {
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 end = eye.m_82549_(look.m_82490_(RANGE));
        // The box only gathers candidates. Its corners reach beyond the corridor, so the distance
        // test below does the real filtering.
        AABB corridor = new AABB(eye, end).m_82400_(AIM_SLACK);
        List<LivingEntity> among = player.m_9236_().m_6443_(LivingEntity.class, corridor,
                other -> other != player && other.m_6084_() && allowed(player, other));
        LivingEntity best = null;
        double bestOffLine = Double.MAX_VALUE;
        for (LivingEntity other : among) {
            // Aiming measures to half height, while the trail is drawn to 0.6 of height.
            Vec3 chest = other.m_20182_().m_82520_(0, other.m_20206_() * 0.5, 0);
            Vec3 toward = chest.m_82546_(eye);
            double along = toward.m_82526_(look);
            // Drops bodies behind the eye and bodies whose projection falls past the end of the
            // range.
            if (along <= 0 || along > RANGE) continue;
            // The perpendicular distance from the body to the aim line. The smallest offset wins,
            // not the nearest body along the line.
            double offLine = toward.m_82546_(look.m_82490_(along)).m_82553_();
            if (offLine <= AIM_SLACK && offLine < bestOffLine) {
                bestOffLine = offLine;
                best = other;
            }
        }
        return best;
    }

    private static boolean allowed(ServerPlayer player, LivingEntity other) {
        return !(other instanceof Player person) || MinePieceBridge.canFight(player, person);
    }

    private static Vec3 chest(LivingEntity entity) {
        return entity.m_20182_().m_82520_(0, entity.m_20206_() * 0.6, 0);
    }

    /** A crackle of black energy along the whole length of the blow. */
    private static void trail(ServerLevel level, Vec3 from, Vec3 to) {
        // Never fewer than 8 steps. Two bodies 20 blocks apart give 30 steps, and 2 blocks apart
        // give 8. The loop is inclusive, so both ends get a particle.
        int steps = (int) Math.max(8, from.m_82554_(to) * TRAIL_DENSITY);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = from.m_165921_(to, i / (double) steps);
            // Each particle is jittered by up to 0.3 on every axis.
            level.m_8767_(MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                    at.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                    at.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.6,
                    at.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * 0.6, 1, 0, 0, 0, 0);
        }
    }
}
