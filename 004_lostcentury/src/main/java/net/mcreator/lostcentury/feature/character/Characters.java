package net.mcreator.lostcentury.feature.character;

import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.procedures.GetSwordNumProcedure;
import net.mcreator.minepiece.procedures.LogicRifleProcedure;
import net.mcreator.minepiece.procedures.PlayAnimationProcedure;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.LevelAccessor;

/**
 * MinePiece のキャラ番号、手持ち武器の判定、技アニメーションの再生をまとめたユーティリティ。
 */
public final class Characters {

	private Characters() {
	}

	/** ガープ (キャラ番号 14)。 */
	public static final double GARP = 14;
	/** ロジャー (キャラ番号 16)。 */
	public static final double ROGER = 16;
	/** ロックス (キャラ番号 618)。 */
	public static final double ROCKS = 618;

	/** 手持ち武器の種類。 */
	public enum Weapon {
		FIST, SWORD, AXE, RIFLE
	}

	/** 手持ち武器を判定する。銃、剣、斧の順に調べ、どれでもなければ素手。 */
	public static Weapon weapon(LevelAccessor world, Entity entity) {
		// A null entity counts as bare-handed.
		if (entity == null)
			return Weapon.FIST;
		// Order decides ties: an item passing the rifle check counts as a rifle even if it would
		// also pass the sword or axe test.
		if (LogicRifleProcedure.execute(world, entity, true))
			return Weapon.RIFLE;
		if (GetSwordNumProcedure.execute(entity) >= 1)
			return Weapon.SWORD;
		// 剣でなく斧タグのアイテムを持っていれば斧。
		if (entity instanceof LivingEntity living && living.m_21205_().m_204117_(ItemTags.f_271207_))
			return Weapon.AXE;
		return Weapon.FIST;
	}

	/**
	 * 技アニメーション。group は ANIMATION_1 属性、variant は ANIMATION_2 属性に書き込む値。
	 */
	public enum Animation {
		/**
		 * Groups are shared (-25 for both SANZEN_SEKAI entries, -7 for PUNCH_RIGHT and
		 * GOMU_PISTOL), so only the group and variant pair identifies an animation.
		 */
		HAKOKU(-13, 2),
		CONQUER_OVERHEAD(-8, 2),
		BOTH_ARM_GROUND(-4, 2),
		ENERGY_CHARGE(-19, 3),
		SANZEN_SEKAI(-25, 4),
		SANZEN_SEKAI_2(-25, 5),
		SPEED_ATTACK_SWORD(-10, 2),
		PUNCH_RIGHT(-7, 6),
		GOMU_PISTOL(-7, 1),
		HEAD_OVERHEAD(-14, 3);

		private final double group;
		private final double variant;

		Animation(double group, double variant) {
			this.group = group;
			this.variant = variant;
		}

		public double group() {
			return group;
		}

		public double variant() {
			return variant;
		}
	}

	/**
	 * アニメーション属性 (ANIMATION_1 / ANIMATION_2) を書き込み、PlayAnimationProcedure で再生する。
	 */
	public static void animate(LevelAccessor world, Entity entity, Animation technique) {
		// Non-living entities get neither attribute writes nor playback.
		if (!(entity instanceof LivingEntity living))
			return;
		set(living, MinepieceModAttributes.ANIMATION_1.get(), technique.group());
		set(living, MinepieceModAttributes.ANIMATION_2.get(), technique.variant());
		// Both values are written before playback. An entity lacking one attribute keeps its old
		// value there, but playback still runs.
		PlayAnimationProcedure.execute(world, entity);
	}

	private static void set(LivingEntity living, Attribute attribute, double value) {
		AttributeInstance instance = living.m_21051_(attribute);
		// A missing attribute is skipped without error.
		if (instance != null)
			instance.m_22100_(value);
	}
}
