/*
 * Runs the duel for the Fleet Admiral seat. challenge swaps the nearby envoy for Akainu from the
 * minepiece registry, tags him with the challenger's UUID and sets the challenger as his target.
 * onDeath reacts to any death carrying that tag: it puts an envoy back where Akainu fell, and if
 * the challenger is online and made the kill, crowns him, gives him the Government Orders and
 * announces it to all players.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The duel for the Fleet Admiral seat: the envoy is replaced by Akainu, and the duel begins.
 * When the challenger kills him, the seat is his.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class FleetAdmiralDuel {
	/**
	 * Persistent-data key holding the challenger's UUID; its presence alone is what marks an
	 * entity as the duel's Akainu in onDeath.
	 */
	private static final String NBT_DUEL = "lostcentury_duel";

	/** Akainu's entity ids in minepiece, tried in order; the first registered one is used. */
	private static final ResourceLocation[] AKAINU = {
			new ResourceLocation("minepiece", "akainu_fleet_admira"),
			new ResourceLocation("minepiece", "akainu")};

	private FleetAdmiralDuel() {
	}

	/** Summons Akainu in the envoy's place. Returns the message for the challenger. */
	public static Component challenge(ServerPlayer player) {
		ServerLevel level = player.m_284548_();
		AkainuEnvoyEntity envoy = envoyNear(player);
		if (envoy == null)
			return Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED);
		BlockPos where = envoy.m_20183_();
		EntityType<?> type = akainu();
		// Refusing here, before the envoy is touched, leaves the world unchanged when neither
		// Akainu id is registered.
		if (type == null) {
			LostCenturyMod.LOGGER.warn("[titles] nenhum Akainu do MinePiece encontrado");
			return Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED);
		}

		envoy.m_146870_();
		Entity akainu = type.m_262496_(level, where, MobSpawnType.EVENT);
		// The envoy is already gone at this point, so a failed spawn puts a fresh one back at the
		// same block before refusing.
		if (akainu == null) {
			restore(level, where);
			return Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED);
		}
		// Stored so onDeath can check that the killer is this same player.
		akainu.getPersistentData().m_128362_(NBT_DUEL, player.m_20148_());
		if (akainu instanceof Mob mob)
			mob.m_6710_(player);
		level.m_5594_(null, where, SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0F, 0.8F);
		player.m_20194_().m_6846_().m_240416_(
				Component.m_237110_("lostcentury.admiral.challenged", player.m_5446_())
						.m_130940_(ChatFormatting.DARK_RED), false);
		return Component.m_237115_("lostcentury.admiral.begin").m_130940_(ChatFormatting.RED);
	}

	@SubscribeEvent
	public static void onDeath(LivingDeathEvent event) {
		Entity dead = event.getEntity();
		if (!dead.getPersistentData().m_128403_(NBT_DUEL))
			return;

		if (!(dead.m_9236_() instanceof ServerLevel level))
			return;
		UUID challenger = dead.getPersistentData().m_128342_(NBT_DUEL);
		// The restore is queued before any of the challenger checks below, so the envoy returns at
		// the death spot whether the duel is won, lost to another killer, or the challenger has
		// logged off.
		BlockPos where = dead.m_20183_();
		/* The envoy comes back once Akainu is gone. */
		LostCenturyMod.queueServerWork(40, () -> restore(level, where));

		ServerPlayer player = level.m_7654_().m_6846_().m_11259_(challenger);
		if (player == null)
			return;
		if (!player.m_20148_().equals(challenger))
			return;
		// Only a death caused directly by the challenger counts; a source with no causing entity,
		// or a kill by anyone else, leaves the seat as it is.
		if (event.getSource().m_7639_() == null || !challenger.equals(event.getSource().m_7639_().m_20148_()))
			return;

		Titles.setFleetAdmiral(player);
		// The orders go into the inventory; if that add fails, for example on a full inventory,
		// the stack is dropped from the player instead.
		if (!player.m_150109_().m_36054_(GovernmentAudience.orders()))
			player.m_36176_(GovernmentAudience.orders(), false);
		level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_,
				SoundSource.PLAYERS, 1.0F, 1.0F);
		player.m_20194_().m_6846_().m_240416_(
				Component.m_237110_("lostcentury.admiral.crowned", player.m_5446_())
						.m_130940_(ChatFormatting.AQUA), false);
	}

	private static void restore(ServerLevel level, BlockPos where) {
		LostCenturyModEntities.AKAINU_ENVOY.get().m_262496_(level, where, MobSpawnType.EVENT);
	}

	private static AkainuEnvoyEntity envoyNear(ServerPlayer player) {
		// Searches the player's bounding box grown by 8 blocks on every side and returns the first
		// envoy met, or null when none is there.
		for (Entity entity : player.m_9236_().m_45933_(player, player.m_20191_().m_82400_(8.0))) {
			if (entity instanceof AkainuEnvoyEntity envoy)
				return envoy;
		}
		return null;
	}

	private static EntityType<?> akainu() {
		for (ResourceLocation id : AKAINU) {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
			// The entity registry is defaulted (an unknown id reads as the pig), so the id is looked up.
			if (ForgeRegistries.ENTITY_TYPES.containsKey(id))
				return type;
		}
		return null;
	}
}
