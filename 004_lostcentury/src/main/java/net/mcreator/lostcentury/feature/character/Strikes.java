package net.mcreator.lostcentury.feature.character;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.procedures.AttackStrongPunchProcedure;
import net.mcreator.minepiece.procedures.BlockDestroyAllDirectionProcedure;
import net.mcreator.minepiece.procedures.DamageFixProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * One place for the plumbing every move needs.
 *
 * <p>Target selection, damage and block breaking routed through MinePiece,
 * knockback, particles and sound.  A handler states what it does and
 * nothing else.
 */
public final class Strikes {

	/** NBT flag marking a move as still held. */
	private static final String NBT_HOLDING = "lostcentury_holding";

	private Strikes() {
	}

	/** The living entities near a point, excluding the caster. */
	public static List<LivingEntity> around(ServerPlayer caster, Vec3 center, double range) {
		List<LivingEntity> found = new ArrayList<>();
		// The box only narrows the search. The distance test below trims its corners, so the
		// result is a sphere of radius range around center.
		AABB box = new AABB(center.m_82492_(range, range, range), center.m_82520_(range, range, range));

		for (LivingEntity candidate : caster.m_9236_().m_45976_(LivingEntity.class, box)) {
			// The caster is never its own target.
			if (candidate == caster)
				continue;
			if (!candidate.m_6084_())
				continue;
			if (candidate.m_20182_().m_82554_(center) > range)
				continue;
			// Player targets pass only when MinePiece allows the fight. Every other living entity
			// passes.
			if (!allowed(caster, candidate))
				continue;
			found.add(candidate);
		}
		return found;
	}

	/** Targets in a cone ahead of the caster. */
	public static List<LivingEntity> cone(ServerPlayer caster, double range, double halfAngleDegrees) {
		Vec3 eye = caster.m_146892_();
		Vec3 look = caster.m_20154_().m_82541_();
		// The look is unit length, so its dot product with a unit direction is the cosine of the
		// angle between them. For a half-angle of 20°, cosLimit ≈ 0.940.
		double cosLimit = Math.cos(Math.toRadians(halfAngleDegrees));

		List<LivingEntity> found = new ArrayList<>();
		// Candidates are gathered around the caster's position, but the angle is measured from the
		// eye to each target's box center.
		for (LivingEntity candidate : around(caster, caster.m_20182_(), range)) {
			Vec3 toTarget = candidate.m_20191_().m_82399_().m_82546_(eye);
			// A target centered at the eye has no direction to normalise, so it counts as inside
			// the cone.
			if (toTarget.m_82556_() < 1.0E-4) {
				found.add(candidate);
				continue;
			}
			if (look.m_82526_(toTarget.m_82541_()) >= cosLimit)
				found.add(candidate);
		}
		return found;
	}

	/**
	 * Whether a move is allowed to harm this target.
	 *
	 * <p>Players only when MinePiece allows the fight; other entities always.
	 */
	public static boolean allowed(ServerPlayer caster, LivingEntity target) {
		if (target instanceof Player other) {
			return MinePieceBridge.canFight(caster, other);
		}
		return true;
	}

	/** Whether the level's block-breaking is permitted at all right now. */
	public static boolean canBreak(Level level) {
		// Reads one game rule. breakTerrain and punch do not check it themselves, so callers must.
		return level.m_46469_().m_46207_(GameRules.f_46132_);
	}

	/** Break terrain around a point through MinePiece's block procedure. */
	public static void breakTerrain(ServerPlayer caster, Vec3 at, double range, double hardness) {
		// These keys are the same ones prepare writes, so this overwrites whatever a previous
		// prepare left for block breaking.
		CompoundTag data = caster.getPersistentData();
		data.m_128347_("BlockRange", range);
		data.m_128347_("BlockDamage", hardness);
		BlockDestroyAllDirectionProcedure.execute(caster.m_9236_(), at.f_82479_, at.f_82480_, at.f_82481_, caster);
	}

	/** Deal one hit through MinePiece as technique damage. */
	public static void hit(ServerPlayer caster, LivingEntity target, double damage) {
		MinePieceBridge.techniqueDamage(caster, target, damage);
	}

	/** Set the strike NBT and run MinePiece's strong punch procedure. */
	public static void punch(ServerPlayer caster, double damage, double range, double knockback,
			double blockRange, double blockDamage) {
		// The procedure reads its values from the caster's NBT, so prepare has to run first.
		prepare(caster, damage, range, knockback, blockRange, blockDamage);
		AttackStrongPunchProcedure.execute(
				caster.m_9236_(), caster.m_20185_(), caster.m_20186_(), caster.m_20189_(), caster);
	}

	/** Set the NBT a MinePiece strike procedure reads, without firing it. */
	public static void prepare(ServerPlayer caster, double damage, double range, double knockback,
			double blockRange, double blockDamage) {
		CompoundTag data = caster.getPersistentData();
		data.m_128379_("attack", false);
		data.m_128347_("Damage", damage);
		// Runs after Damage is written, so the new value is already in place when it is called.
		DamageFixProcedure.execute(caster);
		data.m_128347_("Range", range);
		data.m_128347_("knockback", knockback);
		data.m_128347_("BlockRange", blockRange);
		data.m_128347_("BlockDamage", blockDamage);
	}

	/** Send a target flying away from a point. */
	public static void launch(LivingEntity target, Vec3 from, double strength, double lift) {
		Vec3 away = target.m_20182_().m_82546_(from);
		// Target and source share a point: push along +Z instead of normalising a zero vector.
		if (away.m_82556_() < 1.0E-4)
			away = new Vec3(0, 0, 1);
		Vec3 direction = away.m_82541_();

		// Only x and z are scaled by strength. The vertical part of the direction is dropped and
		// lift is used as is. For example, direction (0.6, 0, 0.8), strength 2 and lift 0.5 give
		// (1.2, 0.5, 1.6). A target straight above from gets only lift.
		target.m_20334_(direction.f_82479_ * strength, lift, direction.f_82481_ * strength);
		target.f_19864_ = true;

		// A player's own client drives its movement, so the new motion is also sent straight to
		// that player.
		if (target instanceof ServerPlayer victim)
			victim.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(victim));
	}

	/** Spawn particles around a point. */
	public static void particles(ServerLevel level, ParticleOptions particle, Vec3 at, int count,
			double spread, double speed) {
		level.m_8767_(particle, at.f_82479_, at.f_82480_, at.f_82481_, count, spread, spread, spread, speed);
	}

	/** A ring of particles, e.g. for a shockwave or a slash. */
	public static void ring(ServerLevel level, ParticleOptions particle, Vec3 center, double radius, int points) {
		for (int i = 0; i < points; i++) {
			// Evenly spaced: 8 points step 45° apart. With 0 points the loop never runs, so there
			// is no division by zero.
			double angle = (Math.PI * 2 * i) / points;
			level.m_8767_(particle,
					center.f_82479_ + Math.cos(angle) * radius, center.f_82480_, center.f_82481_ + Math.sin(angle) * radius,
					1, 0, 0, 0, 0.0);
		}
	}

	/** Play a sound at the caster. */
	public static void sound(ServerPlayer caster, SoundEvent sound, float volume, float pitch) {
		Level level = caster.m_9236_();
		// With no excluded player, the caster hears the sound too.
		level.m_5594_(null, caster.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch);
	}

	/** Whether the caster is still committed to a held move. */
	public static boolean holding(ServerPlayer caster) {
		return caster.getPersistentData().m_128471_(NBT_HOLDING);
	}

	/** Mark a move as held for a few ticks, then end the technique. */
	public static void hold(ServerPlayer caster, int ticks) {
		// Each call queues its own clear. A second hold before the first expires is still ended
		// when the first one's ticks run out.
		caster.getPersistentData().m_128379_(NBT_HOLDING, true);
		LostCenturyMod.queueServerWork(ticks, () -> {
			caster.getPersistentData().m_128379_(NBT_HOLDING, false);
			MinePieceBridge.endTechnique(caster);
		});
	}
}
