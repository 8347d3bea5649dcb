package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.haki.HakiNetwork;
import net.mcreator.lostcentury.feature.haki.HakiSyncNetwork;
import net.mcreator.lostcentury.feature.hud.Countdown;
import net.mcreator.lostcentury.feature.morph.MorphNetwork;
import net.mcreator.lostcentury.feature.passive.PassiveNetwork;
import net.mcreator.lostcentury.feature.prison.ImpelDownPrison;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.mcreator.lostcentury.feature.rules.GameRuleToggle;
import net.mcreator.lostcentury.feature.wano.WanoGate;
import net.mcreator.lostcentury.feature.zoan.FullBeastNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * One-time mod setup: registers the network channels.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LostCenturyModSetup {

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// Common setup runs in parallel across mods, so enqueueWork defers these channel
		// registrations to the main thread, run one after another in this order.
		event.enqueueWork(() -> {
			MorphNetwork.register();
			FullBeastNetwork.register();
			ClientRules.register();
			GameRuleToggle.register();
			PassiveNetwork.register();
			HakiNetwork.register();
			HakiSyncNetwork.register();
			ImpelDownPrison.register();
			WanoGate.register();
			Countdown.register();
		});
	}
}
