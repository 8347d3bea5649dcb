package net.mcreator.lostcentury.feature.gear5;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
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
 * The field of Rubber World: within {@link #RADIUS} of a player in gear fifth with the
 * passive on, falls do no damage, landings bounce back up in proportion to the height
 * fallen, and projectiles hitting blocks reflect at 60% of their speed.
 *
 * <p>A bounce keeps the largest horizontal movement per tick seen during the fall, so the
 * rise carries on in the direction of the fall. The fall height is measured from the
 * highest point reached since the entity last touched the ground.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class RubberWorld {

	/**
	 * Compared squared in inField: 12 × 12 = 144.
	 */
	private static final double RADIUS = 12.0d;
	/** Falls shorter than this don't bounce. */
	private static final float MIN_FALL = 2.0f;
	/** Falls from here and above bounce at the maximum speed. */
	private static final float MAX_FALL = 30.0f;
	/**
	 * Upward speed per tick given on landing, between these two bounds.
	 */
	private static final double BOUNCE_MIN = 0.55d;
	private static final double BOUNCE_MAX = 1.2d;
	/** Lowest peak downward speed during a fall that still bounces. */
	private static final double MIN_FALL_SPEED = 0.4d;
	/** Share of a projectile's speed kept after reflecting. */
	private static final double PROJECTILE_KEEP = 0.6d;
	/**
	 * When the reflected speed is below this, the impact goes ahead normally.
	 */
	private static final double PROJECTILE_MIN_SPEED = 0.15d;

	/**
	 * Per-entity state, from leaving the ground until the next landing.
	 */
	private static final class Airborne {
		double peakY;
		double fallSpeed;
		/** Where the entity was one tick ago and whether there is a sample to compare to. */
		double lastX;
		double lastZ;
		boolean hasLast;
		/** The fall's horizontal motion per tick, replayed on the rise. */
		double driftX;
		double driftZ;
	}

	/**
	 * Weak keys let an entry go once nothing else holds its entity, such as one unloaded mid-air.
	 */
	private static final Map<Entity, Airborne> AIRBORNE = new WeakHashMap<>();

	/**
	 * Is anyone currently a rubber user? Recomputed once per server tick so the per-entity
	 * hook is a single boolean read while nobody is projecting.
	 */
	private static boolean anyRubberUser;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		// With no running server the living tick hook does nothing.
		if (server == null) {
			anyRubberUser = false;
			return;
		}
		boolean any = false;
		// One projecting player is enough, so the scan stops at the first one.
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			if (projecting(player)) {
				any = true;
				break;
			}
		}
		anyRubberUser = any;
	}

	private static boolean projecting(Player player) {
		return MinePieceBridge.isGearFifth(player) && PassiveSkills.isOn(player, PassiveSkills.RUBBER_WORLD);
	}

	/**
	 * Lowest priority and also for canceled events, so the field has the last word on fall
	 * damage.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
	public static void onFall(LivingFallEvent event) {
		LivingEntity entity = event.getEntity();
		if (entity.m_9236_().m_5776_())
			return;
		// Sneaking opts out of the field.
		if (entity.m_20162_())
			return;
		if (!inField(entity.m_9236_(), entity.m_20182_()))
			return;
		// Inside the field falls do no damage.
		event.setDamageMultiplier(0.0f);
		// Lowest priority and receiveCanceled make this the last word on fall damage. Both the
		// zero multiplier and the cancel are set.
		event.setCanceled(true);
	}

	/**
	 * Tracks each entity's fall tick by tick while airborne and bounces it on landing
	 * inside the field.
	 */
	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		// No tracking happens while nobody projects. A fall already under way starts its peak at
		// the first tick that is tracked.
		if (!anyRubberUser)
			return;
		LivingEntity entity = event.getEntity();
		Level level = entity.m_9236_();
		if (level.m_5776_())
			return;

		if (!entity.m_20096_()) {
			// Flying players aren't falling; drop any tracked state.
			if (entity instanceof Player player && player.m_150110_().f_35935_) {
				AIRBORNE.remove(entity);
				return;
			}
			Airborne state = AIRBORNE.get(entity);
			if (state == null) {
				state = new Airborne();
				state.peakY = entity.m_20186_();
				AIRBORNE.put(entity, state);
			} else if (entity.m_20186_() > state.peakY) {
				// Went up mid-air: keep the highest point as the start of the fall.
				state.peakY = entity.m_20186_();
			}
			// Downward motion is negative, so it is negated. A y motion of -0.8 is stored as 0.8,
			// and the largest value seen is kept.
			state.fallSpeed = Math.max(state.fallSpeed, -entity.m_20184_().f_82480_);
			trackDrift(entity, state);
			return;
		}
		// On the ground.
		Airborne state = AIRBORNE.remove(entity);
		if (state == null)
			return;
		// The landing tick's step also counts toward the drift.
		trackDrift(entity, state);
		double fallen = state.peakY - entity.m_20186_();
		// Both tests must pass. A 2.5-block drop at 0.3 peak speed does not bounce.
		if (fallen < MIN_FALL || state.fallSpeed < MIN_FALL_SPEED)
			return; // a step, a walk, a hop down an uneven path

		// Sneaking on landing skips the bounce.
		boolean sneaking = entity.m_20162_();
		// The field is tested where the entity lands, not where the fall began.
		boolean field = !sneaking && inField(level, entity.m_20182_());
		report(entity, fallen, state.fallSpeed, sneaking, field);
		if (!field)
			return;
		bounce(entity, bounceSpeed((float) fallen), state.driftX, state.driftZ);
	}

	private static void trackDrift(Entity entity, Airborne state) {
		if (state.hasLast) {
			double dx = entity.m_20185_() - state.lastX;
			double dz = entity.m_20189_() - state.lastZ;
			// Squared lengths are compared, and the largest step is kept. For steps (0.3, 0) then
			// (0.1, 0.1), 0.09 beats 0.02, so the first stays.
			if (dx * dx + dz * dz > state.driftX * state.driftX + state.driftZ * state.driftZ) {
				state.driftX = dx;
				state.driftZ = dz;
			}
		}
		state.lastX = entity.m_20185_();
		state.lastZ = entity.m_20189_();
		state.hasLast = true;
	}

	/** Logs a player's landing when they are in gear fifth or landed inside the field. */
	private static void report(Entity entity, double fallen, double fallSpeed, boolean sneaking, boolean field) {
		if (entity instanceof Player player) {
			boolean gearFifth = MinePieceBridge.isGearFifth(player);
			if (!gearFifth && !field)
				return; // only players in gear fifth or inside the field are of interest
			boolean passive = PassiveSkills.isOn(player, PassiveSkills.RUBBER_WORLD);
			LostCenturyMod.LOGGER.info(
					"[borracha] queda={} velocidade={} agachado={} campo={} passiva={} gear5={}",
					String.format("%.1f", fallen), String.format("%.2f", fallSpeed),
					sneaking, field, passive, gearFifth);
		}
	}

	/**
	 * Linear from {@link #BOUNCE_MIN} at {@link #MIN_FALL} to {@link #BOUNCE_MAX} at
	 * {@link #MAX_FALL} and above.
	 */
	private static double bounceSpeed(float fallen) {
		float fall = Mth.m_14036_(fallen, MIN_FALL, MAX_FALL);
		// A fall of 16 gives t = 14 / 28 = 0.5, so the speed is 0.55 + 0.5 × 0.65 = 0.875. Falls
		// of 30 and above clamp to 1.2.
		double t = (fall - MIN_FALL) / (MAX_FALL - MIN_FALL);
		return BOUNCE_MIN + t * (BOUNCE_MAX - BOUNCE_MIN);
	}

	private static void bounce(Entity entity, double speed, double driftX, double driftZ) {
		entity.m_20334_(driftX, speed, driftZ);
		entity.f_19812_ = true;
		// Reset the accumulated fall distance.
		entity.f_19789_ = 0.0f;
		// Players also get the new motion sent straight to their connection as a packet.
		if (entity instanceof ServerPlayer player) {
			player.f_19864_ = true;
			player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
		}
		squish(entity.m_9236_(), entity.m_20182_(), (float) speed);
	}

	/**
	 * Projectiles hitting a block inside the field reflect off it at 60% of their speed.
	 */
	@SubscribeEvent
	public static void onProjectileImpact(ProjectileImpactEvent event) {
		if (!(event.getRayTraceResult() instanceof BlockHitResult hit))
			return;
		Projectile projectile = event.getProjectile();
		Level level = projectile.m_9236_();
		if (level.m_5776_() || !inField(level, projectile.m_20182_()))
			return;

		Vec3 motion = projectile.m_20184_();
		Vec3 normal = Vec3.m_82528_(hit.m_82434_().m_122436_());
		// Mirrors the motion off the face: r = v − 2(v·n)n, then scaled by 0.6. Falling at (0, −1,
		// 0) onto a floor gives (0, 0.6, 0).
		Vec3 reflected = motion.m_82546_(normal.m_82490_(2.0d * motion.m_82526_(normal))).m_82490_(PROJECTILE_KEEP);
		if (reflected.m_82553_() < PROJECTILE_MIN_SPEED)
			return; // too slow left to read as a bounce

		event.setCanceled(true);
		Vec3 impact = hit.m_82450_();
		// Moved 0.1 out along the face normal, so it does not continue from the block surface.
		projectile.m_146884_(impact.m_82549_(normal.m_82490_(0.1d)));
		projectile.m_20256_(reflected);
		projectile.f_19812_ = true;
		squish(level, impact, 0.4f);
	}

	/** True when a rubber user is within the radius of the position. */
	private static boolean inField(Level level, Vec3 pos) {
		double reach = RADIUS * RADIUS;
		// Only players in the same level count. A player exactly 12 away is still inside.
		for (Player player : level.m_6907_()) {
			if (player.m_20182_().m_82557_(pos) > reach)
				continue;
			if (!projecting(player))
				continue;
			return true;
		}
		return false;
	}

	/** Slime sound and particles at the position, louder and higher with strength. */
	private static void squish(Level level, Vec3 pos, float strength) {
		if (!(level instanceof ServerLevel server))
			return;
		// Bounce strengths of 0.55 to 1.2 give a volume of 0.73 that caps at 1.0, and a pitch of
		// 1.065 to 1.26. A projectile's 0.4 gives volume 0.64 and pitch 1.02.
		float volume = Math.min(1.0f, 0.4f + strength * 0.6f);
		float pitch = 0.9f + strength * 0.3f;
		server.m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, SoundEvents.f_12390_, SoundSource.PLAYERS, volume, pitch);
		server.m_8767_(ParticleTypes.f_123753_, pos.f_82479_, pos.f_82480_ + 0.1d, pos.f_82481_,
				12, 0.3d, 0.05d, 0.3d, 0.02d);
	}
}
