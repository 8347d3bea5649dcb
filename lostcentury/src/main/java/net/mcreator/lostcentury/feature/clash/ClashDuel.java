package net.mcreator.lostcentury.feature.clash;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashScene;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * One clash between two characters. At most one per fighter; a fighter in a duel
 * cannot start another. The pair are held fast, the meter settles, and the loser
 * is shoved back and stunned. Runs off the server tick.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class ClashDuel {
    /** Ticks a button duel runs: five seconds of clicking. */
    public static final int DUEL_TICKS = 100;

    /** Ticks an auto clash runs before it settles on its own. */
    public static final int AUTO_TICKS = 160;

    /** How far one click moves the line, before the clicker's weight. */
    private static final float CLICK = 0.065F;

    /** How much a full haoshoku level adds to a fighter's weight. */
    private static final float WILL_WEIGHT = 0.9F;

    /** How much a full bounty adds to a fighter's weight. */
    private static final float BOUNTY_WEIGHT = 0.6F;
    /** The bounty at which it counts in full. */
    private static final double BOUNTY_FULL = 5_000_000_000D;

    /** Inside this band around zero the two are called even. */
    private static final float EVEN_BAND = 0.06F;

    private static final double PUSH_WINNER = 0.45;
    private static final double PUSH_LOSER = 0.95;
    private static final double PUSH_LIFT = 0.35;

    /** Stun ticks for the loser. */
    private static final int LOSER_STUN = 30;

    /** What kind of clash this is. */
    public enum Kind {
        WILL,
        PHYSICAL
    }

    /** Fighter -> their duel, so clicks and the tick can find it. */
    private static final Map<UUID, ClashDuel> BY_FIGHTER = new HashMap<>();

    private final UUID idA;
    private final UUID idB;
    private final ResourceKey<Level> dimension;
    private final Vec3 middle;
    private final Vec3 holdA;
    private final Vec3 holdB;
    private final Kind kind;
    private final int powerA;
    private final int powerB;
    /** Each fighter's pull on the line, measured once from rank and bounty. */
    private final float weightA;
    private final float weightB;

    /** True when a button mash is actually deciding this, not just a cutscene. */
    private final boolean duel;

    private int ticksLeft;
    /** Positive favours A, negative favours B; clamped to -1..1 by clicks. */
    private float meter;

    private ClashDuel(LivingEntity a, LivingEntity b, Kind kind, boolean minigame) {
        this.idA = a.m_20148_();
        this.idB = b.m_20148_();
        this.dimension = a.m_9236_().m_46472_();
        this.holdA = a.m_20182_();
        this.holdB = b.m_20182_();
        // The midpoint of the two start positions, raised by 0.6 of the first fighter's height.
        // Pushes aim away from it.
        this.middle = holdA.m_82549_(holdB).m_82490_(0.5).m_82520_(0, a.m_20206_() * 0.6, 0);
        this.kind = kind;
        this.powerA = MinePieceBridge.haoshokuLevel(a);
        this.powerB = MinePieceBridge.haoshokuLevel(b);
        this.weightA = weight(a);
        this.weightB = weight(b);
        // Only two server players can mash. Any other pairing becomes an auto clash even when
        // minigame is asked for.
        this.duel = minigame && a instanceof ServerPlayer && b instanceof ServerPlayer;
        this.ticksLeft = duel ? DUEL_TICKS : AUTO_TICKS;
    }

    /**
     * How strongly a fighter pulls on the line: one, plus their haoshoku level and
     * their bounty, each capped at full weight.
     */
    private static float weight(LivingEntity fighter) {
        // A level of 10 or more counts in full. Level 5 with a 1,000,000,000 bounty weighs 1 +
        // 0.45 + 0.12 = 1.57, so one click moves the line about 0.10. The ceiling is 2.5.
        float will = Math.min(1F, MinePieceBridge.haoshokuLevel(fighter) / 10F);
        float standing = (float) Math.min(1D, MinePieceBridge.getBounty(fighter) / BOUNTY_FULL);
        return 1F + will * WILL_WEIGHT + standing * BOUNTY_WEIGHT;
    }

    /**
     * Open a clash. Refused when either of them is already in one. With
     * {@code minigame} and two players, clicks decide it; otherwise the haoshoku
     * levels do.
     */
    public static boolean start(LivingEntity a, LivingEntity b, Kind kind, boolean minigame) {
        // Both must share one server level, because the duel keeps a single dimension.
        if (a == null || b == null || a == b || !(a.m_9236_() instanceof ServerLevel level)
                || b.m_9236_() != a.m_9236_()) return false;
        if (locked(a) || locked(b)) return false;

        ClashDuel duel = new ClashDuel(a, b, kind, minigame);
        // Both fighters map to the same object, so ending a duel must remove both keys.
        BY_FIGHTER.put(duel.idA, duel);
        BY_FIGHTER.put(duel.idB, duel);

        hold(a);
        hold(b);
        HaoshokuClashScene.announce(a, b, duel.middle, duel.powerA, duel.powerB,
                HaoshokuClashScene.Outcome.UNDECIDED, duel.ticksLeft, duel.duel);
        level.m_6263_(null, duel.middle.f_82479_, duel.middle.f_82480_, duel.middle.f_82481_,
                SoundEvents.f_12090_, SoundSource.PLAYERS, 2F, 0.6F);
        return true;
    }

    private static void hold(LivingEntity fighter) {
        fighter.m_20256_(Vec3.f_82478_);
        fighter.f_19864_ = true;
        if (fighter instanceof Mob mob) mob.m_21573_().m_26573_();
    }

    public static boolean locked(Entity entity) {
        return entity != null && BY_FIGHTER.containsKey(entity.m_20148_());
    }

    /** A click from a fighter in a button duel, weighted by whoever pressed it. */
    public static void click(ServerPlayer player) {
        ClashDuel duel = BY_FIGHTER.get(player.m_20148_());
        if (duel == null || !duel.duel) return;
        boolean isA = player.m_20148_().equals(duel.idA);
        duel.meter += isA ? CLICK * duel.weightA : -CLICK * duel.weightB;
        duel.meter = Math.max(-1F, Math.min(1F, duel.meter));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || BY_FIGHTER.isEmpty()) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        // Each duel sits in the map twice. The set ticks it once, and the copy lets tick() remove
        // entries during the loop.
        for (ClashDuel duel : new HashSet<>(BY_FIGHTER.values())) duel.tick(server);
    }

    private void tick(MinecraftServer server) {
        ServerLevel level = server.m_129880_(dimension);
        if (level == null) {
            // With the level gone neither fighter is at hand, so no release is sent to anyone.
            end(null, null);
            return;
        }
        LivingEntity a = fighter(level, idA);
        LivingEntity b = fighter(level, idB);
        if (a == null || b == null) {
            // Whichever fighter is still present has its client released.
            end(a, b);
            return;
        }

        pin(a, holdA);
        pin(b, holdB);

        // Without a button duel the higher haoshoku level drags the meter its way.
        if (!duel && powerA != powerB) {
            // Over a full run the stronger side drags the meter to about ±1. Equal levels leave it
            // at 0, which settles as even.
            meter += (powerA > powerB ? 1F : -1F) / ticksOf();
        }
        // The clash resolves on the tick this reaches zero, so a duel lasts exactly its starting
        // count of ticks.
        ticksLeft--;

        if (ticksLeft > 0) {
            // Keep both fighters' screens in step, every other tick.
            if (level.m_46467_() % 2 == 0) ClashNetwork.meter(a, b, meter);
            return;
        }
        resolve(a, b);
    }

    private int ticksOf() {
        return duel ? DUEL_TICKS : AUTO_TICKS;
    }

    private static LivingEntity fighter(ServerLevel level, UUID id) {
        return level.m_8791_(id) instanceof LivingEntity living && living.m_6084_() ? living : null;
    }

    /** Held fast for the clash's duration. */
    private void pin(LivingEntity fighter, Vec3 where) {
        fighter.m_20256_(Vec3.f_82478_);
        fighter.f_19789_ = 0;
        // Players are only stopped; everything else is put back in place.
        if (fighter instanceof Player) return;
        fighter.m_6021_(where.f_82479_, where.f_82480_, where.f_82481_);
    }

    private void resolve(LivingEntity a, LivingEntity b) {
        // With the visual-only rule on, no push or stun is applied, but the messages and the
        // verdict still go out.
        boolean real = !LostCenturyGameRules.clashVisualOnly(a.m_9236_());
        // Within ±0.06 nobody wins, and both fighters are shoved the loser's distance.
        if (Math.abs(meter) < EVEN_BAND) {
            if (real) {
                push(a, PUSH_LOSER);
                push(b, PUSH_LOSER);
            }
            tell(a, "lostcentury.message.clash_even", b);
            tell(b, "lostcentury.message.clash_even", a);
            ClashNetwork.finish(a, b, HaoshokuClashScene.Outcome.EVEN);
            end(a, b);
            return;
        }

        LivingEntity winner = meter > 0 ? a : b;
        LivingEntity loser = meter > 0 ? b : a;
        if (real) {
            push(winner, PUSH_WINNER);
            push(loser, PUSH_LOSER);
            MinePieceBridge.applyStun(loser, LOSER_STUN, 0);
        }
        tell(winner, "lostcentury.message.clash_won", loser);
        tell(loser, "lostcentury.message.clash_lost", winner);
        ClashNetwork.finish(a, b, winner == a ? HaoshokuClashScene.Outcome.A_WON : HaoshokuClashScene.Outcome.B_WON);
        // The verdict has released both clients: no second release (EVEN) to overwrite it.
        end(null, null);
    }

    private void end(LivingEntity a, LivingEntity b) {
        BY_FIGHTER.remove(idA);
        BY_FIGHTER.remove(idB);
        if (a != null) ClashNetwork.release(a);
        if (b != null) ClashNetwork.release(b);
    }

    private void push(LivingEntity entity, double blocks) {
        Vec3 away = entity.m_20182_().m_82546_(middle);
        Vec3 flat = new Vec3(away.f_82479_, 0, away.f_82481_);
        // A fighter standing almost on the midpoint has no horizontal direction to normalise, so
        // the push falls back to +Z.
        Vec3 direction = flat.m_82556_() < 1.0E-4 ? new Vec3(0, 0, 1) : flat.m_82541_();
        entity.m_20256_(direction.m_82490_(blocks).m_82520_(0, PUSH_LIFT, 0));
        entity.f_19812_ = true;
        entity.f_19864_ = true;
    }

    private static void tell(LivingEntity entity, String key, LivingEntity other) {
        if (entity instanceof ServerPlayer player) {
            Component line = Component.m_237110_(key, other.m_7755_()).m_130940_(ChatFormatting.RED);
            player.m_5661_(line, true);
            player.m_213846_(line);
        }
    }

    // Fighters in a clash are shielded. ------------------------------------------

    /** Attacks with an attacking entity are cancelled; other damage still applies. */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (!locked(event.getEntity())) return;
        // Damage with no entity behind it still goes through.
        if (event.getSource().m_7639_() == null) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onKnockback(LivingKnockBackEvent event) {
        // Keeps outside knockback from undoing the pin.
        if (locked(event.getEntity())) event.setCanceled(true);
    }
}
