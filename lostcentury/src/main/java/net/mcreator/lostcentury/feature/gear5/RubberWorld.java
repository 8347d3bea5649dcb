package net.mcreator.lostcentury.feature.gear5;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.fruit.GomuGomuGigant;
import net.mcreator.lostcentury.feature.passive.PassiveSkills;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Gear 5, passiva Mundo de Borracha: perto de quem a projeta, as quedas não
 * causam dano e o corpo quica de volta ao tocar o chão, com a deriva
 * horizontal do voo devolvida no salto.
 *
 * Projéteis que batem num bloco dentro do campo ricocheteiam: a trajetória
 * é refletida no ponto de impacto e o evento cancelado.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class RubberWorld {

    /**
     * Radius in blocks. inField compares it squared against squared distances, so only this value
     * needs changing.
     */
    private static final double RADIUS = 12.0D;                  // raio do campo, em blocos
    /** Queda mínima (em blocos) para a borracha atuar: abaixo disso é passo normal. */
    private static final float MIN_FALL = 2.0F;
    /** Queda a partir da qual o salto atinge o impulso máximo. */
    private static final float MAX_FALL = 30.0F;
    private static final double BOUNCE_MIN = 0.55D;              // impulso vertical mínimo do salto
    private static final double BOUNCE_MAX = 1.2D;               // impulso vertical máximo do salto
    /**
     * fallSpeed is the fastest downward speed seen while airborne, as a positive number of blocks
     * per tick.
     */
    private static final double MIN_FALL_SPEED = 0.4D;           // velocidade de queda mínima para quicar
    private static final double PROJECTILE_KEEP = 0.6D;          // fração da velocidade mantida no ricochete
    private static final double PROJECTILE_MIN_SPEED = 0.15D;    // abaixo disso o projétil não ricocheteia

    /** Estado de uma queda: pico de altura, velocidade máxima e deriva horizontal. */
    private static final class Airborne {
        /**
         * peakY only ever rises while airborne, so a jump followed by a drop counts the full
         * height from the top.
         */
        double peakY;
        double fallSpeed;
        double lastX;
        double lastZ;
        /**
         * Stays false until the first sample, so the first tick only records the position and
         * takes no drift step.
         */
        boolean hasLast;
        /**
         * Holds the single largest horizontal step per tick, not a running sum. The bounce replays
         * it as horizontal speed.
         */
        double driftX;
        double driftZ;
    }

    /** Quedas em andamento (o WeakHashMap descarta sozinho as entidades que somem). */
    private static final Map<Entity, Airborne> AIRBORNE = new WeakHashMap<>();
    /**
     * Há alguém com a passiva ligada? Atualizado a cada tick do servidor, para
     * não estudar quedas quando ninguém projeta o campo.
     */
    private static boolean anyRubberUser;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The server tick event fires in both START and END phases, so this work is done once per
        // tick.
        if (event.phase != TickEvent.Phase.END)
            return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server the flag is cleared, so living ticks stop tracking falls.
        if (server == null) {
            anyRubberUser = false;
            return;
        }
        boolean any = false;
        // Stops at the first projecting player. The flag is only a gate, and inField still checks
        // distance per position.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (projecting(player)) {
                any = true;
                break;
            }
        }
        anyRubberUser = any;
        // Falls are not tracked while nobody projects the field, so none seen before is resumed
        // later with its old peak.
        if (!any)
            AIRBORNE.clear();
    }

    /** Projeta o campo quem está em Gear 5, fora da forma gigante e com a passiva ligada. */
    private static boolean projecting(Player player) {
        return MinePieceBridge.isGearFifth(player)
                && !GomuGomuGigant.isGigant(player)
                && PassiveSkills.isOn(player, PassiveSkills.RUBBER_WORLD);
    }

    /** No campo a queda não causa dano. */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public static void onFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();
        // Only the server side decides fall damage.
        if (entity.m_9236_().m_5776_())
            return;
        if (entity.m_20162_())
            return;                                         // agachado: queda normal, sem salto
        if (!inField(entity.m_9236_(), entity.m_20182_()))
            return;
        event.setDamageMultiplier(0.0F);
        event.setCanceled(true);
    }

    /** Acompanha toda queda no ar; o salto sai ao tocar o chão. */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // While the flag is false nothing is tracked. A fall already under way when someone turns
        // the field on starts tracking mid-air, with the peak at that height.
        if (!anyRubberUser)
            return;
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.m_5776_())
            return;
        if (!entity.m_20096_()) {
            // A flying player's entry is dropped, so a fall after flying starts fresh from where
            // it began.
            if (entity instanceof Player player && player.m_150110_().f_35935_) {
                AIRBORNE.remove(entity);                    // voando: não é queda
                return;
            }
            Airborne state = AIRBORNE.get(entity);
            if (state == null) {
                state = new Airborne();
                // First airborne tick: the peak starts at the current height and fallSpeed starts
                // at 0.
                state.peakY = entity.m_20186_();
                AIRBORNE.put(entity, state);
            } else if (entity.m_20186_() > state.peakY) {
                state.peakY = entity.m_20186_();            // ainda subindo
            }
            // Downward velocity is negative, so it is negated. Upward motion gives negative values
            // that never beat the starting 0.
            state.fallSpeed = Math.max(state.fallSpeed, -entity.m_20184_().f_82480_);
            trackDrift(entity, state);
            return;
        }
        // Removing the entry on landing means each landing uses the state once. Later ground ticks
        // return at the null check.
        Airborne state = AIRBORNE.remove(entity);
        if (state == null)
            return;
        // Samples the landing tick's step too, since it may be the largest one.
        trackDrift(entity, state);
        double fallen = state.peakY - entity.m_20186_();
        // Both limits must pass. For example, a 1.5-block drop, or any drop whose fastest speed
        // stayed under 0.4, gets no bounce.
        if (fallen < MIN_FALL || state.fallSpeed < MIN_FALL_SPEED)
            return;

        boolean sneaking = entity.m_20162_();
        boolean field = !sneaking && inField(level, entity.m_20182_());
        // Logging happens before the field check, so gear 5 falls outside the field are recorded
        // too.
        report(entity, fallen, state.fallSpeed, sneaking, field);
        if (!field)
            return;
        bounce(entity, bounceSpeed((float) fallen), state.driftX, state.driftZ);
    }

    /** Guarda o maior deslocamento horizontal por tick durante a queda. */
    private static void trackDrift(Entity entity, Airborne state) {
        if (state.hasLast) {
            double dx = entity.m_20185_() - state.lastX;
            double dz = entity.m_20189_() - state.lastZ;
            // Compares squared lengths. A step of (0.3, 0.4), length 0.5, replaces a stored (0,
            // 0.4), length 0.4.
            if (dx * dx + dz * dz > state.driftX * state.driftX + state.driftZ * state.driftZ) {
                state.driftX = dx;
                state.driftZ = dz;
            }
        }
        state.lastX = entity.m_20185_();
        state.lastZ = entity.m_20189_();
        state.hasLast = true;
    }

    /** O salto cresce linearmente com a queda até travar no impulso máximo. */
    private static double bounceSpeed(float fallen) {
        // Example: a 16-block fall gives t = 14/28 = 0.5, so the speed is 0.55 + 0.5 × 0.65 =
        // 0.875. A 2-block fall gives 0.55, and 30 or more gives 1.2.
        float fall = Mth.m_14036_(fallen, MIN_FALL, MAX_FALL);
        double t = (fall - MIN_FALL) / (MAX_FALL - MIN_FALL);
        return BOUNCE_MIN + t * (BOUNCE_MAX - BOUNCE_MIN);
    }

    /** Lança o corpo de volta para cima e estala o som da borracha. */
    private static void bounce(Entity entity, double speed, double driftX, double driftZ) {
        // Replaces the whole velocity. Any horizontal motion other than the recorded drift is
        // discarded.
        entity.m_20334_(driftX, speed, driftZ);
        entity.f_19812_ = true;
        entity.f_19789_ = 0.0F;
        if (entity instanceof ServerPlayer player) {
            // For server players the new motion is also sent straight to their own connection, so
            // their client applies it right away.
            player.f_19864_ = true;
            player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        }
        // Strength is the bounce speed, between 0.55 and 1.2.
        squish(entity.m_9236_(), entity.m_20182_(), (float) speed);
    }

    /** Log de diagnóstico: só quem está em jogo (gear 5 ou campo), um INFO por queda. */
    private static void report(Entity entity, double fallen, double fallSpeed, boolean sneaking, boolean field) {
        if (entity instanceof Player player) {
            boolean gearFifth = MinePieceBridge.isGearFifth(player);
            // Only players in gear 5 or landing inside the field are logged, one line per
            // qualifying fall.
            if (!gearFifth && !field)
                return;
            LostCenturyMod.LOGGER.info("[borracha] queda={} velocidade={} agachado={} campo={} passiva={} gear5={}",
                    String.format("%.1f", fallen), String.format("%.2f", fallSpeed), sneaking, field,
                    PassiveSkills.isOn(player, PassiveSkills.RUBBER_WORLD), gearFifth);
        }
    }

    /**
     * Projétil que bate num bloco dentro do campo ricocheteia: o evento
     * cancelado deixa o bloco intacto, e a trajetória é refletida no ponto
     * de impacto, com um baque de borracha.
     */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        // Only block hits bounce. Entity hits proceed normally.
        if (!(event.getRayTraceResult() instanceof BlockHitResult hit))
            return;
        Projectile projectile = event.getProjectile();
        Level level = projectile.m_9236_();
        if (level.m_5776_() || !inField(level, projectile.m_20182_()))
            return;
        Vec3 motion = projectile.m_20184_();
        Vec3 normal = Vec3.m_82528_(hit.m_82434_().m_122436_());
        // Reflection r = v − 2(v·n)n, then scaled by 0.6. For v = (0, −1, 0) and n = (0, 1, 0):
        // v·n = −1, r = (0, 1, 0), and after scaling (0, 0.6, 0).
        Vec3 reflected = motion.m_82546_(normal.m_82490_(2.0D * motion.m_82526_(normal))).m_82490_(PROJECTILE_KEEP);
        // Checked after scaling, so an incoming speed under 0.15 / 0.6 = 0.25 never ricochets.
        if (reflected.m_82553_() < PROJECTILE_MIN_SPEED)
            return;                                         // lento demais para ricochetear
        event.setCanceled(true);                            // bloco intacto
        // Placed 0.1 blocks off the hit face along its normal, so the next tick starts clear of
        // the block.
        projectile.m_146884_(hit.m_82450_().m_82549_(normal.m_82490_(0.1D)));
        projectile.m_20256_(reflected);
        projectile.f_19812_ = true;
        squish(level, hit.m_82450_(), 0.4F);
    }

    /** Há alguém perto o bastante com a passiva ligada? Curto-circuita na varredura. */
    private static boolean inField(Level level, Vec3 pos) {
        // Squared comparison avoids a square root per player.
        double reach = RADIUS * RADIUS;
        for (Player player : level.m_6907_()) {
            // Distance is tested first, so projecting() runs only for players close enough.
            if (player.m_20182_().m_82557_(pos) > reach || !projecting(player))
                continue;
            return true;
        }
        return false;
    }

    /** Estala o baque de borracha com o som e as partículas de slime; mais forte conforme o impulso. */
    private static void squish(Level level, Vec3 pos, float strength) {
        if (!(level instanceof ServerLevel server))
            return;
        // Example: strength 0.4 gives volume 0.64 and pitch 1.02. Volume reaches the cap of 1 from
        // strength 1.0 on.
        float volume = Math.min(1.0F, 0.4F + strength * 0.6F);
        float pitch = 0.9F + strength * 0.3F;
        server.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12390_,
                SoundSource.PLAYERS, volume, pitch);
        server.m_8767_(ParticleTypes.f_123753_,
                pos.f_82479_, pos.f_82480_ + 0.1D, pos.f_82481_, 12,
                0.3D, 0.05D, 0.3D, 0.02D);
    }
}
