package net.mcreator.lostcentury.feature.flight;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "lostcentury")
public class InfiniteFlight {

	/**
	 * Both effects are looked up by id on each scan rather than held as fields. A missing fly
	 * effect stops the scan, and a missing cooldown effect is tolerated.
	 */
	private static final ResourceLocation FLY = new ResourceLocation("minepiece", "fly_effect");
	private static final ResourceLocation COOLDOWN = new ResourceLocation("minepiece", "cooldown_time_fly");

	private static final int PIPS = 5;
	private static final int TICKS_PER_PIP = 10;
	// The effect is refreshed to 54 ticks once its remaining duration drops below 50.
	private static final int TOP_UP_TO = PIPS * TICKS_PER_PIP + 4;
	/**
	 * Scans run every 5 ticks, so refreshing below 50 leaves many scans of margin before the
	 * effect could run out.
	 */
	private static final int TOP_UP_BELOW = PIPS * TICKS_PER_PIP;

	private static final int INTERVAL = 5; // ticks between scans
	private static int counter = 0;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Counts END phases only, so the scan runs on every fifth server tick.
		if (++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null || !LostCenturyGameRules.infiniteFlight(server.m_129783_()))
			return;
		MobEffect fly = ForgeRegistries.MOB_EFFECTS.getValue(FLY);
		if (fly == null)
			return;
		MobEffect cooldown = ForgeRegistries.MOB_EFFECTS.getValue(COOLDOWN);
		for (ServerPlayer player : server.m_6846_().m_11314_())
			sustain(player, fly, cooldown);
	}

	private static void sustain(ServerPlayer player, MobEffect fly, MobEffect cooldown) {
		// Only players already flying are touched; this never grants flight itself.
		MobEffectInstance flying = player.m_21124_(fly);
		if (flying == null)
			return;
		// Keep the effect topped up so it never decays to zero duration.
		topUp(player, fly, flying);
		// Clear any flight cooldown.
		if (cooldown != null && player.m_21023_(cooldown))
			player.m_21195_(cooldown);
	}

	private static void topUp(ServerPlayer player, MobEffect fly, MobEffectInstance flying) {
		// The refreshed instance keeps the old amplifier and flags. Only the duration is reset.
		if (flying.m_19557_() < TOP_UP_BELOW) {
			// Re-adding the effect replaces it with a fresh duration.
			player.m_7292_(new MobEffectInstance(fly, TOP_UP_TO, flying.m_19564_(), flying.m_19571_(),
					flying.m_19572_(), flying.m_19575_()));
		}
	}
}
