// Host part (no game API of its own): the client half of the single-player host: its setup
// events, the LocalPlayer that joins beside the server player (mirroring its position, motion,
// syncable attributes and effects each tick), and the client tick.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.player.Input;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class Client {
	/** Whether the sneak key was down at the last client tick. */
	private static boolean sneaking;
	/** The other players of the local player's level, as the client sees them. */
	private static final Map<UUID, RemotePlayer> remotes = new HashMap<>();

	private Client() {
	}

	/** The client's reload listeners (RegisterClientReloadListenersEvent). */
	private static final java.util.List<net.minecraft.server.packs.resources.PreparableReloadListener> RELOAD = new java.util.ArrayList<>();

	/**
	 * Client setup, in Forge's order: client reload listeners, key mappings, renderers and layers, GUI
	 * overlays, then the first resource reload.
	 */
	public static void setup(IEventBus modBus) {
		modBus.post(new net.minecraftforge.client.event.RegisterClientReloadListenersEvent(RELOAD));
		Screens.registerKeyMappings(modBus);
		Screens.registerRenderers(modBus);
		Screens.registerGuiOverlays(modBus);
		reloadResources();
	}

	/**
	 * A resource reload (F3+T): the block and particle atlases are stitched afresh from the assets on
	 * the classpath, then the reload listeners run in order.
	 */
	public static void reloadResources() {
		Minecraft mc = Minecraft.m_91087_();
		net.minecraft.client.renderer.texture.TextureAtlas blocks = new net.minecraft.client.renderer.texture.TextureAtlas();
		blocks.stitch(mc.m_91098_(), "block");
		mc.m_91097_().m_118495_(net.minecraft.client.renderer.texture.TextureAtlas.f_118259_, blocks);
		net.minecraft.client.renderer.texture.TextureAtlas particles = new net.minecraft.client.renderer.texture.TextureAtlas();
		particles.stitch(mc.m_91098_(), "particle");
		mc.m_91097_().m_118495_(net.minecraft.client.renderer.texture.TextureAtlas.f_118260_, particles);
		RELOAD.forEach(listener -> listener.reloadNow(mc.m_91098_()));
	}

	/** The client's own copy of the player joins its client level, sharing the Mine Piece variables. */
	public static LocalPlayer join(ServerPlayer player) {
		Minecraft mc = Minecraft.m_91087_();
		ClientLevel level = new ClientLevel(player.m_9236_().m_46472_());
		LocalPlayer local = new LocalPlayer(level, player.getGameProfile());
		local.m_20234_(player.m_19879_());
		MinepieceStandIn.share(player, local);
		copy(player, local);
		mc.f_91073_ = level;
		mc.f_91074_ = local;
		level.m_7967_(local);
		return local;
	}

	/** The client tick: the client level's clock runs, the local player follows the server player, then ClientTickEvent START/END. */
	public static void tick(ServerPlayer player) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ != null)
			mc.f_91073_.tickTime();
		if (mc.f_91074_ != null && player != null) {
			handleKeybinds(mc, player);
			copy(player, mc.f_91074_);
			others(mc, player);
			// GameRenderer.tick: the main camera ticks.
			mc.f_91063_.m_109153_().m_90565_();
		}
		mc.m_91398_();
	}

	/**
	 * The vanilla keys the host has: pressing or letting go of sneak is passed on (the client tells the
	 * server, as its player-command packet does), and each drop click drops one of the selected item.
	 */
	private static void handleKeybinds(Minecraft mc, ServerPlayer player) {
		// The movement input read from the keys (sneak is the host's only movement key), as Forge hands it on.
		Input input = new Input();
		input.f_108573_ = mc.f_91066_.f_92090_.m_90857_();
		MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(mc.f_91074_, input));
		boolean sneak = input.f_108573_;
		if (sneak != sneaking) {
			sneaking = sneak;
			mc.f_91074_.m_20260_(sneak);
			player.m_20260_(sneak);
		}
		while (mc.f_91066_.f_92094_.m_90859_())
			player.m_36176_(player.m_150109_().m_182403_(false), false);
	}

	private static void copy(ServerPlayer from, LocalPlayer to) {
		to.m_6027_(from.m_20185_(), from.m_20186_(), from.m_20189_());
		to.m_146922_(from.m_146908_());
		to.m_146926_(from.m_146909_());
		to.m_20256_(from.m_20184_());
		// What the server sends a player about itself: its syncable attributes and its effects.
		for (AttributeInstance instance : from.getAttributes().getSyncableAttributes())
			to.m_21051_(instance.getAttribute()).replaceFrom(instance);
		to.getActiveEffects().removeIf(effect -> !from.m_21023_(effect.m_19544_()));
		for (MobEffectInstance effect : from.getActiveEffects())
			to.forceAddEffect(new MobEffectInstance(effect), null);
		// The server's inventory updates (container packets in the game).
		for (int i = 0; i < from.m_150109_().items.size(); i++)
			to.m_150109_().items.set(i, from.m_150109_().items.get(i).m_41777_());
		to.m_150109_().selected = from.m_150109_().selected;
	}

	/** The other players of the player's level enter the client level (entity tracking in the game) and follow their server players. */
	private static void others(Minecraft mc, ServerPlayer player) {
		remotes.values().removeIf(remote -> {
			Player server = player.m_9236_().m_46003_(remote.m_20148_());
			boolean gone = server == null || server == player || remote.m_9236_() != mc.f_91073_;
			if (gone)
				mc.f_91073_.removeEntity(remote);
			return gone;
		});
		for (Player other : player.m_9236_().m_6907_()) {
			if (other == player)
				continue;
			RemotePlayer remote = remotes.computeIfAbsent(other.m_20148_(), id -> {
				RemotePlayer made = new RemotePlayer(mc.f_91073_, other.getGameProfile());
				made.m_20234_(other.m_19879_());
				mc.f_91073_.m_7967_(made);
				return made;
			});
			remote.m_6027_(other.m_20185_(), other.m_20186_(), other.m_20189_());
		}
	}

	/**
	 * A sound the server sends this player: the client plays it if the player is the client's. Without
	 * audio it has no length: it is heard until the next sound tick.
	 */
	public static void hear(ServerPlayer player, SoundEvent sound, SoundSource source) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || !mc.f_91074_.m_20148_().equals(player.m_20148_()))
			return;
		mc.m_91106_().m_120367_(new AbstractTickableSoundInstance(sound, source, SoundInstance.m_235150_()) {
			@Override
			public void m_7788_() {
				m_119609_();
			}
		});
	}

	/** The client's side of using the item in hand: Forge's RightClickItem, then the item's use on the client level. */
	public static void use(ServerPlayer player, InteractionHand hand) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer local = mc.f_91074_;
		copy(player, local);
		ItemStack stack = local.m_21120_(hand);
		if (stack.m_41619_() || local.getCooldowns().isOnCooldown(stack.m_41720_()))
			return;
		if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(local, hand)))
			stack.m_41720_().m_7203_(mc.f_91073_, local, hand);
	}
}
