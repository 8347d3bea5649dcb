package net.mcreator.lostcentury.feature.haki;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Haoshoku clash.
 *
 * Two players with deliberate Haoshoku close inside range → an automatic
 * dominance check (compares Haoshoku levels). The stronger dominates the
 * weaker: the loser is shoved back hard and stunned; tied levels clash in
 * a stalemate that pushes both back, with nobody dominated. Only fires between
 * players allowed to fight each other (canFight gate). Fires once per meeting
 * and then on a cooldown.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuClash {

    /** How close two haoshoku users must be to trigger a clash. */
    private static final double RANGE = 12.0;
    /** Cooldown (ticks) before either side can clash again. */
    private static final int COOLDOWN = 160;
    /** Knockback strengths. The dominated side gets hurled; the winner barely budges. */
    private static final double PUSH_WINNER = 0.45;
    /**
     * The tie case also uses this strength for both sides.
     */
    private static final double PUSH_LOSER = 0.95;
    /**
     * Vertical lift is added to every push, whatever the side.
     */
    private static final double PUSH_LIFT = 0.35;
    /** Stun (ticks) the dominated player gets, so they can't recover instantly. */
    private static final int LOSER_STUN = 30;
    /** Radius of the awe effect around the contact point. */
    private static final double AWE_RADIUS = 16.0;
    /** Haoshoku level from which witnesses are unaffected by the awe. */
    private static final int AWE_IMMUNE_LEVEL = 1;
    /** Upper bound on lightning bolts per clash. */
    private static final int MAX_BOLTS = 12;
    /** Distance band (from the contact point) thunder can strike in. */
    private static final double BOLT_MIN_DISTANCE = 6.0;
    /**
     * Bolts land 6 to 18 blocks from the contact point.
     */
    private static final double BOLT_MAX_DISTANCE = 18.0;

    /** Per-player timestamp of their last clash — the real cooldown gate. */
    private static final String NBT_LAST_CLASH = "lostcentury_last_clash";

    /**
     * For each player, the rivals already clashed with this meeting. Entries are written both ways
     * so either side's scan skips the pair.
     */
    private static final Map<UUID, Set<UUID>> MET = new ConcurrentHashMap<>();
    /** Re-armed once two players have left this range of each other. */
    private static final double FORGET_RANGE = 100.0;
    /** Check for a nearby rival every N ticks. */
    private static final int SCAN_EVERY = 10;

    private HaoshokuClash() {}

    /** Drop the tracking set on logout so rejoining re-arms first contact. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        MET.remove(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        // Throttled: the scan + NBT read don't need to run every tick.
        if (player.f_19797_ % SCAN_EVERY != 0) return;
        // Only deliberate Haoshoku users scan. The rivals must be deliberate too, as the filter
        // below checks.
        if (!MinePieceBridge.isHaoshokuDeliberate(player)) return;
        if (onCooldown(player)) return; // NBT gate — the persistent throttle

        Set<UUID> met = MET.computeIfAbsent(player.m_20148_(), k -> ConcurrentHashMap.newKeySet());
        // Prune before scanning so a rival who left and came back can trigger again.
        forgetWhoLeft(player, met);

        // The search region is an axis-aligned box, so its corners reach beyond RANGE.
        AABB box = player.m_20191_().m_82400_(RANGE);
        List<Player> others = player.m_9236_().m_6443_(Player.class, box, o ->
                o != player && o.m_6084_() && MinePieceBridge.isHaoshokuDeliberate(o));

        for (Player other : others) {
            // Both sides must be off cooldown, so a rival who just clashed with someone else is
            // skipped.
            if (met.contains(other.m_20148_()) || onCooldown(other)) continue; // already seen
            // Only players allowed to fight each other clash.
            if (!MinePieceBridge.canFight(player, other)) continue;
            met.add(other.m_20148_());
            // Mirror entry: the other player's own scan won't start a second clash for this
            // meeting.
            MET.computeIfAbsent(other.m_20148_(), k -> ConcurrentHashMap.newKeySet()).add(player.m_20148_());
            clash(player, other);
            return; // one clash per check (this tick is already throttled)
        }
    }

    /** Forget anyone who has walked out of range so a re-encounter re-triggers. */
    private static void forgetWhoLeft(ServerPlayer player, Set<UUID> met) {
        // An id whose lookup gives null, or a player more than 100 blocks away, is removed and
        // re-armed.
        met.removeIf(uuid -> {
            Player near = player.m_9236_().m_46003_(uuid);
            return near == null || near.m_20270_(player) > FORGET_RANGE;
        });
    }

    private static boolean onCooldown(LivingEntity entity) {
        CompoundTag data = entity.getPersistentData();
        long last = data.m_128454_(NBT_LAST_CLASH);
        // Game-time gap against the stored stamp. 160 ticks is 8 seconds at 20 ticks per second.
        return entity.m_9236_().m_46467_() - last < COOLDOWN;
    }

    private static void markClashed(LivingEntity entity) {
        entity.getPersistentData().m_128356_(NBT_LAST_CLASH, entity.m_9236_().m_46467_());
    }

    /** Starts a clash between two players right away, without the meeting, use and cooldown checks. */
    public static void force(Player a, Player b) {
        if (a == null || b == null || a == b) return;
        clash(a, b);
    }

    /** Resolves a meeting between two deliberate Haoshoku users and plays out the outcome. */
    private static void clash(Player a, Player b) {
        // Both are stamped before resolving, so a tie starts the cooldown as well.
        markClashed(a);
        markClashed(b);
        int levelA = power(a);
        int levelB = power(b);

        // The midpoint is raised by 0.6 of a's height. For a 1.8 height that is 1.08 above the
        // feet.
        Vec3 mid = a.m_20182_().m_82549_(b.m_20182_()).m_82490_(0.5).m_82520_(0.0, a.m_20206_() * 0.6, 0.0);

        if (levelA == levelB) {
            // Tied — pure stalemate: both are shoved hard back and flare at once, nobody dominated.
            push(a, mid, PUSH_LOSER);
            push(b, mid, PUSH_LOSER);
            tell(a, "lostcentury.message.clash_even", b);
            tell(b, "lostcentury.message.clash_even", a);
            // With equal levels, the max is just the shared level.
            effects(a, b, mid, Math.max(levelA, levelB));
            return;
        }

        // Clear dominance: the stronger throws the weaker.
        Player dominant = levelA > levelB ? a : b;
        Player weak = levelA > levelB ? b : a;

        push(dominant, mid, PUSH_WINNER); // winner only braces against the clash
        push(weak, mid, PUSH_LOSER);      // loser is blown back
        // Only the dominated side is stunned.
        MinePieceBridge.applyStun(weak, LOSER_STUN, 0); // and can't recover for a beat

        tell(dominant, "lostcentury.message.clash_won", weak);
        tell(weak, "lostcentury.message.clash_lost", dominant);

        effects(a, b, mid, Math.max(levelA, levelB));
    }

    /** Arcs, shockwave, awe, storm and thunder sound, scaled by the stronger user's level. */
    private static void effects(Player a, Player b, Vec3 mid, int strength) {
        // Outside a ServerLevel no effects or sound play at all.
        if (!(a.m_9236_() instanceof ServerLevel level)) return;
        arcs(level, a, b, mid);
        shockwave(level, mid, strength);
        awe(level, mid, strength);
        storm(level, mid, strength);
        level.m_6263_(null, mid.f_82479_, mid.f_82480_, mid.f_82481_, SoundEvents.f_12090_,
                SoundSource.PLAYERS, 2.0F, 0.6F);
    }

    /** Lightning around the contact point — count scales off the fight's level. */
    private static void storm(ServerLevel level, Vec3 mid, int strength) {
        // Example: strength 3 gives 7 bolts. From strength 8 upward the count is capped at 12.
        int bolts = Math.min(MAX_BOLTS, 4 + strength);
        for (int i = 0; i < bolts; i++) {
            // Spread around the contact point at a random distance, snapped to the ground.
            double angle = (Math.PI * 2.0) * i / bolts + level.f_46441_.m_188500_() * 0.4;
            double distance = BOLT_MIN_DISTANCE + level.f_46441_.m_188500_() * (BOLT_MAX_DISTANCE - BOLT_MIN_DISTANCE);
            double x = mid.f_82479_ + Math.cos(angle) * distance;
            double z = mid.f_82481_ + Math.sin(angle) * distance;
            // Snaps to the top motion-blocking surface at that column.
            BlockPos ground = level.m_5452_(Heightmap.Types.MOTION_BLOCKING,
                    BlockPos.m_274561_(x, mid.f_82480_, z));
            LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
            // A failed spawn stops the remaining bolts for this clash.
            if (bolt == null) return;
            bolt.m_20219_(Vec3.m_82539_(ground));
            bolt.m_20874_(true); // thunder + flash without burning the world
            level.m_7967_(bolt);
        }
    }

    private static int power(Player player) {
        return MinePieceBridge.haoshokuLevel(player);
    }

    /** Shove the given entity directly away from the clash point. */
    private static void push(LivingEntity entity, Vec3 mid, double strength) {
        Vec3 away = entity.m_20182_().m_82546_(mid);
        Vec3 flat = new Vec3(away.f_82479_, 0.0, away.f_82481_);
        // When the entity stands almost on the contact point horizontally (under 1 cm), it is
        // pushed along +Z instead of normalising a near-zero vector.
        Vec3 dir = flat.m_82556_() < 1.0E-4 ? new Vec3(0, 0, 1) : flat.m_82541_();
        // Replaces the current velocity rather than adding to it.
        entity.m_20256_(dir.m_82490_(strength).m_82520_(0.0, PUSH_LIFT, 0.0));
        entity.f_19812_ = true;
        entity.f_19864_ = true;
    }

    private static void tell(LivingEntity toPlayer, String key, LivingEntity target) {
        // Non-player entities get no message.
        if (toPlayer instanceof ServerPlayer sp)
            sp.m_5661_(Component.m_237110_(key,
                    target.m_7755_()).m_130940_(ChatFormatting.DARK_PURPLE), true);
    }

    /** Makeshift arcs between chests, converging on the contact point. */
    private static void arcs(ServerLevel level, LivingEntity a, LivingEntity b, Vec3 mid) {
        arc(level, chest(a), mid);
        arc(level, chest(b), mid);
    }

    private static Vec3 chest(LivingEntity e) {
        return e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.6, 0.0);
    }

    private static void arc(ServerLevel level, Vec3 from, Vec3 to) {
        // At least 6 steps, otherwise 3 per block: a 4-block gap gives 12 steps and 13 particles.
        int steps = (int) Math.max(6, from.m_82554_(to) * 3.0);
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            Vec3 p = from.m_165921_(to, t);
            // Scatter shrinks to zero at the contact point, so both arcs meet cleanly.
            double jitter = 0.35 * (1.0 - t);
            level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                    p.f_82479_ + (level.f_46441_.m_188500_() - 0.5) * jitter,
                    p.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * jitter,
                    p.f_82481_ + (level.f_46441_.m_188500_() - 0.5) * jitter, 1, 0, 0, 0, 0);
        }
    }

    /** Expanding ring of haoshoku lightning from the contact point. */
    private static void shockwave(ServerLevel level, Vec3 mid, int strength) {
        // Example: strength 5 gives radius 3.0 and 24 particles. Radius times 8 is truncated.
        double radius = 1.5 + strength * 0.3;
        int points = (int) (radius * 8.0);
        for (int i = 0; i < points; i++) {
            double angle = (Math.PI * 2.0) * i / points;
            level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
                    mid.f_82479_ + Math.cos(angle) * radius, mid.f_82480_, mid.f_82481_ + Math.sin(angle) * radius,
                    1, Math.cos(angle) * 0.2, 0.05, Math.sin(angle) * 0.2, 0.3);
        }
        level.m_8767_(ParticleTypes.f_123747_, mid.f_82479_, mid.f_82480_, mid.f_82481_, 1, 0, 0, 0, 0);
    }

    /** Everyone nearby below the immune Haoshoku level is slowed and dazed. */
    private static void awe(ServerLevel level, Vec3 mid, int strength) {
        AABB box = new AABB(mid, mid).m_82400_(AWE_RADIUS);
        List<LivingEntity> nearby = level.m_6443_(LivingEntity.class, box, LivingEntity::m_6084_);
        for (LivingEntity e : nearby) {
            // With the threshold at 1, any Haoshoku level at all grants immunity.
            if (MinePieceBridge.haoshokuLevel(e) >= AWE_IMMUNE_LEVEL) continue;
            // Duration grows 5 ticks per strength level, at amplifier 1.
            e.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40 + strength * 5, 1, false, true));
            e.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 60, 0, false, false));
        }
    }
}
