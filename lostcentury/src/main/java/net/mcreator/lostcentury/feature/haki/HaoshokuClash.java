package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Clash of two Haoshoku (Conqueror's Haki) wielders. When two entities with a will have both used
 * Haoshoku recently and stand near each other, they are stamped with a cooldown, the clash effects
 * play, and the pair is handed to {@link net.mcreator.lostcentury.feature.clash.ClashDuel}.
 * A Haoshoku discharge spawning next to its user also cracks the ground around that user.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuClash {

	private static final double RANGE = 12.0;                // search radius for a rival
	private static final int COOLDOWN = 1800;                // clash cooldown in ticks, stored on each fighter
	private static final double AWE_RADIUS = 16.0;           // radius of the awe effect
	private static final int AWE_IMMUNE_LEVEL = 1;           // Haoshoku L1 users are immune
	private static final int MAX_BOLTS = 12;                 // cap on the lightning storm
	private static final double BOLT_MIN_DISTANCE = 6.0;     // bolts land 6-18 blocks from the clash point
	private static final double BOLT_MAX_DISTANCE = 18.0; 
	private static final String NBT_LAST_CLASH = "lostcentury_last_clash";
	private static final String NBT_LAST_USE = "lostcentury_haoshoku_used";
	// Minimum Haoshoku level at which a discharge cracks the ground.
	private static final int CRACK_LEVEL = 9;

	private static final int USE_WINDOW = 200;               // ticks after a Haoshoku use during which it counts as recent

	private static final double CRACK_RADIUS = 2.5;          // blast size at CRACK_LEVEL (+0.5 per level above)
	private static final double CRACK_HARDNESS = 4.0;        // hardness passed to Strikes.breakTerrain
	private static final double CRACK_INNER = 5.0;           // spheres orbit this far out from the user
	private static final int CRACK_POINTS = 12;              // ring of craters around the user
	private static final int SCAN_EVERY = 10;                // half-second scan

	@SubscribeEvent
	public static void onDischargeSpawn(EntityJoinLevelEvent event) {
		if (event.getLevel().m_5776_()) return;
		Entity shot = event.getEntity();
		if (!MinePieceBridge.HAOSHOKU_DISCHARGE.equals(ForgeRegistries.ENTITY_TYPES.getKey(shot.m_6095_()))) return;
		// The user is the nearest Haoshoku wielder whose box touches the discharge.
		var candidates = shot.m_9236_().m_6443_(LivingEntity.class, shot.m_20191_().m_82400_(0.5),
			e -> MinePieceBridge.isHaoshokuOn(e) && hasWill(e));
		LivingEntity user = null;
		double best = Double.MAX_VALUE;
		for (LivingEntity e : candidates) {
			// A candidate must pass both boxes: it was found within 0.5 of the discharge, and its
			// own box grown by 1.0 must also overlap the discharge.
			if (!e.m_20191_().m_82400_(1.0).m_82381_(shot.m_20191_())) continue;
			double d = e.m_20238_(shot.m_20182_());
			if (d < best) { best = d; user = e; }
		}
		if (user == null) return;
		// Record the use and crack the ground around the user.
		user.getPersistentData().m_128356_(NBT_LAST_USE, user.m_9236_().m_46467_());
		crack(user);
	}

	// Players always have a will; mobs only while their AI is on.
	private static boolean hasWill(LivingEntity e) {
		if (e instanceof Player) return true;
		return e instanceof Mob m && !m.m_21525_();
	}

	// Crack the ground around the user, scaled by their Haoshoku level, if the game rule allows it.
	private static void crack(LivingEntity user) {
		if (!(user.m_9236_() instanceof ServerLevel sl)) return;
		if (!sl.m_46469_().m_46207_(net.minecraft.world.level.GameRules.f_46132_)) return;
		int level = MinePieceBridge.haoshokuLevel(user);
		if (level < CRACK_LEVEL) return;
		// The sphere radius grows 0.5 per level, so level 9 gives 2.5 and level 11 gives 3.5.
		double radius = CRACK_RADIUS + (level - CRACK_LEVEL) * 0.5;
		// A ring of spheres around the user, the centre left open.
		double ring = CRACK_INNER + radius;
		for (int i = 0; i < CRACK_POINTS; i++) {
			// Twelve points are spaced 30 degrees apart.
			double a = 2.0 * Math.PI * i / CRACK_POINTS;
			net.mcreator.lostcentury.feature.character.Strikes.breakTerrain(user,
				user.m_20182_().m_82520_(Math.cos(a) * ring, 0.0, Math.sin(a) * ring),
				radius, CRACK_HARDNESS);
		}
	}

	// Whether the entity used Haoshoku within the last USE_WINDOW ticks.
	private static boolean usedRecently(LivingEntity e) {
		long used = e.getPersistentData().m_128454_(NBT_LAST_USE);
		// A stored time of 0 or less counts as never used. The window is inclusive: a use at tick
		// 1000 still counts at tick 1200.
		return used > 0 && e.m_9236_().m_46467_() - used <= USE_WINDOW;
	}

	private HaoshokuClash() {}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END) return;
		if (!(event.player instanceof ServerPlayer player)) return;
		// With SCAN_EVERY at 10, one use stays visible to about 20 scans within USE_WINDOW.
		if (player.f_19797_ % SCAN_EVERY != 0) return;
		// Only a recent, deliberate Haoshoku use off cooldown can open a clash.
		if (!usedRecently(player)) return;
		if (!MinePieceBridge.isHaoshokuDeliberate(player)) return;
		// Both sides must be off cooldown. Because clash stamps both fighters, the rival's own
		// scan cannot reopen the same pair.
		if (onCooldown(player)) return;
		AABB box = player.m_20191_().m_82400_(RANGE);
		for (LivingEntity other : player.m_9236_().m_6443_(LivingEntity.class, box, e ->
			e != player && e.m_6084_() && hasWill(e) && usedRecently(e))) {
			// Skip anyone still on cooldown.
			if (onCooldown(other)) continue;
			// A player rival must be someone this player is allowed to fight.
			if (other instanceof Player op && !MinePieceBridge.canFight(player, op)) continue;
			clash(player, other);
			// Only the first qualifying rival clashes on a scan. The order is whatever the entity
			// query returns.
			return;
		}
	}

	private static boolean onCooldown(LivingEntity e) {
		return cooldownLeft(e) > 0;
	}

	/** Ticks left on an entity's clash cooldown, 0 if ready. */
	public static int cooldownLeft(LivingEntity e) {
		long last = e.getPersistentData().m_128454_(NBT_LAST_CLASH);
		if (last <= 0) return 0;
		long elapsed = e.m_9236_().m_46467_() - last;
		// The result stays below COOLDOWN here, so the int cast cannot overflow. Example: a clash
		// at 5000, checked at 5600, leaves 1200 ticks; from 6800 on it returns 0.
		return elapsed >= COOLDOWN ? 0 : (int) (COOLDOWN - elapsed);
	}

	// Stamp an entity with the current clash time.
	private static void markClashed(LivingEntity e) {
		e.getPersistentData().m_128356_(NBT_LAST_CLASH, e.m_9236_().m_46467_());
	}

	// Start a clash between two players right away, without the usual use and cooldown checks.
	public static void force(Player a, Player b) {
		if (a == null || b == null || a == b) return;
		// This skips the recent-use, deliberate, canFight and cooldown checks, but clash still
		// stamps the cooldown on both players.
		clash(a, b);
	}

	private static void clash(LivingEntity a, LivingEntity b) {
		// Both fighters are stamped before any effects or duel start.
		markClashed(a);
		markClashed(b);
		int levelA = power(a);
		int levelB = power(b);
		// Play the effects at the midpoint, then hand the pair to the shared ClashDuel contest.
		Vec3 centre = a.m_20182_().m_82549_(b.m_20182_()).m_82490_(0.5).m_82520_(0.0, a.m_20206_() * 0.6, 0.0);
		// All effects scale with the stronger fighter's level.
		effects(a, b, centre, Math.max(levelA, levelB));
		net.mcreator.lostcentury.feature.clash.ClashDuel.start(a, b,
			net.mcreator.lostcentury.feature.clash.ClashDuel.Kind.WILL, true);
	}

	// --- clash effects ---------------------------------

	private static void effects(LivingEntity a, LivingEntity b, Vec3 centre, int level) {
		if (!(a.m_9236_() instanceof ServerLevel sl)) return;
		arcs(sl, a, b, centre);
		shockwave(sl, centre, level);
		// Awe is skipped when the game rule makes clashes visual only.
		if (!net.mcreator.lostcentury.LostCenturyGameRules.clashVisualOnly(sl)) awe(sl, centre, level);
		storm(sl, centre, level);
		sl.m_6263_(null, centre.f_82479_, centre.f_82480_, centre.f_82481_,
			net.minecraft.sounds.SoundEvents.f_12090_, net.minecraft.sounds.SoundSource.PLAYERS, 2.0f, 0.6f);
	}

	// Visual-only lightning bolts around the clash point, more with a higher level, up to MAX_BOLTS.
	private static void storm(ServerLevel sl, Vec3 centre, int level) {
		// Level 3 gives 7 bolts; level 8 or higher hits the cap of 12.
		int bolts = Math.min(MAX_BOLTS, 4 + level);
		for (int i = 0; i < bolts; i++) {
			// The angles are evenly spaced, each nudged by up to 0.4 radians.
			double ang = 2.0 * Math.PI * i / bolts + sl.f_46441_.m_188500_() * 0.4;
			double dist = BOLT_MIN_DISTANCE + sl.f_46441_.m_188500_() * (BOLT_MAX_DISTANCE - BOLT_MIN_DISTANCE);
			double ox = centre.f_82479_ + Math.cos(ang) * dist;
			double oz = centre.f_82481_ + Math.sin(ang) * dist;
			// Spawn the bolt ON the surface at each offset column.
			BlockPos surface = sl.m_5452_(Heightmap.Types.MOTION_BLOCKING,
				BlockPos.m_274561_(ox, centre.f_82480_, oz));
			net.minecraft.world.entity.LightningBolt bolt = net.minecraft.world.entity.EntityType.f_20465_.m_20615_(sl);
			// If creation fails, the rest of the storm is skipped, not just this bolt.
			if (bolt == null) return;
			bolt.m_20219_(Vec3.m_82539_(surface));
			bolt.m_20874_(true);
			sl.m_7967_(bolt);
		}
	}

	private static int power(LivingEntity e) {
		return MinePieceBridge.haoshokuLevel(e);
	}

	// Two black arcs from each clashing fighter to the collision point.
	private static void arcs(ServerLevel sl, LivingEntity a, LivingEntity b, Vec3 centre) {
		arc(sl, chest(a), centre);
		arc(sl, chest(b), centre);
	}

	private static Vec3 chest(LivingEntity e) {
		return e.m_20182_().m_82520_(0.0, e.m_20206_() * 0.6, 0.0);
	}

	private static void arc(ServerLevel sl, Vec3 from, Vec3 to) {
		// There are three steps per block, with at least 6. A 4-block arc gives 12 steps and 13
		// particles. The last particle sits exactly on the centre because its spread is 0.
		int steps = (int) Math.max(6, from.m_82554_(to) * 3);
		for (int i = 0; i <= steps; i++) {
			double t = (double) i / steps;
			Vec3 p = from.m_165921_(to, t);
			double spread = 0.35 * (1.0 - t);                 // widest at the fighter, narrowing toward the centre
			sl.m_8767_(
				net.mcreator.minepiece.init.MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
				p.f_82479_ + (sl.f_46441_.m_188500_() - 0.5) * spread,
				p.f_82480_ + (sl.f_46441_.m_188500_() - 0.5) * spread,
				p.f_82481_ + (sl.f_46441_.m_188500_() - 0.5) * spread,
				1, 0.0, 0.0, 0.0, 0.0);
		}
	}

	private static void shockwave(ServerLevel sl, Vec3 centre, int level) {
		// Level 0 gives radius 1.5 with 12 points. Level 10 gives radius 4.5 with 36 points, about
		// 8 points per block of radius.
		double radius = 1.5 + level * 0.3;
		int points = (int) (radius * 8);
		for (int i = 0; i < points; i++) {
			double a = 2.0 * Math.PI * i / points;
			sl.m_8767_(
				net.mcreator.minepiece.init.MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(),
				centre.f_82479_ + Math.cos(a) * radius, centre.f_82480_, centre.f_82481_ + Math.sin(a) * radius,
				1, Math.cos(a) * 0.2, 0.05, Math.sin(a) * 0.2, 0.3);
		}
		sl.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123747_, centre.f_82479_, centre.f_82480_, centre.f_82481_,
			1, 0.0, 0.0, 0.0, 0.0);
	}

	// Everyone nearby below AWE_IMMUNE_LEVEL in Haoshoku is slowed and dazed.
	private static void awe(ServerLevel sl, Vec3 centre, int level) {
		// The search area is a cube reaching 16 blocks from the centre on each axis, not a sphere.
		AABB box = new AABB(centre, centre).m_82400_(AWE_RADIUS);
		for (LivingEntity witness : sl.m_6443_(LivingEntity.class, box, LivingEntity::m_6084_)) {
			// The fighters fall inside this box too, but they are spared whenever their level
			// reaches AWE_IMMUNE_LEVEL.
			if (MinePieceBridge.haoshokuLevel(witness) >= AWE_IMMUNE_LEVEL) continue;
			// The slowness lasts 40 ticks plus 5 per level, so level 10 gives 90 ticks.
			witness.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
				net.minecraft.world.effect.MobEffects.f_19597_, 40 + level * 5, 1, false, true)); //slowness 2
			witness.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
				net.minecraft.world.effect.MobEffects.f_19604_, 60, 0, false, false));            //nausea
		}
	}
}
