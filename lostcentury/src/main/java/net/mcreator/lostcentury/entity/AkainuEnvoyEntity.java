/*
 * Defines a GeckoLib-animated mob that starts from the Mob defaults with two attributes overridden
 * and uses Mob's standard spawn check. Interacting with it on the server passes the player and the
 * envoy to GovernmentAudience.open, which handles the rest.
 */
package net.mcreator.lostcentury.entity;

import net.mcreator.lostcentury.feature.shichibukai.GovernmentAudience;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Akainu's envoy: the Government's man at Marineford. He stands where he was put, never despawns,
 * and talking to him opens the audience with the Government.
 */
public class AkainuEnvoyEntity extends Mob implements GeoEntity {
	/**
	 * Holds GeckoLib's per-entity animation state, which is returned through
	 * getAnimatableInstanceCache.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public AkainuEnvoyEntity(EntityType<AkainuEnvoyEntity> type, Level level) {
		super(type, level);
		// Runs in the constructor, so it applies to every envoy, whether spawned or loaded.
		this.m_21530_();
	}

	public static AttributeSupplier.Builder attributes() {
		// The builder starts from Mob's default attributes and overrides two of them with 200.0
		// and 0.0 for every envoy.
		return Mob.m_21552_().m_22268_(Attributes.f_22276_, 200.0).m_22268_(Attributes.f_22279_, 0.0);
	}

	public static boolean checkSpawn(EntityType<AkainuEnvoyEntity> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos,
			RandomSource random) {
		// Adds no rule of its own and only delegates to Mob's default spawn check.
		return Mob.m_217057_(type, level, reason, pos, random);
	}

	@Override
	protected InteractionResult m_6071_(Player player, InteractionHand hand) {
		// Only the server-side player opens the audience. On the client the interaction does
		// nothing beyond its return value.
		if (player instanceof ServerPlayer server)
			GovernmentAudience.open(server, this);
		// The result depends on which side handles the click, so both client and server report the
		// interaction as handled.
		return InteractionResult.m_19078_(this.m_9236_().m_5776_());
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
