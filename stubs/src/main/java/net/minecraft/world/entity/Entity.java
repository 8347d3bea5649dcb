// Stand-in for net.minecraft.world.entity.Entity (host stand-in: called members only).
// Plain state: level, id, UUID, position (with the previous-tick copies), rotation, motion, flags,
// tags, persistent data and attached capabilities. There is no physics: motion is stored, not applied.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;

public class Entity {
	public enum RemovalReason { KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION }

	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private int id = ENTITY_COUNTER.incrementAndGet();
	private Level level;
	private UUID uuid = UUID.randomUUID();
	private final RandomSource random = RandomSource.m_216335_(ThreadLocalRandom.current().nextLong());
	private double x, y, z;
	private float yRot, xRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	private boolean onGround, noGravity, silent, invisible, sprinting, swimming, shiftKeyDown, invulnerable;
	private int remainingFireTicks;
	private Pose pose = Pose.STANDING;
	private EntityDimensions dimensions;
	private float eyeHeight;
	private RemovalReason removalReason;
	private CompoundTag persistentData;
	private Component customName;
	private boolean customNameVisible;
	private final Set<String> tags = new HashSet<>();
	private final Map<Capability<?>, Object> capabilities = new HashMap<>();

	/** xo, yo, zo: the position at the start of this tick */
	public double f_19854_, f_19855_, f_19856_;
	/** xOld, yOld, zOld */
	public double f_19790_, f_19791_, f_19792_;
	/** yRotO, xRotO */
	public float f_19859_, f_19860_;
	/** fallDistance */
	public float f_19789_;
	/** hasImpulse */
	public boolean f_19812_;
	/** hurtMarked */
	public boolean f_19864_;
	/** tickCount, under its SRG name and its Mojang name (both count the same ticks) */
	public int f_19797_;
	public int tickCount;

	/** Forge's constructor: the type's size and eye line, as its EntityEvent.Size leaves them. */
	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		EntityEvent.Size size = new EntityEvent.Size(this, Pose.STANDING, type.m_20680_(), m_6380_(Pose.STANDING, type.m_20680_()));
		MinecraftForge.EVENT_BUS.post(size);
		this.dimensions = size.getNewSize();
		this.eyeHeight = size.getNewEyeHeight();
	}

	// ── identity ──────────────────────────────────────────────────────────────

	/** getType */
	public EntityType<?> m_6095_() {
		return type;
	}

	/** getId */
	/** setId: the client's copy of an entity takes the server's network id */
	public void m_20234_(int id) {
		this.id = id;
	}

	public int m_19879_() {
		return id;
	}

	/** getTeamColor: the colour of the entity's glowing outline; the host has no teams, so white (mixins apply) */
	public int m_19876_() {
		return standin.Mixins.injectReturnable(Entity.class, "m_19876_()I", "HEAD", 16777215, this).getReturnValue();
	}

	public UUID getUUID() {
		return uuid;
	}

	public UUID m_20148_() {
		return getUUID();
	}

	public void setUUID(UUID uuid) {
		this.uuid = uuid;
	}

	/** getStringUUID */
	public String m_20149_() {
		return uuid.toString();
	}

	/** getName: the custom name, or the entity type's name */
	public Component m_7755_() {
		return customName != null ? customName : type.m_20676_();
	}

	/** setCustomName */
	public void m_6593_(Component name) {
		this.customName = name;
	}

	/** setCustomNameVisible */
	public void m_20340_(boolean visible) {
		this.customNameVisible = visible;
	}

	/** setInvulnerable: kept as state (this host's hurt goes by Forge's events alone) */
	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public Component getDisplayName() {
		return m_7755_();
	}

	public Component m_5446_() {
		return getDisplayName();
	}

	public Level level() {
		return level;
	}

	public Level m_9236_() {
		return level();
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/** getServer */
	public MinecraftServer m_20194_() {
		return level == null ? null : level.m_7654_();
	}

	/** getRandom */
	public RandomSource m_217043_() {
		return random;
	}

	public Set<String> getTags() {
		return tags;
	}

	public boolean addTag(String tag) {
		return tags.size() < 1024 && tags.add(tag);
	}

	public boolean removeTag(String tag) {
		return tags.remove(tag);
	}

	/** Forge: data kept with the entity (and, under Player.PERSISTED_NBT_TAG, across a player's respawn). */
	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	// ── capabilities (Forge) ──────────────────────────────────────────────────

	/** Host: attaches a capability object, as an AttachCapabilitiesEvent provider would. */
	public <T> void attach(Capability<T> capability, T instance) {
		capabilities.put(capability, instance);
	}

	@SuppressWarnings("unchecked")
	public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
		Object instance = capabilities.get(capability);
		return instance == null ? LazyOptional.empty() : LazyOptional.of(() -> (T) instance);
	}

	public <T> LazyOptional<T> getCapability(Capability<T> capability) {
		return getCapability(capability, null);
	}

	// ── life ──────────────────────────────────────────────────────────────────

	/** tick: one game tick */
	public void m_8119_() {
		m_6075_();
	}

	/** baseTick: keeps the previous position and rotation, counts the tick */
	public void m_6075_() {
		f_19854_ = f_19790_ = x;
		f_19855_ = f_19791_ = y;
		f_19856_ = f_19792_ = z;
		f_19859_ = yRot;
		f_19860_ = xRot;
		tickCount++;
		f_19797_++;
	}

	public void remove(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
	}

	public void discard() {
		remove(RemovalReason.DISCARDED);
	}

	/** discard */
	public void m_146870_() {
		discard();
	}

	public boolean isRemoved() {
		return removalReason != null;
	}

	public boolean m_213877_() {
		return isRemoved();
	}

	/** Host: lets a removed entity live again (a player changing dimension). */
	public void unsetRemoved() {
		removalReason = null;
	}

	public boolean isAlive() {
		return !isRemoved();
	}

	public boolean m_6084_() {
		return isAlive();
	}

	public void kill() {
		remove(RemovalReason.KILLED);
	}

	public DamageSources damageSources() {
		return new DamageSources(level.m_9598_());
	}

	public DamageSources m_269291_() {
		return damageSources();
	}

	/** setSecondsOnFire: the fire lasts this many seconds (it only counts here) */
	public void m_20254_(int seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
	}

	/** isAlliedTo: entities of one team are allies; the host has no teams */
	public boolean m_7307_(Entity other) {
		return false;
	}

	/** hurt: a plain entity takes no damage */
	public boolean m_6469_(DamageSource source, float amount) {
		return false;
	}

	public boolean hurt(DamageSource source, float amount) {
		return m_6469_(source, amount);
	}

	// ── position and motion ───────────────────────────────────────────────────

	public double getX() {
		return x;
	}

	public double m_20185_() {
		return getX();
	}

	public double getY() {
		return y;
	}

	public double m_20186_() {
		return getY();
	}

	public double getZ() {
		return z;
	}

	public double m_20189_() {
		return getZ();
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public Vec3 m_20182_() {
		return position();
	}

	public BlockPos blockPosition() {
		return BlockPos.m_274561_(x, y, z);
	}

	public BlockPos m_20183_() {
		return blockPosition();
	}

	/** setPos */
	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** setPos(Vec3) */
	public void m_146884_(Vec3 pos) {
		m_6034_(pos.x, pos.y, pos.z);
	}

	/** moveTo: sets the position, and the previous-tick position with it (no interpolation) */
	public void m_6027_(double x, double y, double z) {
		m_6034_(x, y, z);
		f_19854_ = f_19790_ = x;
		f_19855_ = f_19791_ = y;
		f_19856_ = f_19792_ = z;
	}

	/** moveTo(Vec3) */
	public void m_20219_(Vec3 pos) {
		m_6027_(pos.x, pos.y, pos.z);
	}

	/** moveTo with rotation */
	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6027_(x, y, z);
		m_146922_(yRot);
		m_146926_(xRot);
		f_19859_ = yRot;
		f_19860_ = xRot;
	}

	/**
	 * teleportTo(level, x, y, z, relative, yaw, pitch): into another level the entity is carried over
	 * (the same entity here; the game makes a copy), within its own it just moves.
	 */
	public boolean m_264318_(ServerLevel target, double x, double y, double z, Set<RelativeMovement> relative, float yRot, float xRot) {
		if (target != level) {
			level.removeEntity(this);
			level = target;
			m_7678_(x, y, z, yRot, xRot);
			target.m_7967_(this);
		} else {
			m_7678_(x, y, z, yRot, xRot);
		}
		return true;
	}

	/** distanceToSqr(point) */
	public double m_20238_(Vec3 point) {
		double dx = x - point.f_82479_, dy = y - point.f_82480_, dz = z - point.f_82481_;
		return dx * dx + dy * dy + dz * dz;
	}

	/** teleportTo: moves the entity within its level */
	public void m_6021_(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	/** getYRot */
	public float m_146908_() {
		return yRot;
	}

	/** getXRot */
	public float m_146909_() {
		return xRot;
	}

	/** setYRot */
	public void m_146922_(float yRot) {
		if (Float.isFinite(yRot))
			this.yRot = yRot;
	}

	/** setXRot */
	public void m_146926_(float xRot) {
		if (Float.isFinite(xRot))
			this.xRot = Math.max(-90.0F, Math.min(90.0F, xRot));
	}

	/** getDeltaMovement */
	public Vec3 m_20184_() {
		return deltaMovement;
	}

	/** setDeltaMovement */
	public void m_20256_(Vec3 motion) {
		deltaMovement = motion;
	}

	public void m_20334_(double x, double y, double z) {
		m_20256_(new Vec3(x, y, z));
	}

	/** resetFallDistance */
	public void m_183634_() {
		f_19789_ = 0.0F;
	}

	/** getLookAngle: the unit vector of the view direction */
	public Vec3 getLookAngle() {
		float pitch = xRot * ((float) Math.PI / 180F);
		float yaw = -yRot * ((float) Math.PI / 180F);
		float cosYaw = (float) Math.cos(yaw);
		float sinYaw = (float) Math.sin(yaw);
		float cosPitch = (float) Math.cos(pitch);
		float sinPitch = (float) Math.sin(pitch);
		return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
	}

	/** getViewVector: the look (the host has no partial ticks) */
	public Vec3 m_20252_(float partialTicks) {
		return getLookAngle();
	}

	public Vec3 m_20154_() {
		return getLookAngle();
	}

	/** getEyeHeight */
	public float m_20192_() {
		return eyeHeight;
	}

	/** getEyeHeight(pose, size): the eye line for a size */
	protected float m_6380_(Pose pose, EntityDimensions size) {
		return size.f_20378_ * 0.85F;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + m_20192_(), z);
	}

	public Vec3 m_146892_() {
		return getEyePosition();
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public double m_20280_(Entity other) {
		return distanceToSqr(other);
	}

	/** distanceToSqr(x, y, z) */
	public double m_20275_(double px, double py, double pz) {
		double dx = x - px, dy = y - py, dz = z - pz;
		return dx * dx + dy * dy + dz * dz;
	}

	/** distanceTo */
	public float m_20270_(Entity other) {
		return (float) Math.sqrt(distanceToSqr(other));
	}

	// ── size ──────────────────────────────────────────────────────────────────

	/** getDimensions(pose) */
	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	/** refreshDimensions: size and eye line for the current pose, as Forge's EntityEvent.Size leaves them */
	public void m_6210_() {
		Pose current = m_20089_();
		EntityDimensions size = m_6972_(current);
		EntityEvent.Size event = new EntityEvent.Size(this, current, size, m_6380_(current, size));
		MinecraftForge.EVENT_BUS.post(event);
		dimensions = event.getNewSize();
		eyeHeight = event.getNewEyeHeight();
	}

	public AABB getBoundingBox() {
		float half = dimensions.f_20377_ / 2.0F;
		return new AABB(x - half, y, z - half, x + half, y + dimensions.f_20378_, z + half);
	}

	public AABB m_20191_() {
		return getBoundingBox();
	}

	/** getBbWidth */
	public float m_20205_() {
		return dimensions.f_20377_;
	}

	public float getBbHeight() {
		return dimensions.f_20378_;
	}

	public float m_20206_() {
		return getBbHeight();
	}

	// ── flags ─────────────────────────────────────────────────────────────────

	/** onGround */
	public boolean m_20096_() {
		return onGround;
	}

	/** setOnGround */
	public void m_6853_(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public boolean m_6144_() {
		return isShiftKeyDown();
	}

	/** setShiftKeyDown */
	public void m_20260_(boolean down) {
		shiftKeyDown = down;
	}

	/** isSuppressingBounce: sneaking */
	public boolean m_20162_() {
		return isShiftKeyDown();
	}

	/** isSprinting */
	public boolean m_20142_() {
		return sprinting;
	}

	/** setSprinting */
	public void m_6858_(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** isSwimming */
	public boolean m_6069_() {
		return swimming;
	}

	/** setSwimming */
	public void m_20282_(boolean swimming) {
		this.swimming = swimming;
	}

	/** isInvisible */
	public boolean m_20145_() {
		return invisible;
	}

	/** setInvisible */
	public void m_6842_(boolean invisible) {
		this.invisible = invisible;
	}

	/** setSilent */
	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	/** isNoGravity */
	public boolean m_20068_() {
		return noGravity;
	}

	/** setNoGravity */
	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	/** getPose */
	public Pose m_20089_() {
		return pose;
	}

	/** setPose */
	public void m_20124_(Pose pose) {
		this.pose = pose;
	}

	/** isSpectator */
	public boolean m_5833_() {
		return false;
	}

	// ── commands ──────────────────────────────────────────────────────────────

	/** getPermissionLevel */
	protected int m_8088_() {
		return 0;
	}

	/** hasPermissions */
	public boolean m_20310_(int level) {
		return m_8088_() >= level;
	}

	/** sendSystemMessage: a plain entity ignores messages */
	public void sendSystemMessage(Component message) {
	}

	/** createCommandSourceStack */
	public CommandSourceStack m_20203_() {
		return new CommandSourceStack(this, level instanceof ServerLevel server ? server : null, m_8088_(), m_7755_().getString(), m_20194_());
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + x + ", y=" + y + ", z=" + z + "]";
	}

	public MinecraftServer getServer() {
		return m_20194_();
	}

	/** interact: a plain entity does nothing when a player right-clicks it */
	public InteractionResult m_6096_(net.minecraft.world.entity.player.Player player, InteractionHand hand) {
		return InteractionResult.PASS;
	}

	public Component getName() {
		return m_7755_();
	}
}
