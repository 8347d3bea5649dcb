package net.mcreator.lostcentury.feature.character;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.hakminepiece.procedures.SkillRocksCanonProcedure;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.AttackOverheadProcedure;
import net.mcreator.minepiece.procedures.AttackOverheadSuperProcedure;
import net.mcreator.minepiece.procedures.ConquersStrikeProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Every technique here starts from execute; the later steps of a technique run as queued work, one
 * tick apart.
 */
public final class RocksSkills {
    // every technique damage value is here
    private static final double HAMMER_DAMAGE = 28;
    private static final double OVERPOWER_DAMAGE = 50;
    private static final double PANDEMONIUM_DAMAGE = 100;
    private static final double STRONG_SLASH_DAMAGE = 20; // the sword slash plus a bleed
    private static final int BLEED_SECONDS = 5;           // the bleed strong slash applies

    // every size, pause and angle in the techniques below is here
    private static final double WAVE_RANGE = 32;   // blocks the hammer shock wave travels
    /**
     * 32 / 2 gives 16 rings, one a tick, so the wave lasts 16 ticks, the same as HAMMER_POSE.
     */
    private static final double WAVE_STEP = 2;     // blocks between shock wave rings
    private static final double WAVE_RADIUS = 3;   // blocks around the wave that take a hit
    private static final double OVERPOWER_REACH = 12;   // blocks the overpower line reaches
    private static final double OVERPOWER_ANGLE = 25;   // degrees either side it hits, 50 across
    private static final double PANDEMONIUM_RADIUS = 14; // blocks the pandemonium reaches
    private static final double SLASH_REACH = 5.5;   // blocks the slash lands
    private static final double SLASH_ANGLE = 55;    // degrees either side the slash connects

    /**
     * Fires 8 ticks after the technique starts, well inside the 20 ticks of OVERPOWER_POSE.
     */
    private static final int OVERPOWER_CHARGE = 8;    // ticks the overpower charges before it fires
    private static final double WAVE_BREAK_RANGE = 3; // blocks around each wave ring the hammer breaks stone
    private static final double WAVE_BREAK_HARDNESS = 4; // ...of stone no harder than this
    private static final double OVERPOWER_BREAK_RANGE = 2.5; // blocks around each step the overpower breaks
    private static final double OVERPOWER_BREAK_HARDNESS = 6;
    private static final double PANDEMONIUM_BREAK_RANGE = 10; // blocks around the impact the pandemonium breaks
    private static final double PANDEMONIUM_BREAK_HARDNESS = 6;

    // ticks each technique holds the player
    private static final int HAMMER_POSE = 16;
    private static final int OVERPOWER_POSE = 20;
    private static final int PANDEMONIUM_POSE = 20;
    private static final int SLASH_POSE = 12;

    private RocksSkills() {} // no instance of this

    // one entry point - which technique runs comes from the technique slot
    public static boolean execute(LevelAccessor world, Entity entity) {
        // Anything but a ServerPlayer gets false and nothing runs.
        if (!(entity instanceof ServerPlayer player)) return false;
        double x = player.m_20185_();
        double y = player.m_20186_();
        double z = player.m_20189_();
        // Returning true while held takes the input but never lets a second technique overlap the
        // first.
        if (Strikes.holding(player)) return true; // mid technique already

        // The slot is cast to int; a slot with no case falls to default and returns false.
        switch ((int) MinePieceBridge.getTechniqueSlot(entity)) {
            case 7 -> {
                AttackOverheadProcedure.execute(world, x, y, z, entity);
            }
            case 10 -> { // the original hammer, or the travelling shock wave
                // Only the shock wave branch calls Strikes.hold; the original hammer does not.
                if (originalHammer(player)) SkillRocksCanonProcedure.execute(world, x, y, z, entity);
                else {
                    giganticHammer(world, player);
                    Strikes.hold(player, HAMMER_POSE);
                }
            }
            case 11 -> {
                overpower(world, player);
                Strikes.hold(player, OVERPOWER_POSE);
            }
            case 12, 17 -> { // Conquer's Strike
                ConquersStrikeProcedure.execute(world, x, y, z, entity);
            }
            case 13, 18 -> AttackOverheadSuperProcedure.execute(world, entity);
            case 15 -> {
                pandemonium(world, player);
                Strikes.hold(player, PANDEMONIUM_POSE);
            }
            case 16 -> {
                strongSlash(world, player);
                Strikes.hold(player, SLASH_POSE);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    // a Hakoku shock wave that travels one ring at a time, breaking blocks and
    // hurting everything in reach, until it runs out or bursts
    private static void giganticHammer(LevelAccessor world, ServerPlayer player) {
        Characters.animate(world, player, Characters.Animation.HAKOKU);
        Strikes.sound(player, SoundEvents.f_11913_, 1.6f, 0.6f);
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 start = player.m_146892_().m_82549_(look.m_82490_(1.5));
        // One hit set travels with every ring, so a body inside two overlapping rings (radius 3,
        // rings 2 apart) takes HAMMER_DAMAGE once. The start sits 1.5 blocks ahead, so the first
        // ring lands at 3.5 and the last at 33.5.
        travel(player, start, look, new HashSet<>(), (int) (WAVE_RANGE / WAVE_STEP));
    }

    // forward one step: ring out, hit, break, schedule the next
    private static void travel(ServerPlayer player, Vec3 at, Vec3 direction,
                               Set<UUID> hit, int stepsLeft) {
        // Each queued step checks the player again, so the wave stops the tick its owner is
        // removed or dies.
        if (stepsLeft <= 0 || player.m_213877_() || !player.m_6084_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        Vec3 next = at.m_82549_(direction.m_82490_(WAVE_STEP));
        draw(level, next);
        for (LivingEntity target : Strikes.around(player, next, WAVE_RADIUS)) {
            if (!hit.add(target.m_20148_())) continue; // the wave never hits the same body twice
            Strikes.hit(player, target, HAMMER_DAMAGE);
            // The push comes from the previous ring's point, not from the ring that hit.
            Strikes.launch(target, at, 1.1, 0.45);
        }
        // the shock wave breaks what the hammer strikes - unless breaking is switched off,
        // then it goes on reading solid stone as a wall to burst against
        Strikes.breakTerrain(player, next, WAVE_BREAK_RANGE, WAVE_BREAK_HARDNESS);
        // Solid blocks are only tested when breaking is off, and the ring at the wall has already
        // been drawn and has hit before it bursts.
        if (!Strikes.canBreak(level) && solid(level, next)) {
            burst(level, next); // the wave breaks on what it cannot tear
            return;
        }
        // stepsLeft drops by one a tick until it reaches 0.
        LostCenturyMod.queueServerWork(1, () -> travel(player, next, direction, hit, stepsLeft - 1));
    }

    // is the block at this spot solid
    private static boolean solid(ServerLevel level, Vec3 at) {
        BlockPos pos = BlockPos.m_274446_(at);
        return level.m_8055_(pos).m_60804_(level, pos);
    }

    // one ring of the hammer's wave - shockwave, broken glass and smoke
    private static void draw(ServerLevel level, Vec3 at) {
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(),
                at, 4, 1.2, 0.020);
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(),
                at, 8, 1.6, 0.05);
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_BIG_SMOKE.get(),
                at, 2, 0.9, 0.010);
    }

    // the wave hits something solid - everything stops and rumbles outward in one place
    private static void burst(ServerLevel level, Vec3 at) {
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(),
                at, 30, 2.5, 0.20);
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(),
                at, 40, 3.0, 0.30);
    }

    // the original hammer fires while a click count is stored or the player sneaks
    private static boolean originalHammer(ServerPlayer player) {
        // Any positive stored count picks the original hammer, even when the player is not
        // sneaking.
        if (player.getPersistentData().m_128459_("cnt1") > 0) return true;
        return player.m_6144_();
    }

    // charges for a few ticks, then fires a line of shock waves
    private static void overpower(LevelAccessor world, ServerPlayer player) {
        Characters.animate(world, player, Characters.Animation.SANZEN_SEKAI);
        Strikes.sound(player, SoundEvents.f_11739_, 1.4f, 0.6f);
        charge(player, OVERPOWER_CHARGE);
    }

    // one tick of the charge; fires once it runs out
    private static void charge(ServerPlayer player, int ticksLeft) {
        // A removed or dead player ends the charge, and release never fires.
        if (player.m_213877_() || !player.m_6084_()) return;
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        // charge(8) draws on 8 ticks and releases on the ninth call, 8 ticks after the start.
        if (ticksLeft <= 0) {
            release(player, level);
            return;
        }
        Vec3 hands = player.m_146892_().m_82549_(player.m_20154_().m_82490_(1.2));
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_DARK.get(),
                hands, 6, 0.35, 0.02);
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                hands, 3, 0.30, 0.010);
        LostCenturyMod.queueServerWork(1, () -> charge(player, ticksLeft - 1));
    }

    // the line runs out breaking blocks, then everything in the cone is hit
    private static void release(ServerPlayer player, ServerLevel level) {
        Vec3 look = player.m_20154_().m_82541_();
        // All 12 points, one block apart, are drawn and broken in the same tick; only the charge
        // is spread over ticks.
        for (double distance = 1; distance <= OVERPOWER_REACH; distance++) {
            Vec3 at = player.m_146892_().m_82549_(look.m_82490_(distance));
            Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(),
                    at, 6, 0.8, 0.05);
            Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(),
                    at, 6, 1.0, 0.08);
            Strikes.breakTerrain(player, at, OVERPOWER_BREAK_RANGE, OVERPOWER_BREAK_HARDNESS);
        }
        Strikes.sound(player, SoundEvents.f_11913_, 2, 0.7f);
        // Up to 12 blocks and 25 degrees either side; targets are pushed from the player's
        // position.
        for (LivingEntity target : Strikes.cone(player, OVERPOWER_REACH, OVERPOWER_ANGLE)) {
            Strikes.hit(player, target, OVERPOWER_DAMAGE);
            Strikes.launch(target, player.m_20182_(), 1.4, 0.5);
        }
    }

    // a slam that hits everything around, stunning those with weaker haoshoku
    private static void pandemonium(LevelAccessor world, ServerPlayer player) {
        // Without a ServerLevel the slam does nothing at all, not even the animation.
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        Characters.animate(world, player, Characters.Animation.CONQUER_OVERHEAD);
        Strikes.sound(player, SoundEvents.f_12090_, 4.0f, 0.5f);
        Strikes.sound(player, SoundEvents.f_11913_, 4, 0.4f);
        Vec3 at = player.m_20182_();
        // Read once for the whole slam; only a strictly lower level is stunned, an equal one is
        // not.
        int will = MinePieceBridge.haoshokuLevel(player);
        for (LivingEntity target : Strikes.around(player, at, PANDEMONIUM_RADIUS)) {
            Strikes.hit(player, target, PANDEMONIUM_DAMAGE);
            Strikes.launch(target, at, 1.6, 0.9);
            if (MinePieceBridge.haoshokuLevel(target) < will)
                MinePieceBridge.applyStun(target, 60, 1);
        }
        // breaks the ground around the impact
        Strikes.breakTerrain(player, at, PANDEMONIUM_BREAK_RANGE, PANDEMONIUM_BREAK_HARDNESS);
        abyss(level, at);
    }

    // five widening rings, a particle storm and six lightning bolts
    private static void abyss(ServerLevel level, Vec3 at) {
        for (int step = 1; step <= 5; step++) {
            // Double division gives radii 2.8, 5.6, 8.4, 11.2 and 14, drawn at ticks 2, 4, 6, 8
            // and 10.
            double radius = PANDEMONIUM_RADIUS * step / 5;
            int delay = step * 2;
            LostCenturyMod.queueServerWork(delay, () -> {
                Strikes.ring(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(),
                        at, radius, 70);
                Strikes.ring(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                        at, radius * 0.8, 40);
            });
        }
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(),
                at, 120, 6.0, 0.5);
        Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_DARK.get(),
                at, 80, 5.0, 0.3);

        // visual-only lightning evenly spaced around the impact
        for (int i = 0; i < 6; i++) {
            // Six bolts 60 degrees apart, 9.8 blocks out at the impact's height.
            double angle = 2 * Math.PI * i / 6;
            double distance = PANDEMONIUM_RADIUS * 0.7;
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            // A bolt that cannot be created is skipped; the others still spawn.
            if (bolt != null) {
                bolt.m_6027_(at.f_82479_ + Math.cos(angle) * distance, at.f_82480_,
                        at.f_82481_ + Math.sin(angle) * distance);
                bolt.m_20874_(true);
                level.m_7967_(bolt);
            }
        }
    }

    // a sword slash in a cone that makes its targets bleed
    private static void strongSlash(LevelAccessor world, ServerPlayer player) {
        Characters.animate(world, player, Characters.Animation.SPEED_ATTACK_SWORD);
        Strikes.sound(player, SoundEvents.f_12317_, 1.5f, 0.7f);
        // Only the particles need a ServerLevel; the cone hit below runs either way.
        if (player.m_9236_() instanceof ServerLevel level) {
            Vec3 front = player.m_146892_().m_82549_(player.m_20154_().m_82490_(2.0));
            Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_SLASH.get(),
                    front, 20, 1.6, 0.1);
        }
        for (LivingEntity target : Strikes.cone(player, SLASH_REACH, SLASH_ANGLE)) {
            Strikes.hit(player, target, STRONG_SLASH_DAMAGE);
            // Each target in the cone gets 20 damage and 5 seconds of bleed.
            BleedingEffect.apply(target, player, BLEED_SECONDS);
        }
    }
}
