/*
 * Runs the Ope Ope technique chosen by the player's technique slot. Each room technique looks up a
 * target, applies damage, effects or motion, then plays particles and a sound. execute returns
 * false for entities that are not server players and for slots it doesn't know, so the caller can
 * handle those. Slots 22 and 24 to 27 go through inRoom, which needs an active room from
 * OpeOpeRoom and calls finish whether or not the action ran. Slot 23 hands off to MinePiece's
 * stone procedure and returns without calling finish.
 */
package net.mcreator.lostcentury.feature.fruit;

import java.util.Optional;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.StoneOpeOpeProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The Ope Ope no Mi techniques, dispatched by the player's technique slot.
 */
public final class OpeOpe {

	/** A technique that runs inside the player's room. */
	@FunctionalInterface
	private interface RoomTechnique {
		/**
		 * The room passed in has already been found by inRoom, so implementations need not handle
		 * its absence.
		 */
		void run(ServerPlayer player, OpeOpeRoom.Room room);
	}


	/**
	 * Damage values are passed as they are to MinePieceBridge.techniqueDamage.
	 */
	private static final double SCALPEL_DAMAGE = 16.0;
	private static final double SHOCK_DAMAGE = 22.0;
	private static final double GAMMA_DAMAGE = 40.0;
	/**
	 * Reach in blocks along the look direction; the awakened reach is used when the room reports
	 * awakened.
	 */
	private static final double SCALPEL_REACH = 4.5;
	private static final double SCALPEL_REACH_AWAKENED = 10.0;
	/**
	 * Stun length in ticks, given to applyStun with level 1.
	 */
	private static final int SHOCK_STUN = 60;
	/**
	 * Replaces the target's vertical velocity outright rather than adding to it.
	 */
	private static final double TAKT_LIFT = 1.6;
	private static final int GAMMA_WITHER = 160;        // 8 s of wither II

	/**
	 * Holds static techniques only, so it is never instantiated.
	 */
	private OpeOpe() {}

	/** @return true when this handled the technique slot. */
	public static boolean execute(LevelAccessor world, Entity entity) {
		if (!(entity instanceof ServerPlayer player))
			return false;
		int slot = (int) MinePieceBridge.getTechniqueSlot(entity);
		switch (slot) {
			// Room is not wrapped in inRoom because toggling is what creates or removes the room.
			case 21 -> { // Room: toggles the player's room.
				OpeOpeRoom.toggle(player);
				finish(player);
			}
			case 22 -> inRoom(player, OpeOpe::shambles);
			// Stone throwing runs MinePiece's own procedure.
			case 23 -> { StoneOpeOpeProcedure.execute(world, entity); return true; }
			case 24 -> inRoom(player, OpeOpe::scalpel);
			case 25 -> inRoom(player, OpeOpe::counterShock);
			case 26 -> inRoom(player, OpeOpe::takt);
			case 27 -> inRoom(player, OpeOpe::gammaKnife);
			// Unknown slots report false so another handler can claim them.
			default -> { return false; }
		}
		// Reached for slots 21, 22 and 24 to 27, all of which end the technique before this point.
		return true;
	}

	/** Runs a room technique, or tells the player a room is required. */
	private static void inRoom(ServerPlayer player, RoomTechnique action) {
		Optional<OpeOpeRoom.Room> room = OpeOpeRoom.of(player);
		if (room.isEmpty()) {
			player.m_5661_(Component.m_237115_("lostcentury.message.needs_room")
					.m_130940_(ChatFormatting.AQUA), true);
			// The technique is still ended when no room exists, so the slot is not left running.
			finish(player);
			return;
		}
		action.run(player, room.get());
		finish(player);
	}

	/** Marks the player's running technique as finished. */
	private static void finish(ServerPlayer player) {
		MinePieceBridge.endTechnique(player);
	}

	/** Shambles: swaps the player with the room's target. */
	private static void shambles(ServerPlayer player, OpeOpeRoom.Room room) {
		Optional<LivingEntity> found = OpeOpeRoom.target(player, room);
		if (found.isEmpty()) {
			nothing(player);
			return;
		}
		LivingEntity target = found.get();
		// Both positions are captured before either teleport, so the second teleport still uses
		// the player's original spot.
		Vec3 mine = player.m_20182_();
		Vec3 theirs = target.m_20182_();
		puff(player, mine);
		puff(player, theirs);
		player.m_6021_(theirs.f_82479_, theirs.f_82480_, theirs.f_82481_);
		target.m_6021_(mine.f_82479_, mine.f_82480_, mine.f_82481_);
		// Stop both entities after the swap.
		player.m_20256_(Vec3.f_82478_);
		target.m_20256_(Vec3.f_82478_);
		// Send the player's reset motion to their client.
		player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
		// Fall distance is cleared for both so the swap doesn't carry over built-up falling.
		player.m_183634_();
		target.m_183634_();
		sound(player, SoundEvents.f_11852_, 1.0F, 1.3F);
	}

	/** Scalpel: a single close-range jab along the player's look direction. */
	private static void scalpel(ServerPlayer player, OpeOpeRoom.Room room) {
		double reach = room.awakened() ? SCALPEL_REACH_AWAKENED : SCALPEL_REACH;
		Vec3 eye = player.m_146892_();
		// The ray ends reach blocks ahead of the eyes; for reach 4.5 that is 4.5 blocks along the
		// look vector.
		Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(reach));
		// The search box is the player's box stretched along the look vector and grown by 1. The
		// last argument is a squared distance: 4.5 gives 20.25, and 10 gives 100.
		EntityHitResult hit = ProjectileUtil.m_37287_(player, eye, end,
				player.m_20191_().m_82369_(player.m_20154_().m_82490_(reach)).m_82400_(1.0),
				entity -> entity instanceof LivingEntity && entity != player && entity.m_6084_(), reach * reach);
		if (hit == null) {
			nothing(player);
			return;
		}
		LivingEntity target = (LivingEntity) hit.m_82443_();

		// Heart Extraction — sneak + scalpel on a player rolls the dice.
		if (player.m_6144_() && target instanceof ServerPlayer victim) {
			// A roll below 0.2 is a 20% chance. If extract returns false, the jab falls through to
			// normal damage.
			if (player.m_217043_().m_188500_() < 0.2 && OpeOpeHeart.extract(player, victim))
				return;
		}

		MinePieceBridge.techniqueDamage(player, target, SCALPEL_DAMAGE);
		if (player.m_9236_() instanceof ServerLevel level) {
			// Slash particles appear at 60% of the target's height.
			level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_SLASH.get(),
					target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.6, target.m_20189_(), 8, 0.3, 0.3, 0.3, 0.05);
		}
		sound(player, SoundEvents.f_12317_, 1.0F, 1.6F);
	}

	/** Counter Shock: damages and stuns the room's target. */
	private static void counterShock(ServerPlayer player, OpeOpeRoom.Room room) {
		Optional<LivingEntity> found = OpeOpeRoom.target(player, room);
		if (found.isEmpty()) {
			nothing(player);
			return;
		}
		LivingEntity target = found.get();
		MinePieceBridge.techniqueDamage(player, target, SHOCK_DAMAGE);
		// Stun is applied after the damage.
		MinePieceBridge.applyStun(target, SHOCK_STUN, 1);
		if (player.m_9236_() instanceof ServerLevel level) {
			level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_THUNDER_BLUE.get(),
					target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 24, 0.4, 0.6, 0.4, 0.2);
		}
		sound(player, SoundEvents.f_12089_, 0.8F, 1.8F);
	}

	/** Takt: launches the target skyward. */
	private static void takt(ServerPlayer player, OpeOpeRoom.Room room) {
		Optional<LivingEntity> found = OpeOpeRoom.target(player, room);
		if (found.isEmpty()) {
			nothing(player);
			return;
		}
		LivingEntity target = found.get();
		// Horizontal velocity is kept and only the vertical part becomes TAKT_LIFT.
		target.m_20334_(target.m_20184_().f_82479_, TAKT_LIFT, target.m_20184_().f_82481_);
		// These flags mark the new motion so it is pushed to clients.
		target.f_19812_ = true;
		target.f_19864_ = true;
		if (player.m_9236_() instanceof ServerLevel level) {
			level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_GRAVITY.get(),
					target.m_20185_(), target.m_20186_(), target.m_20189_(), 16, 0.3, 0.1, 0.3, 0.1);
		}
		sound(player, SoundEvents.f_12417_, 0.7F, 0.8F);
	}

	/** Gamma Knife: heavy damage plus Wither II on the room's target. */
	private static void gammaKnife(ServerPlayer player, OpeOpeRoom.Room room) {
		Optional<LivingEntity> found = OpeOpeRoom.target(player, room);
		if (found.isEmpty()) {
			nothing(player);
			return;
		}
		LivingEntity target = found.get();
		// Velocity is saved before the hit so any knockback from the damage can be undone just
		// after.
		Vec3 before = target.m_20184_();
		MinePieceBridge.techniqueDamage(player, target, GAMMA_DAMAGE);
		// Amplifier 1 is Wither II, lasting GAMMA_WITHER ticks. The two booleans are passed as
		// false and true.
		target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, GAMMA_WITHER, 1, false, true));
		// Restore the motion the target had before the hit.
		target.m_20256_(before);
		target.f_19864_ = true;
		if (player.m_9236_() instanceof ServerLevel level) {
			level.m_8767_(ParticleTypes.f_123746_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5,
					target.m_20189_(), 20, 0.3, 0.5, 0.3, 0.02);
			level.m_8767_((SimpleParticleType) MinepieceModParticleTypes.PARTICLE_LIGHT_LARGE.get(),
					target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(), 1, 0, 0, 0, 0);
		}
		sound(player, SoundEvents.f_12558_, 0.8F, 1.4F);
	}

	/**
	 * The true flag shows the message in the action bar instead of chat.
	 */
	private static void nothing(ServerPlayer player) {
		player.m_5661_(Component.m_237115_("lostcentury.message.no_target")
				.m_130940_(ChatFormatting.GRAY), true);
	}

	private static void puff(ServerPlayer player, Vec3 where) {
		if (player.m_9236_() instanceof ServerLevel level) {
			// Particles are raised one block to sit around the body rather than at the feet.
			level.m_8767_(ParticleTypes.f_123760_, where.f_82479_, where.f_82480_ + 1.0, where.f_82481_, 20, 0.3, 0.6, 0.3, 0.4);
		}
	}

	private static void sound(ServerPlayer player, SoundEvent event, float volume, float pitch) {
		// Passing null as the player lets the sound be heard by everyone nearby, the caster
		// included.
		player.m_9236_().m_5594_(null, player.m_20183_(), event, SoundSource.PLAYERS, volume, pitch);
	}

}
