// Stand-in for net.minecraft.world.entity.LivingEntity (host stand-in: called members only).
// Health on the MAX_HEALTH attribute; hurt fires Forge's LivingAttackEvent, LivingHurtEvent and, at
// zero health, LivingDeathEvent; mob effects count down each tick and drop out when they run out;
// items are used for their duration; in the air the entity falls and lands (travel).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
	private final AttributeMap attributes = new AttributeMap();
	private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private float health;
	private float speed;
	private boolean dead;
	private ItemStack useItem = ItemStack.f_41583_;
	private int useItemRemaining;
	private LivingEntity lastHurtByMob;

	/** yBodyRot, yBodyRotO, yHeadRot, yHeadRotO */
	public float f_20883_, f_20884_, f_20885_, f_20886_;
	/** swinging */
	public boolean f_20911_;
	/** swingingArm */
	public InteractionHand f_20912_;
	/** swingTime */
	public int f_20913_;
	/** hurtTime, hurtDuration, deathTime */
	public int f_20916_, f_20917_, f_20919_;
	/** oAttackAnim, attackAnim */
	public float f_20920_, f_20921_;
	/** walkAnimation */
	public final WalkAnimationState f_267362_ = new WalkAnimationState();

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
		if (supplier != null)
			supplier.applyTo(attributes);
		this.health = getMaxHealth();
	}

	// ── attributes and health ─────────────────────────────────────────────────

	/** getAttribute */
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	public AttributeMap getAttributes() {
		return attributes;
	}

	/** getAttributeValue */
	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	public float getHealth() {
		return health;
	}

	public float m_21223_() {
		return getHealth();
	}

	public float getMaxHealth() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public float m_21233_() {
		return getMaxHealth();
	}

	/** setHealth: kept within [0, max health] */
	public void m_21153_(float health) {
		this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
	}

	/** isDeadOrDying */
	public boolean m_21224_() {
		return health <= 0.0F;
	}

	@Override
	public boolean isAlive() {
		return !isRemoved() && health > 0.0F;
	}

	/** getSpeed */
	public float m_6113_() {
		return speed;
	}

	/** setSpeed */
	public void m_7910_(float speed) {
		this.speed = speed;
	}

	// ── damage ────────────────────────────────────────────────────────────────

	/**
	 * hurt, in Forge's order: LivingAttackEvent (cancelled: no hit), then on the server and while
	 * alive LivingHurtEvent (its amount is what is taken; cancelled: nothing), then health drops and
	 * at zero the entity dies.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)))
			return false;
		if (m_9236_().m_5776_() || m_21224_())
			return false;
		if (source.m_7639_() instanceof LivingEntity attacker)
			lastHurtByMob = attacker;
		LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
		float damage = MinecraftForge.EVENT_BUS.post(hurt) ? 0.0F : hurt.getAmount();
		if (damage > 0.0F)
			m_21153_(getHealth() - damage);
		f_20917_ = 10;
		f_20916_ = f_20917_;
		if (m_21224_())
			m_6667_(source);
		return true;
	}

	/** die: LivingDeathEvent first; a cancelled death leaves the entity as it is */
	public void m_6667_(DamageSource source) {
		if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source)))
			return;
		if (isRemoved() || dead)
			return;
		dead = true;
		m_20124_(Pose.DYING);
	}

	/** kill: a generic kill, through hurt and its events */
	@Override
	public void kill() {
		hurt(damageSources().genericKill(), Float.MAX_VALUE);
	}

	// ── effects ───────────────────────────────────────────────────────────────

	/** addEffect: a new effect, or merged into the running one of the same kind; true when something changed */
	public boolean addEffect(MobEffectInstance instance) {
		MobEffectInstance current = activeEffects.get(instance.m_19544_());
		if (current == null) {
			activeEffects.put(instance.m_19544_(), instance);
			instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
			return true;
		}
		int amplifier = current.m_19564_();
		boolean changed = current.m_19558_(instance);
		if (current.m_19564_() != amplifier) {
			current.m_19544_().m_6386_(this, attributes, amplifier);
			current.m_19544_().m_6385_(this, attributes, current.m_19564_());
		}
		return changed;
	}

	public boolean m_7292_(MobEffectInstance instance) {
		return addEffect(instance);
	}

	/** forceAddEffect: set as given, with no merging (the client takes the server's effects so) */
	public void forceAddEffect(MobEffectInstance instance, Entity source) {
		activeEffects.put(instance.m_19544_(), instance);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return activeEffects.values();
	}

	/** hasEffect */
	public boolean m_21023_(MobEffect effect) {
		return activeEffects.containsKey(effect);
	}

	/** getEffect */
	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	/** getActiveEffectsMap */
	public Map<MobEffect, MobEffectInstance> m_21221_() {
		return activeEffects;
	}

	/** getActiveEffects */
	public Collection<MobEffectInstance> m_21220_() {
		return activeEffects.values();
	}

	/** removeEffect */
	public boolean m_21195_(MobEffect effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed != null)
			effect.m_6386_(this, attributes, removed.m_19564_());
		return removed != null;
	}

	/**
	 * tickEffects: each effect acts on the ticks it picks (isDurationEffectTick) and counts down one
	 * tick; run-out effects are removed with their modifiers
	 */
	protected void m_21217_() {
		for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
			MobEffect effect = instance.m_19544_();
			if (instance.m_19557_() != 0 && effect.m_6584_(instance.m_19557_(), instance.m_19564_()))
				effect.m_6742_(this, instance.m_19564_());
			if (!instance.tick() && activeEffects.remove(effect, instance))
				effect.m_6386_(this, attributes, instance.m_19564_());
		}
	}

	// ── hands ─────────────────────────────────────────────────────────────────

	/** A plain living entity holds nothing; players hold what their inventory has. */
	public ItemStack getItemInHand(InteractionHand hand) {
		return ItemStack.f_41583_;
	}

	/** getMainHandItem */
	public ItemStack m_21205_() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public ItemStack m_21120_(InteractionHand hand) {
		return getItemInHand(hand);
	}

	/**
	 * startUsingItem: Forge's LivingEntityUseItemEvent.Start goes out first (cancelled, or no
	 * duration: the item is not used); then the item is held in use for that many ticks.
	 */
	public void m_6672_(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.m_41619_() || m_6117_())
			return;
		LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41779_());
		if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0)
			return;
		useItem = stack;
		useItemRemaining = event.getDuration();
	}

	/** isUsingItem */
	public boolean m_6117_() {
		return !useItem.m_41619_();
	}

	/** updatingUsingItem: one tick of use; when it runs out the item finishes (finishUsingItem). */
	private void updatingUsingItem() {
		if (!m_6117_() || --useItemRemaining > 0)
			return;
		ItemStack stack = useItem;
		useItem = ItemStack.f_41583_;
		stack.m_41720_().m_5922_(stack, m_9236_(), this);
	}

	// ── tick ──────────────────────────────────────────────────────────────────

	/** baseTick: effects count down, the hurt flash fades, a dead entity lies 20 ticks before it goes */
	@Override
	public void m_6075_() {
		super.m_6075_();
		m_21217_();
		if (f_20916_ > 0)
			f_20916_--;
		if (m_21224_())
			m_6153_();
	}

	/** tick: the base tick, the item in use, then the entity moves */
	@Override
	public void m_8119_() {
		super.m_8119_();
		updatingUsingItem();
		m_7023_(m_20184_());
	}

	/**
	 * travel: the host's plain movement, on the server (the client's players follow the server's).
	 * There is no walking or sliding: an entity standing on a block stays put. One in the air moves by
	 * its motion, falls (gravity 0.08, or 0.01 under Slow Falling, which also keeps the fall from
	 * counting) with air drag, and lands on the first solid block below, where the fall is handed to
	 * causeFallDamage. Flying players and entities without gravity stay where they are.
	 */
	protected void m_7023_(Vec3 motion) {
		Level level = m_9236_();
		if (level.m_5776_() || m_20068_() || this instanceof Player player && player.m_150110_().f_35935_)
			return;
		double x = getX(), y = getY(), z = getZ();
		if (motion.f_82480_ <= 0 && y == Math.floor(y) && solid(level, x, y - 1, z)) {
			m_6853_(true);
			if (motion.f_82480_ < 0)
				m_20334_(motion.f_82479_, 0, motion.f_82481_);
			return;
		}
		double nx = x + motion.f_82479_, ny = y + motion.f_82480_, nz = z + motion.f_82481_;
		// The blocks whose tops lie between the old feet and the new: the highest solid one is landed on.
		for (int by = (int) Math.floor(y) - 1; motion.f_82480_ < 0 && by >= (int) Math.ceil(ny) - 1; by--) {
			if (solid(level, nx, by, nz)) {
				float fallen = f_19789_ + (float) (y - (by + 1));
				m_6034_(nx, by + 1, nz);
				m_6853_(true);
				m_20256_(Vec3.ZERO);
				f_19789_ = 0.0F;
				m_142535_(fallen, 1.0F, damageSources().fall());
				return;
			}
		}
		m_6034_(nx, ny, nz);
		m_6853_(false);
		if (motion.f_82480_ < 0)
			f_19789_ -= (float) motion.f_82480_;
		double gravity = 0.08;
		if (motion.f_82480_ <= 0 && m_21023_(MobEffects.SLOW_FALLING)) {
			gravity = 0.01;
			f_19789_ = 0.0F;
		}
		m_20334_(motion.f_82479_ * 0.91, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * 0.91);
	}

	/** hasLineOfSight: no block between the eyes, sampled every quarter block */
	public boolean m_142582_(Entity other) {
		Vec3 from = m_146892_(), to = other.m_146892_();
		int steps = (int) Math.ceil(from.m_82554_(to) * 4);
		for (int i = 1; i < steps; i++) {
			Vec3 p = from.m_165921_(to, i / (double) steps);
			if (solid(m_9236_(), p.f_82479_, p.f_82480_, p.f_82481_))
				return false;
		}
		return other.m_9236_() == m_9236_();
	}

	private static boolean solid(Level level, double x, double y, double z) {
		return !level.m_8055_(BlockPos.m_274561_(x, y, z)).m_60795_();
	}

	/**
	 * causeFallDamage: Forge's LivingFallEvent first (cancelled: no damage; listeners may change the
	 * distance and multiplier), then the fall beyond 3 blocks, times the multiplier, rounded up.
	 */
	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
		if (MinecraftForge.EVENT_BUS.post(event))
			return false;
		int damage = (int) Math.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
		if (damage <= 0)
			return false;
		hurt(source, damage);
		return true;
	}

	/** tickDeath */
	protected void m_6153_() {
		f_20919_++;
		if (f_20919_ >= 20 && !isRemoved())
			remove(RemovalReason.KILLED);
	}

	/** getLastHurtByMob: the last living entity that hurt this one */
	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}
}
