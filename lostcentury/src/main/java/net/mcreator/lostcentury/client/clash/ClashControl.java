package net.mcreator.lostcentury.client.clash;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.clash.ClashNetwork;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashCinematic;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Haoshoku clash camera and input: while the wills hold, the camera goes to
 * third person with its yaw turned toward the middle of the two fighters,
 * movement is frozen, and attacking is rerouted to the clash click.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class ClashControl {

	/** Orbit pitch: looking slightly down at the duel. */
	private static final float PITCH = 6f;

	/** Third-person camera sits this many degrees off the pair line. */
	private static final float SIDE = 28f;

	/** The camera distance is multiplied by this while the clash holds (ClashZoomMixin). */
	public static final double ZOOM = 2.6;

	private ClashControl() {
	}

	/** The camera type to restore once the clash ends. */
	private static CameraType previous;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		Minecraft mc = Minecraft.m_91087_();
		// Without options there is no camera type to save or restore.
		if (mc.f_91066_ == null)
			return;
		if (HaoshokuClashCinematic.holding()) {
			// Only the first holding tick saves the player's own camera type, so the restore never
			// brings back THIRD_PERSON_BACK.
			if (previous == null) {
				previous = mc.f_91066_.m_92176_();
				mc.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
			}
		} else if (previous != null) {
			mc.f_91066_.m_92157_(previous);
			// Clearing this lets the next clash save the camera type again.
			previous = null;
		}
	}

	/**
	 * LOW priority runs after normal-priority handlers, so these angles are the ones left
	 * standing.
	 */
	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
		if (!HaoshokuClashCinematic.holding())
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null)
			return;
		Vec3 middle = HaoshokuClashCinematic.middle();
		Vec3 eye = mc.f_91074_.m_146892_();
		Vec3 toward = middle.m_82546_(eye);
		// A near-zero offset gives no usable direction; the normal angles are kept.
		if (toward.m_165925_() < 1.0E-4)
			return;
		// Converts the atan2 result to degrees and shifts it by 90 onto the game's yaw.
		float pair = (float) (Mth.m_14136_(toward.f_82481_, toward.f_82479_) * (180 / Math.PI)) - 90f;
		event.setYaw(pair + SIDE);
		// Pitch further down the higher the eye sits above the middle.
		float aim = (float) (eye.f_82480_ - middle.f_82480_);
		// Clamped to plus or minus 20: an eye 2 blocks above the middle gives 6 + 12 = 18 degrees;
		// 5 blocks above caps at 26.
		event.setPitch(PITCH + Mth.m_14036_(aim * 6f, -20f, 20f));
	}

	@SubscribeEvent
	public static void onMovement(MovementInputUpdateEvent event) {
		if (!HaoshokuClashCinematic.holding())
			return;
		// Clears every movement input each update while the clash holds.
		event.getInput().f_108567_ = 0;
		event.getInput().f_108566_ = 0;
		event.getInput().f_108568_ = false;
		event.getInput().f_108569_ = false;
		event.getInput().f_108570_ = false;
		event.getInput().f_108571_ = false;
		event.getInput().f_108572_ = false;
		event.getInput().f_108573_ = false;
	}

	@SubscribeEvent
	public static void onClick(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isAttack() || !HaoshokuClashCinematic.holding())
			return;
		// The attack and its swing are both swallowed. A click is sent only while duelling, so
		// holding without duelling just blocks attacks.
		event.setSwingHand(false);
		event.setCanceled(true);
		if (HaoshokuClashCinematic.duelling())
			LostCenturyMod.PACKET_HANDLER.sendToServer(new ClashNetwork.Click());
	}
}
