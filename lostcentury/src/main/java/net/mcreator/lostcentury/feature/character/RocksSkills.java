/*
 * Runs Rocks' techniques. The caster's MinePiece technique slot either hands off to a MinePiece
 * procedure or runs a local technique built on the Strikes helpers. execute first checks for a
 * living caster, the game rule and the holding flag. Each local technique then calls Strikes.hold,
 * which sets a flag in the caster's persistent data for its pose length. The hammer wave and the
 * Overpower charge reschedule themselves through queueServerWork one tick at a time. Pandemonium
 * queues its rings at fixed delays.
 */
package net.mcreator.lostcentury.feature.character;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.hakminepiece.procedures.SkillRocksCanonProcedure;
import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.AttackOverheadProcedure;
import net.mcreator.minepiece.procedures.AttackOverheadSuperProcedure;
import net.mcreator.minepiece.procedures.ConquersStrikeProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Rocks' technique set, dispatched by the caster's MinePiece technique slot.
 */
public final class RocksSkills {

	/**
	 * Each damage value goes to Strikes.hit, which passes it to MinePieceBridge.techniqueDamage
	 * unchanged.
	 */
	private static final double HAMMER_DAMAGE = 28;
	private static final double OVERPOWER_DAMAGE = 50;
	private static final double PANDEMONIUM_DAMAGE = 100;
	private static final double STRONG_SLASH_DAMAGE = 20;
	private static final int BLEED_SECONDS = 5;

	private static final double WAVE_RANGE = 32;
	/**
	 * giganticHammer passes 16 steps, so the wave moves at most 16 × 2 = 32 blocks past its start
	 * point, which is 1.5 blocks ahead of the eyes.
	 */
	private static final double WAVE_STEP = 2.0;
	private static final double WAVE_RADIUS = 3.0;

	/**
	 * Strikes.cone keeps targets whose direction has a dot product with the look vector of at
	 * least cos(angle). For 25 degrees that is about 0.906.
	 */
	private static final double OVERPOWER_REACH = 12;
	private static final double OVERPOWER_ANGLE = 25;
	private static final double PANDEMONIUM_RADIUS = 14;
	private static final double SLASH_REACH = 5.5;
	private static final double SLASH_ANGLE = 55;
	/**
	 * Counted in ticks: charge emits particles on 8 successive calls and releases on the ninth,
	 * when ticksLeft reaches 0.
	 */
	private static final int OVERPOWER_CHARGE = 8;

	/**
	 * Strikes.breakTerrain writes each range and hardness pair into the caster's persistent data
	 * as BlockRange and BlockDamage, then calls MinePiece's block destruction procedure.
	 */
	private static final double WAVE_BREAK_RANGE = 3;
	private static final double WAVE_BREAK_HARDNESS = 4;
	private static final double OVERPOWER_BREAK_RANGE = 2.5;
	private static final double OVERPOWER_BREAK_HARDNESS = 6;
	private static final double PANDEMONIUM_BREAK_RANGE = 10;
	private static final double PANDEMONIUM_BREAK_HARDNESS = 6;

	/**
	 * Ticks passed to Strikes.hold. Until they pass, execute returns true without acting, so no
	 * second technique can start.
	 */
	private static final int HAMMER_POSE = 16;
	private static final int OVERPOWER_POSE = 20;
	private static final int PANDEMONIUM_POSE = 20;
	private static final int SLASH_POSE = 12;

	private RocksSkills() {
	}

	/** Returns {@code true} when the caster's current technique slot is handled here. */
	public static boolean execute(LevelAccessor world, Entity entity) {
		// A false return means the slot was not handled here.
		if (!(entity instanceof LivingEntity player)) return false;
		if (!LostCenturyGameRules.rocksSkills(world)) return false;
		double x = player.m_20185_(), y = player.m_20186_(), z = player.m_20189_();
		// The slot counts as handled while the pose is held, so a new press does nothing rather
		// than chaining a technique.
		if (Strikes.holding(player)) return true;

		// The slot value is cast to int, which drops any fraction, so 10.9 dispatches as case 10.
		switch ((int) MinePieceBridge.getTechniqueSlot(entity)) {
			// Delegated cases never call Strikes.hold, so only the local techniques set the
			// holding flag.
			case 7 -> AttackOverheadProcedure.execute(world, x, y, z, entity);

			// GIGANTIC HAMMER — falls back to the original cannon skill when
			// cnt1 is set or the caster is sneaking.
			case 10 -> {
				if (originalHammer(player)) {
					SkillRocksCanonProcedure.execute(world, x, y, z, entity);
				} else {
					giganticHammer(world, player);
					Strikes.hold(player, HAMMER_POSE);
				}
			}

			// OVERPOWER — a short charge, then a forward blast.
			case 11 -> {
				overpower(world, player);
				Strikes.hold(player, OVERPOWER_POSE);
			}

			case 12, 17 -> ConquersStrikeProcedure.execute(world, x, y, z, entity);

			case 13, 18 -> AttackOverheadSuperProcedure.execute(world, entity);

			// PANDEMONIUM — a blast around the caster; targets with weaker
			// Haoshoku are stunned.
			case 15 -> {
				pandemonium(world, player);
				Strikes.hold(player, PANDEMONIUM_POSE);
			}

			// ONE STRONG SLASH — a close arc that inflicts bleeding.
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

	private static void giganticHammer(LevelAccessor world, LivingEntity player) {
		Characters.animate(world, player, Characters.Animation.HAKOKU);
		Strikes.sound(player, SoundEvents.f_11913_, 1.6f, 0.6f);
		Vec3 forward = player.m_20154_().m_82541_();
		Vec3 start = player.m_146892_().m_82549_(forward.m_82490_(1.5));
		// One set is shared by every step of the wave, so each entity takes hammer damage at most
		// once per cast.
		travel(player, start, forward, new HashSet<>(), 16);
	}

	/** Steps the hammer wave forward, two blocks per tick, smashing as it goes. */
	private static void travel(LivingEntity player, Vec3 at, Vec3 direction, Set<UUID> hit, int stepsLeft) {
		// The wave ends once steps run out or the caster is removed or dead. No further step is
		// queued.
		if (stepsLeft <= 0 || player.m_213877_() || !player.m_6084_()) return;
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		Vec3 next = at.m_82549_(direction.m_82490_(WAVE_STEP));
		draw(level, next);
		for (LivingEntity entity : Strikes.around(player, next, WAVE_RADIUS)) {
			// add returns false for a UUID already in the set, which skips targets the wave has
			// already struck.
			if (!hit.add(entity.m_20148_())) continue;
			Strikes.hit(player, entity, HAMMER_DAMAGE);
			// Knockback is measured from the previous point, so targets are pushed roughly along
			// the wave's path.
			Strikes.launch(entity, at, 1.1, 0.45);
		}
		Strikes.breakTerrain(player, next, WAVE_BREAK_RANGE, WAVE_BREAK_HARDNESS);
		// Without terrain breaking the wave stops at the first solid block.
		if (!Strikes.canBreak(level) && solid(level, next)) {
			burst(level, next);
			return;
		}
		// Each step queues the next one tick later with one fewer step. Starting from 16, the call
		// with 0 steps left returns at once.
		LostCenturyMod.queueServerWork(1, () -> travel(player, next, direction, hit, stepsLeft - 1));
	}

	private static boolean solid(ServerLevel level, Vec3 at) {
		BlockPos pos = BlockPos.m_274446_(at);
		// BlockPos.containing floors the point's coordinates, so the block containing the wave
		// point is the one checked.
		return level.m_8055_(pos).m_60804_(level, pos);
	}

	private static void draw(ServerLevel level, Vec3 at) {
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(), at, 4, 1.2, 0.02);
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(), at, 8, 1.6, 0.05);
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BIG_SMOKE.get(), at, 2, 0.9, 0.01);
	}

	private static void burst(ServerLevel level, Vec3 at) {
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(), at, 30, 2.5, 0.2);
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(), at, 40, 3.0, 0.3);
	}

	/** Whether the original hammer skill should run: cnt1 is set or the caster is sneaking. */
	private static boolean originalHammer(LivingEntity player) {
		// Any positive cnt1 value in persistent data selects the original cannon skill, whether or
		// not the caster is sneaking.
		if (player.getPersistentData().m_128459_("cnt1") > 0) return true;
		return player.m_6144_();
	}

	/** Starts the Overpower charge; the blast is released when it runs out. */
	private static void overpower(LevelAccessor world, LivingEntity player) {
		Characters.animate(world, player, Characters.Animation.SANZEN_SEKAI);
		Strikes.sound(player, SoundEvents.f_11739_, 1.4f, 0.6f);
		charge(player, OVERPOWER_CHARGE);
	}

	private static void charge(LivingEntity player, int ticksLeft) {
		if (player.m_213877_() || !player.m_6084_()) return;
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		// With OVERPOWER_CHARGE 8, particles appear for 8 ticks, then release runs inside this
		// same call chain.
		if (ticksLeft <= 0) {
			release(player, level);
			return;
		}
		Vec3 hands = player.m_146892_().m_82549_(player.m_20154_().m_82490_(1.2));
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_DARK.get(), hands, 6, 0.35, 0.02);
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(), hands, 3, 0.3, 0.01);
		LostCenturyMod.queueServerWork(1, () -> charge(player, ticksLeft - 1));
	}

	private static void release(LivingEntity player, ServerLevel level) {
		Vec3 direction = player.m_20154_().m_82541_();
		// Samples every whole block from 1 to 12 along the look direction. Each of the 12 points
		// gets particles and its own terrain breaking.
		for (double distance = 1.0; distance <= OVERPOWER_REACH; distance++) {
			Vec3 at = player.m_146892_().m_82549_(direction.m_82490_(distance));
			Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(), at, 6, 0.8, 0.05);
			Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(), at, 6, 1.0, 0.08);
			Strikes.breakTerrain(player, at, OVERPOWER_BREAK_RANGE, OVERPOWER_BREAK_HARDNESS);
		}
		Strikes.sound(player, SoundEvents.f_11913_, 2.0f, 0.7f);
		// The cone is measured from the eyes, but knockback pushes away from the caster's feet
		// position.
		for (LivingEntity entity : Strikes.cone(player, OVERPOWER_REACH, OVERPOWER_ANGLE)) {
			Strikes.hit(player, entity, OVERPOWER_DAMAGE);
			Strikes.launch(entity, player.m_20182_(), 1.4, 0.5);
		}
	}

	/** Pandemonium: a blast around the caster that stuns targets with a lower Haoshoku level. */
	private static void pandemonium(LevelAccessor world, LivingEntity player) {
		// Off a server level, nothing happens at all, not even the animation or sound.
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		Characters.animate(world, player, Characters.Animation.CONQUER_OVERHEAD);
		Strikes.sound(player, SoundEvents.f_12090_, 4.0f, 0.5f);
		Strikes.sound(player, SoundEvents.f_11913_, 4.0f, 0.4f);
		Vec3 at = player.m_20182_();
		// The caster's level is read once. Only targets strictly below it are stunned, so an equal
		// level takes damage and knockback but no stun.
		int will = MinePieceBridge.haoshokuLevel(player);
		for (LivingEntity entity : Strikes.around(player, at, PANDEMONIUM_RADIUS)) {
			Strikes.hit(player, entity, PANDEMONIUM_DAMAGE);
			Strikes.launch(entity, at, 1.6, 0.9);
			if (MinePieceBridge.haoshokuLevel(entity) < will)
				MinePieceBridge.applyStun(entity, 60, 1);
		}
		// Terrain breaks after the damage loop, centred on the caster's feet.
		Strikes.breakTerrain(player, at, PANDEMONIUM_BREAK_RANGE, PANDEMONIUM_BREAK_HARDNESS);
		abyss(level, at);
	}

	/** The visible Pandemonium: expanding rings of shock, rock and storm. */
	private static void abyss(ServerLevel level, Vec3 at) {
		for (int step = 1; step <= 5; step++) {
			// Five rings grow from 2.8 to 14 blocks, queued at 2, 4, 6, 8 and 10 ticks. The
			// thunder ring sits at 0.8 of each radius.
			double radius = PANDEMONIUM_RADIUS * step / 5.0;
			int delay = step * 2;
			// The level and centre are captured, so the rings still draw if the caster dies before
			// they fire.
			LostCenturyMod.queueServerWork(delay, () -> {
				Strikes.ring(level, MinepieceModParticleTypes.PARTICLE_SHOCKWAVE.get(), at, radius, 70);
				Strikes.ring(level, MinepieceModParticleTypes.PARTICLE_THUNDER_BLACK.get(), at, radius * 0.8, 40);
			});
		}
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_BROKEN_GLASS.get(), at, 120, 6, 0.5);
		Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_DARK.get(), at, 80, 5, 0.3);
		for (int i = 0; i < 6; i++) {
			// Six bolts are spaced 60 degrees apart at 0.7 × 14 = 9.8 blocks from the centre, all
			// at the caster's height.
			double angle = Math.PI * 2 * i / 6.0;
			double distance = PANDEMONIUM_RADIUS * 0.7;
			LightningBolt lightning = EntityType.f_20465_.m_20615_(level);
			// create can return null, and that bolt is then skipped.
			if (lightning != null) {
				lightning.m_6027_(at.f_82479_ + Math.cos(angle) * distance, at.f_82480_, at.f_82481_ + Math.sin(angle) * distance);
				lightning.m_20874_(true);
				level.m_7967_(lightning);
			}
		}
	}

	private static void strongSlash(LevelAccessor world, LivingEntity player) {
		Characters.animate(world, player, Characters.Animation.SPEED_ATTACK_SWORD);
		Strikes.sound(player, SoundEvents.f_12317_, 1.5f, 0.7f);
		// The slash particles need a server level, but the cone damage below runs either way.
		if (player.m_9236_() instanceof ServerLevel level) {
			Vec3 front = player.m_146892_().m_82549_(player.m_20154_().m_82490_(2));
			Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_SLASH.get(), front, 20, 1.6, 0.1);
		}
		for (LivingEntity entity : Strikes.cone(player, SLASH_REACH, SLASH_ANGLE)) {
			Strikes.hit(player, entity, STRONG_SLASH_DAMAGE);
			// Every target in the cone takes both the slash damage and BLEED_SECONDS of bleeding.
			BleedingEffect.apply(entity, player, BLEED_SECONDS);
		}
	}
}
