// Stand-in for net.minecraft.world.entity.player.Player (host stand-in: called members only).
// A player: its profile (UUID and name), inventory, abilities, hunger, item cooldowns and game mode.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
	/** Forge: the persistent-data sub-tag that is copied to the new player on respawn. */
	public static final String PERSISTED_NBT_TAG = "PlayerPersisted";

	private final GameProfile gameProfile;
	private final Inventory inventory = new Inventory(this);
	private final Abilities abilities = new Abilities();
	private final FoodData foodData = new FoodData();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	/** Game mode, set by the host: creative or spectator (both false: survival). */
	public boolean creative;
	public boolean spectator;

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		setUUID(gameProfile.getId());
		if (pos != null)
			m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, 0.0F);
		m_21051_(Attributes.f_22279_).m_22100_(0.1);
		m_21051_(Attributes.f_22281_).m_22100_(1.0);
	}

	public GameProfile getGameProfile() {
		return gameProfile;
	}

	/** getName: the profile name */
	@Override
	public Component m_7755_() {
		return Component.m_237113_(gameProfile.getName());
	}

	/** getDimensions(pose): standing 0.6 x 1.8, crouching 1.5 high, lying or swimming 0.6 high */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return switch (pose) {
		case CROUCHING -> EntityDimensions.m_20395_(0.6F, 1.5F);
		case SWIMMING, FALL_FLYING, SPIN_ATTACK -> EntityDimensions.m_20395_(0.6F, 0.6F);
		case SLEEPING, DYING -> EntityDimensions.m_20395_(0.2F, 0.2F);
		default -> EntityDimensions.m_20395_(0.6F, 1.8F);
		};
	}

	@Override
	protected float m_6380_(Pose pose, EntityDimensions size) {
		return switch (pose) {
		case CROUCHING -> 1.27F;
		case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
		default -> 1.62F;
		};
	}

	/** displayClientMessage: the action bar or the chat; a bare player shows nothing */
	public void displayClientMessage(Component message, boolean actionBar) {
	}

	public void m_5661_(Component message, boolean actionBar) {
		displayClientMessage(message, actionBar);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory m_150109_() {
		return getInventory();
	}

	/** getAbilities */
	public Abilities m_150110_() {
		return abilities;
	}

	/** getFoodData */
	public FoodData m_36324_() {
		return foodData;
	}

	/** causeFoodExhaustion: creative and spectator players do not tire */
	public void m_36399_(float exhaustion) {
		if (!creative && !spectator && !m_9236_().m_5776_())
			foodData.m_38703_(exhaustion);
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	/** isCreative */
	public boolean m_7500_() {
		return creative;
	}

	@Override
	public boolean m_5833_() {
		return spectator;
	}

	/** canHarmPlayer: there are no teams here, so always */
	public boolean m_7099_(Player other) {
		return true;
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.offhand.get(0);
	}

	/** drop: the stack as an item entity at the player's chest, added to the level; null for an empty stack */
	public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
		if (stack.m_41619_())
			return null;
		ItemEntity item = new ItemEntity(m_9236_(), getX(), getEyePosition().y - 0.3, getZ(), stack);
		m_9236_().m_7967_(item);
		return item;
	}

	public ItemEntity m_36176_(ItemStack stack, boolean throwRandomly) {
		return drop(stack, throwRandomly);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		cooldowns.tick();
		foodData.m_38710_(this);
	}

	/** tickDeath: a dead player stays until it respawns (there is no respawn here) */
	@Override
	protected void m_6153_() {
		f_20919_++;
	}

	// ---- the display name (Forge), experience, interacting with entities ----

	/** Forge: the display name, worked out through PlayerEvent.NameFormat and kept until refreshDisplayName. */
	private Component displayname;
	/** totalExperience */
	public int totalExperience;

	@Override
	public Component getDisplayName() {
		if (displayname == null)
			refreshDisplayName();
		return displayname;
	}

	/** Forge: works the display name out again (PlayerEvent.NameFormat). */
	public void refreshDisplayName() {
		PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(this, m_7755_());
		MinecraftForge.EVENT_BUS.post(event);
		displayname = event.getDisplayname();
	}

	/** getGameProfile */
	public GameProfile m_36316_() {
		return gameProfile;
	}

	/** giveExperiencePoints */
	public void m_6756_(int points) {
		totalExperience += points;
	}

	/**
	 * interactOn: Forge's EntityInteract first (cancelled: its cancellation result), then the
	 * entity's own interaction.
	 */
	public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
		PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
		if (MinecraftForge.EVENT_BUS.post(event))
			return event.getCancellationResult();
		return entity.m_6096_(this, hand);
	}
}
