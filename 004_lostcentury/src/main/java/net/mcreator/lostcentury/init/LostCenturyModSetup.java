package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.character.SkillChangerNetwork;
import net.mcreator.lostcentury.feature.character.SkillNetwork;
import net.mcreator.lostcentury.feature.haki.HakiNetwork;
import net.mcreator.lostcentury.feature.haki.HakiSyncNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuBeaconNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuSoundNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuVisualStyle;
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

@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LostCenturyModSetup {

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// enqueueWork moves this block onto the main thread after the parallel setup phase, so
		// these registrations do not race with other mods' setup.
		event.enqueueWork(() -> {
			// Each network's register() is called once per launch from this list; a new network
			// that is not added here is never registered by this class.
			MorphNetwork.register();
			FullBeastNetwork.register();
			ClientRules.register();
			GameRuleToggle.register();
			PassiveNetwork.register();
			HakiNetwork.register();
			HakiSyncNetwork.register();
			HaoshokuSoundNetwork.register();
			HaoshokuBeaconNetwork.register();
			HaoshokuVisualStyle.register();
			SkillNetwork.register();
			SkillChangerNetwork.register();
			ImpelDownPrison.register();
			WanoGate.register();
			Countdown.register();
		});
	}
}
