package net.mcreator.lostcentury.feature.character;

import java.util.UUID;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.init.LostCenturyModEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * <b>出血</b> — 毎秒 {@value #DAMAGE} ダメージを与える DOT デバフ。
 * <p>
 * {@link #m_6584_} は {@value #PERIOD} tick ごとにだけ true を返し、発火のたびに
 * {@value #DAMAGE} を一括で与える。
 * <p>
 * ダメージ源は対象エンティティの {@code getPersistentData()} に uuid ({@link #NBT_SOURCE}) で保持する。
 * 源が生きていれば {@link MinePieceBridge#techniqueDamage} 経由で与え、いなければ素のダメージ源で与える。
 * <p>
 * 見た目: 発火 tick ごとに {@link ParticleTypes#f_123798_} を体の中央付近から bbox に沿って 6 個散らす。
 */
public class BleedingEffect extends MobEffect {

	private static final String NBT_SOURCE = "lostcentury_bleed_source";
	/** {@link #m_6584_} が true を返す間隔 (tick)。20 = 毎秒。 */
	private static final int PERIOD = 20;
	/** 毎秒与えるダメージ。 */
	private static final double DAMAGE = 3.0D;

	public BleedingEffect() {
		// 深い赤。
		super(MobEffectCategory.HARMFUL, 0x8C1111);
	}

	/**
	 * 出血を付与し、ダメージ源の uuid を <b>対象の persistentData</b> に記録する。
	 * 呼ばれるたびに効果を付け直し、持続時間が尽きれば自然に消える。
	 */
	public static void apply(LivingEntity target, LivingEntity source, int seconds) {
		if (target == null || source == null)
			return;
		// The uuid sits on the target, so the most recent caller of apply is credited for every
		// later pulse, including pulses from an earlier application.
		target.getPersistentData().m_128362_(NBT_SOURCE, source.m_20148_());
		// Seconds become ticks here, so 5 seconds gives 100 ticks. The amplifier is always 0, and
		// a repeat call replaces the running instance with this one.
		target.m_7292_(new MobEffectInstance(LostCenturyModEffects.BLEEDING.get(), seconds * PERIOD, 0, false, true));
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Pulses fall on remaining durations that are multiples of 20. The amplifier is ignored,
		// so damage never scales with level.
		return duration % PERIOD == 0;
	}

	@Override
	public void m_6742_(LivingEntity target, int amplifier) {
		// Particles and damage happen only on the server side.
		if (target.m_9236_().m_5776_())
			return;

		drip(target);

		LivingEntity source = source(target);
		// A target listed as its own source takes plain damage instead of technique damage.
		if (source != null && source != target) {
			// 生きているダメージ源からの技ダメージとして与える。
			MinePieceBridge.techniqueDamage(source, target, DAMAGE);
		} else {
			// ダメージ源が不明または死亡していれば素のダメージを与える。
			target.m_6469_(target.m_269291_().m_269264_(), (float) DAMAGE);
		}
	}

	/** persistentData からダメージ源を解決する (見つからない/死亡なら null)。 */
	private static LivingEntity source(LivingEntity target) {
		// With no stored source, this returns null and the caller falls back to plain damage.
		if (!target.getPersistentData().m_128403_(NBT_SOURCE))
			return null;
		if (target.m_9236_() instanceof ServerLevel serverLevel) {
			UUID uuid = target.getPersistentData().m_128342_(NBT_SOURCE);
			Entity s = serverLevel.m_8791_(uuid);
			// Anything that does not resolve to a living entity counts as no source.
			return (s instanceof LivingEntity living && living.m_6084_()) ? living : null;
		}
		return null;
	}

	/** 発火 tick ごとに、対象の体の中央付近から bbox に沿ってパーティクルを 6 個散らす。 */
	private static void drip(LivingEntity target) {
		if (target.m_9236_() instanceof ServerLevel serverLevel) {
			// The spread is 0.4 of width on each horizontal axis and 0.3 of height vertically. For
			// a width of 0.6 that gives 0.24.
			serverLevel.m_8767_(
					ParticleTypes.f_123798_,
					target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.5, target.m_20189_(),
					6,
					target.m_20205_() * 0.4, target.m_20206_() * 0.3, target.m_20205_() * 0.4,
					0.02D);
		}
	}
}
