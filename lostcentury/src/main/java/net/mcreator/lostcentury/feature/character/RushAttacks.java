package net.mcreator.lostcentury.feature.character;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.HaoshokuClash;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// rush techniques; two rushes that meet end in a haoshoku clash
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class RushAttacks {
    // the rush itself
    private static final double DAMAGE = 26;
    /**
     * At SPEED 1.1 the rush asks for about 11 flat blocks over its 10 moves.
     */
    private static final int DURATION = 10;  // ticks the rush runs
    private static final double SPEED = 1.1;    // blocks a tick along the floor
    private static final double HIT_RADIUS = 2.5;  // around the rusher to collect

    // a rusher this close to another rusher ends against them and opens a clash
    private static final double CLASH_RANGE = 4.5;

    // technique slots for the two rushes
    private static final int ROGER_SLOT = 11; // "wild soul"
    private static final int GARP_SLOT = 12;  // "meteor fist"

    /**
     * One rush per player UUID; starting again replaces the entry, and the replaced rush stops.
     */
    private static final Map<UUID, Rush> RUNNING = new HashMap<>();

    private static final class Rush {
        private final ServerPlayer player;
        private final Vec3 direction; // flat, captured once
        private final Set<UUID> hit = new HashSet<>();
        private int ticksLeft = DURATION;

        private Rush(ServerPlayer player, Vec3 direction) {
            this.player = player;
            this.direction = direction;
        }
    }

    // the two rushes only differ in the pose that plays and the sound they open with,
    // so the rest of this is written once
    @FunctionalInterface
    private interface Move {
        void run(LevelAccessor world, ServerPlayer player);
    }

    private RushAttacks() {} // no instance of this

    // Roger's rush
    public static void wildSoul(LevelAccessor world, ServerPlayer player) {
        Characters.animate(world, player, Characters.Animation.SANZEN_SEKAI_2);
        Strikes.sound(player, SoundEvents.f_12317_, 1.5f, 0.8f);
        start(player);
    }

    // Garp's rush
    public static void meteorFist(LevelAccessor world, ServerPlayer player) {
        Characters.animate(world, player, Characters.Animation.PUNCH_RIGHT);
        Strikes.sound(player, SoundEvents.f_12314_, 1.5f, 0.7f);
        start(player);
    }

    private static void start(ServerPlayer player) {
        Vec3 look = player.m_20154_().m_82541_();
        Vec3 direction = new Vec3(look.f_82479_, 0, look.f_82481_);
        // 1e-4 is the squared flat length, so a flat part shorter than 0.01 counts as looking
        // straight up or down.
        if (direction.m_82556_() < 1e-4) direction = new Vec3(0, 0, 1); // looking straight up or down, rush along +z
        Rush rush = new Rush(player, direction.m_82541_());
        RUNNING.put(player.m_20148_(), rush);
        // The first move comes one tick after the start.
        LostCenturyMod.queueServerWork(1, () -> step(rush));
    }

    // one tick of one rush: move, draw the line, check for another rush in reach,
    // then hit whoever is near
    private static void step(Rush rush) {
        ServerPlayer player = rush.player;
        // A rush stopped by a clash, or replaced by a newer rush of its player, ends its chain here.
        if (RUNNING.get(player.m_20148_()) != rush) return;
        if (player.m_213877_() || !player.m_6084_()) {
            stop(rush);
            return;
        }
        // The post-decrement moves on values 10 to 1 and stops on 0, so there are exactly DURATION
        // moves.
        if (rush.ticksLeft-- <= 0) {
            stop(rush);
            return;
        }
        move(player, rush.direction);
        trail(player);
        // The clash check comes before the hits, so a rush that meets another this tick hits no
        // one.
        if (meetAnother(rush)) {
            return; // collide already stopped both rushes
        }
        for (LivingEntity target : Strikes.around(player, player.m_20182_(), HIT_RADIUS)) {
            // The set belongs to this rush, so each body is hit once per rush.
            if (!rush.hit.add(target.m_20148_())) continue;
            Strikes.hit(player, target, DAMAGE);
            Strikes.launch(target, player.m_20182_(), 1.2, 0.5);
        }
        LostCenturyMod.queueServerWork(1, () -> step(rush));
    }

    // hand the rush a flat velocity, keeping the current vertical speed, and send it to the client
    private static void move(ServerPlayer player, Vec3 direction) {
        // The vertical speed is kept, so only the flat part is replaced.
        double lift = player.m_20184_().f_82480_;
        player.m_20334_(direction.f_82479_ * SPEED, lift, direction.f_82481_ * SPEED);
        player.f_19864_ = true; // tell the client it moved, or it snaps back while it catches up
        // The motion packet goes to this player's own connection.
        player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        player.m_183634_(); // no fall damage from the rush
    }

    private static void trail(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;
        Vec3 at = player.m_20182_().m_82520_(0, player.m_20206_() * 0.5, 0);
        Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(),
                at, 4, 0.5, 0.02);
        Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_LIGHT_SMALL.get(),
                at, 6, 0.6, 0.03);
    }

    // was there another running rush close enough to collide with
    private static boolean meetAnother(Rush rush) {
        for (Rush other : RUNNING.values()) {
            if (other == rush) continue;
            if (other.player == rush.player) continue;
            if (other.player.m_9236_() != rush.player.m_9236_()) continue;
            // Exactly 4.5 blocks still clashes, and only the first match does, because the loop
            // returns there.
            if (other.player.m_20270_(rush.player) > CLASH_RANGE) continue;
            if (!MinePieceBridge.canFight(rush.player, other.player)) continue;
            collide(rush, other);
            return true;
        }
        return false;
    }

    // both rushes stop where they meet and a haoshoku clash starts
    private static void collide(Rush a, Rush b) {
        stop(a);
        stop(b);
        // Zeroed after stopping, so neither player carries the rush speed into the clash.
        a.player.m_20256_(Vec3.f_82478_);
        b.player.m_20256_(Vec3.f_82478_);
        HaoshokuClash.force(a.player, b.player);
    }

    private static void stop(Rush rush) {
        // The two-argument remove only drops the entry while it is still this rush, so an older
        // rush ending never removes a newer one of the same player.
        RUNNING.remove(rush.player.m_20148_(), rush);
    }

    public static boolean executeRoger(LevelAccessor world, Entity entity) {
        return dispatch(world, entity, ROGER_SLOT, RushAttacks::wildSoul);
    }

    public static boolean executeGarp(LevelAccessor world, Entity entity) {
        return dispatch(world, entity, GARP_SLOT, RushAttacks::meteorFist);
    }

    private static boolean dispatch(LevelAccessor world, Entity entity, int slot, Move move) {
        if (!(entity instanceof ServerPlayer player)) return false;
        // The wrong slot returns false and leaves the technique unended.
        if ((int) MinePieceBridge.getTechniqueSlot(entity) != slot) return false;
        move.run(world, player);
        // The technique ends only after the move has run.
        MinePieceBridge.endTechnique(player);
        return true;
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        forget(event.getEntity());
    }

    // drops any running rush of this player
    public static void forget(Entity entity) {
        // Removal by key alone drops whichever rush is there.
        if (entity instanceof Player player) RUNNING.remove(player.m_20148_());
    }
}
