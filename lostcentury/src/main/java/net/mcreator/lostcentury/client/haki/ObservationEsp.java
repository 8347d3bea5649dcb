package net.mcreator.lostcentury.client.haki;

import java.util.HashSet;
import java.util.Set;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.ObservationNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Observation haki sight: while toggled on, nearby players and hostile mobs
 * out of line of sight are sensed, and the entity you look at has its name,
 * health, will and distance shown on the HUD.
 *
 * <p>Client-side, rescanned every {@value #SCAN_EVERY} ticks. The will figure
 * comes from the server ({@link ObservationNetwork}); the client asks only
 * about the entity its view is on.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class ObservationEsp {

	/** Sensing range in blocks per Observation level. */
	private static final int PER_LEVEL = 5;

	/** Upper bound of the sensing range in blocks. */
	private static final int MAX_RANGE = 50;

	/** Only worth the scan a few times a second. */
	private static final int SCAN_EVERY = 4;

	/** The aim test: how directly you must be looking at a foe to read it. */
	private static final double AIM = 0.92;

	/** Heights (as shares of the entity's height) the aim test checks. */
	private static final double[] AIM_POINTS = {0.10, 0.50, 0.90};

	private static final int TITLE = 0xFF9A7BFF;
	private static final int TEXT = 0xFFECE6FF;

	private static boolean on;

	/** Ids of the entities sensed in the last scan. */
	private static final Set<Integer> SENSED = new HashSet<>();

	/** The entity you're looking at (-1: none) and its server-sent will. */
	private static int aimedId = -1;
	/**
	 * Stays 0 until the server answers about aimedId.
	 */
	private static int aimedWill;

	private ObservationEsp() {
	}

	public static boolean isOn() {
		return on;
	}

	/** Flips this sight; returns the new state. Turning it off drops the
	 *  sensed entities at once. */
	public static boolean toggle() {
		on = !on;
		if (!on)
			forget();
		return on;
	}

	/** Whether this client senses the entity — only while the sight is up. */
	public static boolean sensed(Entity entity) {
		// Sensing reports false as soon as the sight is off, whatever SENSED still holds.
		return isOn() && !SENSED.isEmpty() && SENSED.contains(entity.m_19879_());
	}

	/** The server's answer about {@code entity}: its will. Only kept while
	 *  it's still the one being aimed at. */
	public static void will(int entity, int will) {
		// An answer about an entity no longer aimed at is dropped.
		if (entity == aimedId)
			aimedWill = will;
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		// The sight never carries over into the next level.
		on = false;
		forget();
	}

	private static void forget() {
		SENSED.clear();
		aimedId = -1;
		aimedWill = 0;
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		if (event.phase != TickEvent.Phase.END || !isOn())
			return;
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null || mc.f_91074_ == null)
			return;
		// Every 4th tick, which is 5 scans a second at 20 ticks per second.
		if (mc.f_91074_.f_19797_ % SCAN_EVERY != 0)
			return;

		int level = MinePieceBridge.observationLevel(mc.f_91074_);
		if (level < 2) {
			// Too little Observation for the sight: switch it off.
			on = false;
			forget();
			return;
		}
		// Level 3 gives 15 blocks; level 10 and above is capped at 50.
		double radius = Math.min(MAX_RANGE, level * PER_LEVEL);
		// The box is a cube; the squared-distance filter below trims it to a sphere.
		AABB box = mc.f_91074_.m_20191_().m_82400_(radius);
		Vec3 eye = mc.f_91074_.m_146892_();
		Vec3 look = mc.f_91074_.m_20252_(1.0F);
		// Rebuilt on every scan, so entities that leave range or come into view drop out.
		SENSED.clear();
		LivingEntity hit = null;
		// Starting at AIM means only a cosine above 0.92 (about 23 degrees off the look direction)
		// can be aimed.
		double close = AIM;
		for (LivingEntity e : mc.f_91073_.m_6443_(LivingEntity.class, box,
				e -> e != mc.f_91074_ && e.m_6084_() && counts(e)
						&& e.m_20280_(mc.f_91074_) <= radius * radius)) {
			// Only entities out of line of sight are sensed; visible ones can still be aimed at.
			if (!mc.f_91074_.m_142582_(e))
				SENSED.add(e.m_19879_());
			// The entity looked at most squarely (past AIM) becomes the aimed one.
			double d = aim(e, eye, look);
			if (d > close) {
				close = d;
				hit = e;
			}
		}
		// A null hit clears the aim.
		aim(hit);
	}

	/** How squarely {@code entity} is faced: the best cosine over the sampled
	 *  points; past {@link #AIM} it's being read. */
	private static double aim(LivingEntity entity, Vec3 eye, Vec3 look) {
		// -1 is the lowest possible cosine, so any sampled point beats it.
		double best = -1;
		for (double f : AIM_POINTS) {
			Vec3 towards = entity.m_20182_().m_82520_(0, entity.m_20206_() * f, 0)
					.m_82546_(eye).m_82541_();
			best = Math.max(best, towards.m_82526_(look));
		}
		return best;
	}

	/** Switches the aimed entity, asking the server about it only when the
	 *  target actually changed. */
	private static void aim(LivingEntity entity) {
		int id = entity == null ? -1 : entity.m_19879_();
		// An unchanged target sends no new request and keeps the will already received.
		if (id == aimedId)
			return;
		aimedId = id;
		// A new target shows will 0 until the server replies. Losing the target asks nothing.
		aimedWill = 0;
		if (id >= 0)
			LostCenturyMod.PACKET_HANDLER
					.sendToServer(new ObservationNetwork.Ask(id));
	}

	/** Players always count; mobs only when their AI is enabled. */
	private static boolean counts(LivingEntity entity) {
		// A mob with m_21525_ set does not count.
		return entity instanceof Player
				|| (entity instanceof Mob m && !m.m_21525_());
	}

	/** Registers the sight's HUD overlay above the chat panel. */
	@OnlyIn(Dist.CLIENT)
	@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static final class Setup {
		private Setup() {}

		@SubscribeEvent
		public static void register(RegisterGuiOverlaysEvent event) {
			event.registerAbove(VanillaGuiOverlay.CHAT_PANEL.id(), "observation_sight",
					(gui, graphics, partialTick, width, height) -> draw(graphics, height));
		}
	}

	private static void draw(GuiGraphics g, int h) {
		Minecraft mc = Minecraft.m_91087_();
		// Nothing is drawn while f_92062_ is set, or when nothing is aimed at.
		if (!isOn() || aimedId < 0 || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91066_.f_92062_)
			return;
		// Name, health, will and distance of the aimed entity, if it's still there.
		if (!(mc.f_91073_.m_6815_(aimedId) instanceof LivingEntity e) || !e.m_6084_())
			return;
		// Three lines starting one line above the middle: h = 240 with a line height of 9 puts the
		// first at y = 110.
		int x = 6, y = h / 2 - (mc.f_91062_.f_92719_ + 1);
		g.m_280614_(mc.f_91062_, e.m_7755_().m_6881_().m_130940_(ChatFormatting.BOLD),
				x, y, TITLE, true);
		g.m_280614_(mc.f_91062_,
				Component.m_237110_("lostcentury.hud.sight_health",
						(int) Math.ceil(e.m_21223_()), (int) Math.ceil(e.m_21233_())),
				x, y + mc.f_91062_.f_92719_ + 1, TEXT, true);
		// Whole blocks, rounded to the nearest.
		int dist = (int) Math.round(Math.sqrt(e.m_20280_(mc.f_91074_)));
		g.m_280614_(mc.f_91062_,
				Component.m_237110_("lostcentury.hud.sight_will", aimedWill)
						.m_7220_(Component.m_237113_("  " + dist + "m")
								.m_130940_(ChatFormatting.DARK_GRAY)),
				x, y + (mc.f_91062_.f_92719_ + 1) * 2, TEXT, true);
	}

}
