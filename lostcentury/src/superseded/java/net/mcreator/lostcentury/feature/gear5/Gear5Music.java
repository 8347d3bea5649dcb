package net.mcreator.lostcentury.feature.gear5;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.compat.MobBattleMusicBridge;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.mcreator.lostcentury.init.LostCenturyModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * While the player is in gear fifth and the {@link ClientRules#gear5Music()} rule is on,
 * loops the gear 5 track on the records channel and keeps other music silent.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public class Gear5Music {

	/** The track currently looping, or null. Only one ever plays. */
	private static Gear5Track playing;

	/** Last tick's reading, so the log only prints on change. */
	private static boolean wasGearFifth;

	/**
	 * Lowest priority, so among this tick's END handlers this one runs last. Silencing here comes
	 * after anything else that restarted music during the tick.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		// Logged before the play check, so gear fifth changes show up even while the music rule is
		// off.
		report(mc);
		boolean should = shouldPlay(mc);

		// Other music is cleared before the track starts, because clearing the records channel
		// afterwards would also stop this track.
		if (should && playing == null) {
			silenceEverythingElse(mc);
			playing = new Gear5Track();
			mc.m_91106_().m_120367_(playing);
		} else if (!should && playing != null) {
			mc.m_91106_().m_120399_(playing);
			playing = null;
		} else if (playing != null && playing.m_7801_()) {
			playing = null;
			// the track stopped on its own; forget it
		} else if (playing != null) {
			// keep background and battle music from coming back while the track plays
			mc.m_91397_().m_120186_();
			// Repeated every tick the track plays, since other music can start again at any time.
			MobBattleMusicBridge.silence(mc);
		}
	}

	/** Stops battle music, background music and everything on the music and records channels. */
	private static void silenceEverythingElse(Minecraft mc) {
		MobBattleMusicBridge.stop(mc); // the battle loop
		mc.m_91397_().m_120186_(); // calm background music
		mc.m_91106_().m_120386_(null, SoundSource.MUSIC); // anything else on the music channel
		mc.m_91106_().m_120386_(null, SoundSource.RECORDS); // jukeboxes and other records
	}

	/**
	 * Logs the gear fifth state together with the music rule, once per change of gear fifth.
	 */
	private static void report(Minecraft mc) {
		boolean gearFifth = mc.f_91074_ != null && MinePieceBridge.isGearFifth(mc.f_91074_);
		if (gearFifth == wasGearFifth)
			return;
		wasGearFifth = gearFifth;
		LostCenturyMod.LOGGER.info("[gear5] gear5={} regraMusica={}", gearFifth, ClientRules.gear5Music());
	}

	/**
	 * With no player or no level, such as in menus or while loading, nothing plays and a running
	 * track is stopped.
	 */
	private static boolean shouldPlay(Minecraft mc) {
		return mc.f_91074_ != null
				&& mc.f_91073_ != null
				&& ClientRules.gear5Music()
				&& MinePieceBridge.isGearFifth(mc.f_91074_);
	}

	/** The looping track, on the records channel, relative to the listener. */
	private static class Gear5Track extends AbstractTickableSoundInstance {

		Gear5Track() {
			// Looping with no delay at full volume, placed at zero and relative to the listener,
			// so it sounds the same wherever the player moves.
			super(LostCenturyModSounds.GEAR5_MUSIC.get(), SoundSource.RECORDS, SoundInstance.m_235150_());
			this.f_119578_ = true;
			this.f_119579_ = 0;
			this.f_119573_ = 1.0f;
			this.f_119582_ = true;
			this.f_119575_ = this.f_119576_ = this.f_119577_ = 0.0d;
		}

		@Override
		public void m_7788_() {
			// The track checks the same condition each of its own ticks, so it ends itself even if
			// the handler's stop branch is not reached.
			if (!shouldPlay(Minecraft.m_91087_()))
				this.m_119609_();
		}
	}

}
