package net.mcreator.lostcentury.feature.character;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.fruit.GigantScale;
import net.mcreator.minepiece.init.MinepieceModEntities;
import net.mcreator.minepiece.procedures.AttackStrongPunchProcedure;
import net.mcreator.minepiece.procedures.BlockDestroyAllDirectionProcedure;
import net.mcreator.minepiece.procedures.DamageFixProcedure;
import net.mcreator.minepiece.procedures.SetSummonedEntityProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

/**
 * Shared helpers for character skills: targeting, damage, terrain breaking,
 * knockback, visuals and the holding pose.
 *
 * <p>{@link #punch} and {@link #prepare} hand the strike to MinePiece's own
 * procedures; the other helpers act directly.
 */
public final class Strikes {

	/**
	 * This key in the caster's persistent data is shared by hold and holding.
	 */
	private static final String NBT_HOLDING = "lostcentury_holding";

	private Strikes() {
	}

	// --- Targeting ---------------------------------------------------------

	/** All valid targets whose centre lies within {@code radius} of {@code center}. */
	public static List<LivingEntity> around(LivingEntity player, Vec3 center, double radius) {
		List<LivingEntity> result = new ArrayList<>();
		// The cube query is a cheap pre-filter; the distance check below trims it to a sphere.
		AABB box = new AABB(center.m_82492_(radius, radius, radius), center.m_82520_(radius, radius, radius));
		for (LivingEntity entity : player.m_9236_().m_45976_(LivingEntity.class, box)) {
			// The caster and dead entities are never targets.
			if (entity == player || !entity.m_6084_()) continue;
			// Distance is taken from the entity's position, not its bounding-box centre.
			if (entity.m_20182_().m_82554_(center) > radius) continue;
			if (!allowed(player, entity)) continue;
			result.add(entity);
		}
		return result;
	}

	/** Targets within {@code reach} blocks inside a forward cone of half-angle {@code degrees}. */
	public static List<LivingEntity> cone(LivingEntity player, double reach, double degrees) {
		Vec3 origin = player.m_146892_();
		Vec3 look = player.m_20154_().m_82541_();
		// Dot-product threshold: 25° gives about 0.906 and 55° about 0.574.
		double minDot = Math.cos(Math.toRadians(degrees));
		List<LivingEntity> result = new ArrayList<>();
		// Candidates are gathered around the caster's feet, but the angle is measured from the
		// eyes to each box centre.
		for (LivingEntity entity : around(player, player.m_20182_(), reach)) {
			Vec3 toEntity = entity.m_20191_().m_82399_().m_82546_(origin);
			// A target at the eye point has no direction to normalise, so it always counts as
			// inside the cone.
			if (toEntity.m_82556_() < 1.0e-4) {
				result.add(entity);
				continue;
			}
			if (look.m_82526_(toEntity.m_82541_()) >= minDot) result.add(entity);
		}
		return result;
	}

	/**
	 * A player may only be targeted by another player when MinePiece allows the
	 * two to fight. Every other combination qualifies.
	 */
	public static boolean allowed(LivingEntity player, LivingEntity entity) {
		// Only player-versus-player needs MinePiece's permission; any other pairing is always
		// allowed.
		if (!(entity instanceof Player defender) || !(player instanceof Player attacker)) return true;
		return MinePieceBridge.canFight(attacker, defender);
	}

	/** Whether techniques may reshape the terrain, per the game rule. */
	public static boolean canBreak(Level level) {
		return level.m_46469_().m_46207_(GameRules.f_46132_);
	}

	/** Demolishes blocks around {@code at} through MinePiece's block destruction procedure. */
	public static void breakTerrain(LivingEntity player, Vec3 at, double range, double hardness) {
		// These keys overwrite any block values prepare stored earlier; the procedure reads them
		// from the caster.
		CompoundTag data = player.getPersistentData();
		data.m_128347_("BlockRange", range);
		data.m_128347_("BlockDamage", hardness);
		BlockDestroyAllDirectionProcedure.execute(player.m_9236_(), at.f_82479_, at.f_82480_, at.f_82481_, player);
	}

	// --- Damage ------------------------------------------------------------

	/** Deals {@code damage} to {@code target} as technique damage through MinePiece. */
	public static void hit(LivingEntity player, LivingEntity target, double damage) {
		MinePieceBridge.techniqueDamage(player, target, damage);
	}

	// --- Delegating strikes (Haki math stays in MinePiece) ------------------

	/**
	 * Sets up the strike's values and runs MinePiece's
	 * {@code AttackStrongPunchProcedure} from the caster's position.
	 */
	public static void punch(LivingEntity player, double damage, double range, double knockback,
			double blockRange, double blockDamage) {
		prepare(player, damage, range, knockback, blockRange, blockDamage);
		AttackStrongPunchProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
	}

	/**
	 * Writes a strike's values into the caster's persistent data for MinePiece's
	 * procedures, without swinging.
	 */
	public static void prepare(LivingEntity player, double damage, double range, double knockback,
			double blockRange, double blockDamage) {
		CompoundTag data = player.getPersistentData();
		data.m_128379_("attack", false);
		data.m_128347_("Damage", damage);
		// This runs right after Damage is stored, so it sees this strike's value before the
		// remaining keys are written.
		DamageFixProcedure.execute(player);
		data.m_128347_("Range", range);
		data.m_128347_("knockback", knockback);
		data.m_128347_("BlockRange", blockRange);
		data.m_128347_("BlockDamage", blockDamage);
	}

	/** Shoves {@code target} directly away from {@code origin}. */
	public static void launch(LivingEntity target, Vec3 origin, double strength, double lift) {
		Vec3 away = target.m_20182_().m_82546_(origin);
		// A target at the origin has no away direction, so it is pushed along +Z.
		if (away.m_82556_() < 1.0e-4) away = new Vec3(0, 0, 1);
		Vec3 direction = away.m_82541_();
		// Motion is replaced, not added. Horizontal speed is scaled by strength, and vertical
		// speed is set straight to lift.
		target.m_20334_(direction.f_82479_ * strength, lift, direction.f_82481_ * strength);
		// Marks the motion change so it is synced to clients.
		target.f_19864_ = true;
		// Players also receive an explicit motion packet, so their own client applies the push.
		if (target instanceof ServerPlayer player)
			player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
	}


	// --- Visuals -----------------------------------------------------------

	public static void particles(ServerLevel level, ParticleOptions type, Vec3 center, int count, double spread, double speed) {
		// The same spread is used on all three axes.
		level.m_8767_(type, center.f_82479_, center.f_82480_, center.f_82481_, count, spread, spread, spread, speed);
	}

	/** Ring of particles in the XZ plane around {@code center}. */
	public static void ring(ServerLevel level, ParticleOptions type, Vec3 center, double radius, int points) {
		for (int i = 0; i < points; i++) {
			// Points are evenly spaced; 70 points lie about 5.14° apart, and 0 points draw
			// nothing.
			double angle = Math.PI * 2 * i / points;
			level.m_8767_(type, center.f_82479_ + Math.cos(angle) * radius, center.f_82480_,
					center.f_82481_ + Math.sin(angle) * radius, 1, 0, 0, 0, 0);
		}
	}

	/**
	 * Spawns one slash entity: a projectile slash when {@code travels} is set,
	 * otherwise a stationary one. It is marked as the caster's summon and removed
	 * after {@code lifeTicks}.
	 *
	 * @param scale 1.0 leaves the slash entity at its base size; anything else
	 *        resizes it through Pehkui.
	 */
	public static Entity slash(LivingEntity player, Vec3 at, boolean travels, int lifeTicks, float scale) {
		// Returns null off the server; callers must handle that.
		if (!(player.m_9236_() instanceof ServerLevel level)) return null;
		EntityType<?> type = travels
				? MinepieceModEntities.PROJECTILE_SLASH.get()
				: MinepieceModEntities.ENTITY_SLASH.get();
		Entity slash = type.m_20615_(level);
		if (slash == null) return null;
		slash.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, player.m_146908_(), player.m_146909_());
		slash.m_20242_(true);
		slash.m_20225_(true);
		slash.m_20331_(true);
		// A slash is a visual, not an actor: it has no AI.
		if (slash instanceof Mob mob)
			mob.m_21557_(true);
		level.m_7967_(slash);
		SetSummonedEntityProcedure.execute(player, slash);
		// Exact float comparison: only 1.0 itself skips resizing.
		if (scale != 1.0f && ModList.get().isLoaded("pehkui"))
			GigantScale.to(slash, scale, 0);
		// Removal is scheduled even if the slash ends sooner.
		LostCenturyMod.queueServerWork(lifeTicks, slash::m_146870_);
		return slash;
	}

	public static void sound(LivingEntity source, SoundEvent sound, float volume, float pitch) {
		// A null player means everyone nearby hears it, the caster included.
		source.m_9236_().m_5594_(null, source.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch);
	}

	// --- Holding pose ------------------------------------------------------

	/** Whether this caster is mid-technique and must not chain another. */
	public static boolean holding(LivingEntity player) {
		// A missing key reads as false, so a fresh caster is never holding.
		return player.getPersistentData().m_128471_(NBT_HOLDING);
	}

	/**
	 * Locks the caster for {@code ticks} (so the technique animation plays
	 * out) and frees them afterwards.
	 */
	public static void hold(LivingEntity player, int ticks) {
		// A second hold before the first expires does not extend it; the earlier queued clear
		// still fires on time.
		player.getPersistentData().m_128379_(NBT_HOLDING, true);
		LostCenturyMod.queueServerWork(ticks, () -> {
			player.getPersistentData().m_128379_(NBT_HOLDING, false);
			// The technique is ended only after the flag is cleared.
			MinePieceBridge.endTechnique(player);
		});
	}
}
