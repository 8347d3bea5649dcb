/*
 * Runs the mod's one-off runtime setup during the common setup event by calling a static
 * register() on each network, rule, HUD and gameplay system in a fixed sequence. The whole
 * sequence runs inside one queued task, so it executes on the main thread once the parallel setup
 * phase is over. It is not run concurrently with other mods.
 */
package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.feature.character.SkillChangerNetwork;
import net.mcreator.lostcentury.feature.clash.ClashNetwork;
import net.mcreator.lostcentury.feature.character.SkillNetwork;
import net.mcreator.lostcentury.feature.haki.HakiNetwork;
import net.mcreator.lostcentury.feature.haki.HakiSyncNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuBeaconNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashScene;
import net.mcreator.lostcentury.feature.haki.ObservationNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuSoundNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuVisualStyle;
import net.mcreator.lostcentury.feature.hud.Countdown;
import net.mcreator.lostcentury.feature.technique.TechniqueWheelNetwork;
import net.mcreator.lostcentury.feature.morph.MorphNetwork;
import net.mcreator.lostcentury.feature.passive.PassiveNetwork;
import net.mcreator.lostcentury.feature.prison.ImpelDownPrison;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.mcreator.lostcentury.feature.rules.GameRuleToggle;
import net.mcreator.lostcentury.feature.shichibukai.GovernmentAudience;
import net.mcreator.lostcentury.feature.shichibukai.GovernmentOrders;
import net.mcreator.lostcentury.feature.shichibukai.TitleNetwork;
import net.mcreator.lostcentury.feature.shichibukai.TitlePrefix;
import net.mcreator.lostcentury.feature.wano.WanoGate;
import net.mcreator.lostcentury.feature.zoan.FullBeastNetwork;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Inicializacoes de runtime da mod (nao sao registros Forge), executadas uma vez
 * na fase comum.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LostCenturyModSetup {

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// All calls share one lambda, so an exception from any register() stops every call after
		// it in this list.
		event.enqueueWork(() -> {
			MorphNetwork.register();
			FullBeastNetwork.register();
			// ClientRules is what StrawhatMissionsItem reads on the client to learn the server's
			// missions rule, because the client level only holds default rule values.
			ClientRules.register();
			GameRuleToggle.register();
			PassiveNetwork.register();
			HakiNetwork.register();
			HakiSyncNetwork.register();
			HaoshokuSoundNetwork.register();
			HaoshokuBeaconNetwork.register();
			HaoshokuVisualStyle.register();
			// RaidNetwork carries the Request packet that StrawhatMissionsItem sends to open or
			// cancel a player's raids.
			RaidNetwork.register();
			SkillNetwork.register();
			SkillChangerNetwork.register();
			TitleNetwork.register();
			TitlePrefix.register();
			GovernmentAudience.register();
			GovernmentOrders.register();
			ImpelDownPrison.register();
			WanoGate.register();
			Countdown.register();
			TechniqueWheelNetwork.register();
			ClashNetwork.register();
			HaoshokuClashScene.register();
			ObservationNetwork.register();
		});
	}
}
