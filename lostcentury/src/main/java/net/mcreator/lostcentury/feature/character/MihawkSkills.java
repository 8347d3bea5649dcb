package net.mcreator.lostcentury.feature.character;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Mihawk's techniques on slots 11 to 13: the Zangeki wave, One Flash and Arc Moon.
 */
public final class MihawkSkills {
    private static final double ZANGEKI_DAMAGE = 20;
    private static final double ONE_FLASH_DAMAGE = 30;
    private static final double ARC_MOON_DAMAGE = 44;

    /** Distance the wave moves per step; one step runs per tick. */
    private static final double STEP = 2.0;

    /**
     * 24 / STEP 2 = 12 steps, one per tick. The slash lives steps + 2 = 14 ticks, so it outlasts
     * the sweep.
     */
    private static final double ZANGEKI_RANGE = 24;
    private static final double ZANGEKI_RADIUS = 2.5;

    /**
     * 40 / STEP 2 = 20 steps. The slash lives 22 ticks.
     */
    private static final double ARC_MOON_RANGE = 40;
    private static final double ARC_MOON_RADIUS = 5.0;

    /** How far ahead One Flash picks up targets. */
    private static final double FLASH_REACH = 14;
    private static final double FLASH_RADIUS = 2.0;

    /** Ticks between the dash and the cut landing. */
    private static final int FLASH_DELAY = 5;

    /** Dash speed of One Flash. */
    private static final double FLASH_DASH = 2.2;

    /** Lifetime of the slash shown on each target of One Flash. */
    private static final int FLASH_CUT_TICKS = 10;

    private static final float ZANGEKI_SCALE = 2.0f;
    private static final float FLASH_CUT_SCALE = 2.5f;
    private static final float ARC_MOON_SCALE = 4.0f;

    private static final double ARC_MOON_BREAK_RANGE = 4.0;

    private static final double ZANGEKI_BREAK_RANGE = 1.5;
    private static final double BREAK_HARDNESS = 6.0;

    /** Ticks each technique holds the caster before the next one can start. */
    private static final int ZANGEKI_POSE = 14;
    private static final int FLASH_POSE = 12;
    private static final int ARC_MOON_POSE = 20;

    private MihawkSkills() {}

    /**
     * Runs the selected technique, one at a time.
     *
     * @return true if it consumed the keypress, false lets other handlers take it
     */
    public static boolean execute(LevelAccessor world, Entity entity) {
        // Non-living entities are left for other handlers.
        if (!(entity instanceof LivingEntity player)) return false;
        // Checked before holding(): when the rule is off nothing here handles the keypress.
        if (!LostCenturyGameRules.mihawkSkills(world)) return false;
        // The keypress is swallowed while a pose is still held, so no other handler starts a move
        // mid-pose.
        if (Strikes.holding(player)) return true;
        switch ((int) MinePieceBridge.getTechniqueSlot(entity)) {
            case 11 -> {
                zangeki(world, player);
                Strikes.hold(player, ZANGEKI_POSE);
            }
            case 12 -> {
                oneFlash(world, player);
                Strikes.hold(player, FLASH_POSE);
            }
            case 13 -> {
                arcMoon(world, player);
                Strikes.hold(player, ARC_MOON_POSE);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Chi O Hau Zangeki: a horizontal wave that runs out ahead of the swordsman. */
    private static void zangeki(LevelAccessor world, LivingEntity player) {
        Characters.animate(world, player, Characters.Animation.SWORD_OVERHEAD);
        Strikes.sound(player, SoundEvents.f_12317_, 1.6f, 0.6f);

        // Facing only, so the wave travels level with the ground.
        Vec3 heading = flat(player.m_20154_());
        // Starts at foot height, 1.5 blocks ahead. Arc Moon starts at eye height instead.
        Vec3 start = player.m_20182_().m_82549_(heading.m_82490_(1.5));
        int steps = (int) (ZANGEKI_RANGE / STEP);
        sweep(player, start, heading, new HashSet<>(), steps, Wave.ZANGEKI,
                Strikes.slash(player, start, true, steps + 2, ZANGEKI_SCALE));
    }

    /** One Flash: everything on the line is marked, the swordsman dashes, and the cut lands shortly after. */
    private static void oneFlash(LevelAccessor world, LivingEntity player) {
        Characters.animate(world, player, Characters.Animation.IAI);
        Strikes.sound(player, SoundEvents.f_12317_, 1.8f, 1.8f);

        Vec3 heading = player.m_20154_().m_82541_();
        // Targets are gathered before the dash, so only what stood on the line at cast time gets
        // cut.
        List<LivingEntity> cut = online(player, heading);

        dash(player, heading);

        LostCenturyMod.queueServerWork(FLASH_DELAY, () -> {
            // The caster can die or leave during the five-tick delay. Each target is rechecked the
            // same way.
            if (player.m_213877_() || !player.m_6084_()) return;
            Strikes.sound(player, SoundEvents.f_12313_, 1.6f, 0.7f);
            for (LivingEntity target : cut) {
                if (target.m_213877_() || !target.m_6084_()) continue;
                Strikes.hit(player, target, ONE_FLASH_DAMAGE);
                // The slash is drawn at 60% of the target's height.
                Strikes.slash(player, target.m_20182_().m_82520_(0, target.m_20206_() * 0.6, 0), false, FLASH_CUT_TICKS, FLASH_CUT_SCALE);
            }
        });
    }

    /** Every living entity along the look line, nearest first, each once. */
    private static List<LivingEntity> online(LivingEntity player, Vec3 heading) {
        List<LivingEntity> found = new ArrayList<>();
        Set<UUID> seen = new HashSet<>();
        // Samples fall at 1, 3, 5, …, 13 blocks, seven points. Spheres of radius 2 spaced 2 apart
        // overlap, so the line has no gaps. Order follows the samples, so nearer targets come
        // first.
        for (double along = 1.0; along <= FLASH_REACH; along += FLASH_RADIUS) {
            Vec3 point = player.m_146892_().m_82549_(heading.m_82490_(along));
            for (LivingEntity target : Strikes.around(player, point, FLASH_RADIUS)) {
                // The spheres overlap, so one entity can turn up at several samples. The UUID set
                // adds it once.
                if (seen.add(target.m_20148_())) found.add(target);
            }
        }
        return found;
    }

    /**
     * Pushes the swordsman forward; a server player also gets the motion packet so the client follows.
     */
    private static void dash(LivingEntity player, Vec3 heading) {
        // Vertical speed is cut to 40% so the dash stays low.
        player.m_20334_(heading.f_82479_ * FLASH_DASH, heading.f_82480_ * FLASH_DASH * 0.4, heading.f_82481_ * FLASH_DASH);
        // Fall distance is reset so the dash does not add to an earlier fall.
        player.f_19864_ = true;
        player.f_19789_ = 0;
        // A player's movement is driven by their client, so the new velocity has to be sent
        // explicitly.
        if (player instanceof ServerPlayer moved) moved.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(moved));
    }

    /** Arc Moon: a large wave along the full look direction. */
    private static void arcMoon(LevelAccessor world, LivingEntity player) {
        Characters.animate(world, player, Characters.Animation.SANZEN_SEKAI);
        Strikes.sound(player, SoundEvents.f_11913_, 2.0f, 0.5f);
        Strikes.sound(player, SoundEvents.f_12317_, 2.0f, 0.4f);

        Vec3 heading = player.m_20154_().m_82541_();
        Vec3 start = player.m_146892_().m_82549_(heading.m_82490_(2));
        int steps = (int) (ARC_MOON_RANGE / STEP);
        sweep(player, start, heading, new HashSet<>(), steps, Wave.ARC_MOON,
                Strikes.slash(player, start, true, steps + 2, ARC_MOON_SCALE));
    }

    /** Damage, hit radius and terrain break range of each wave. */
    private enum Wave {
        ZANGEKI(ZANGEKI_DAMAGE, ZANGEKI_RADIUS, ZANGEKI_BREAK_RANGE),
        ARC_MOON(ARC_MOON_DAMAGE, ARC_MOON_RADIUS, ARC_MOON_BREAK_RANGE);

        private final double damage;
        private final double radius;
        private final double breakRange;

        Wave(double damage, double radius, double breakRange) {
            this.damage = damage;
            this.radius = radius;
            this.breakRange = breakRange;
        }
    }

    /** Moves the wave one step per tick, hitting each target at most once. */
    private static void sweep(LivingEntity player, Vec3 at, Vec3 heading, Set<UUID> struck, int remaining, Wave wave, Entity blade) {
        // This ends the chain after the last step, or when the caster is gone or dead.
        if (remaining <= 0 || player.m_213877_() || !player.m_6084_()) return;
        // Hits, particles and terrain changes happen on the server only.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        Vec3 next = at.m_82549_(heading.m_82490_(STEP));

        // The slash entity rides the wave front.
        if (blade != null && blade.m_6084_()) blade.m_7678_(next.f_82479_, next.f_82480_, next.f_82481_, blade.m_146908_(), blade.m_146909_());

        Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(), next, 3, 1.2, 0.02);
        Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(), next, 4, 1.5, 0.04);

        for (LivingEntity target : Strikes.around(player, next, wave.radius)) {
            // The struck set is shared by every step. Each radius (2.5 and 5) exceeds STEP, so
            // targets fall inside several steps but are hit once.
            if (!struck.add(target.m_20148_())) continue;
            Strikes.hit(player, target, wave.damage);
            Strikes.launch(target, at, 1.2, 0.5);
        }

        // Terrain breaks at every step, whether or not anything was hit.
        Strikes.breakTerrain(player, next, wave.breakRange, BREAK_HARDNESS);

        // Each step reschedules the next one a tick later, carrying the same struck set and blade.
        LostCenturyMod.queueServerWork(1, () -> sweep(player, next, heading, struck, remaining - 1, wave, blade));
    }

    /** Facing with the pitch flattened out; straight along +Z when looking straight up or down. */
    private static Vec3 flat(Vec3 look) {
        Vec3 level = new Vec3(look.f_82479_, 0, look.f_82481_);
        // A squared length under 0.0001 means a horizontal length under 0.01, where normalizing
        // would be unstable.
        return level.m_82556_() < 0.0001 ? new Vec3(0, 0, 1) : level.m_82541_();
    }
}
