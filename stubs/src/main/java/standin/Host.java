// Host part (no game API of its own): the single-player host. It loads the mod the way Forge
// does, keeps the integrated server, its one player and the client together in one JVM, and
// runs game ticks in Forge's order.
package standin;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;

public final class Host {
	public static final String MOD_PACKAGE = "net.mcreator.lostcentury";
	private static MinecraftServer server;
	private static ServerPlayer player;
	private static boolean booted;
	private static final Pattern DIMENSION_FILE = Pattern.compile("data/([^/]+)/dimension/([^/]+)\\.json");

	private Host() {
	}

	public static MinecraftServer server() {
		return server;
	}

	public static ServerPlayer player() {
		return player;
	}

	public static Minecraft client() {
		return Minecraft.m_91087_();
	}

	/** Boots once per JVM: mod loading, the server, and the player "Dev" logged in. */
	public static synchronized void boot() {
		if (booted)
			return;
		booted = true;
		ModList.markLoaded("lostcentury", "minepiece", "hakminepiece", "pehkui");
		MinepieceStandIn.register();
		ModLoader.load(MOD_PACKAGE);
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		DeferredRegister.fillAll();
		modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
		modBus.post(new FMLCommonSetupEvent());
		Client.setup(modBus);
		server = new MinecraftServer();
		MinepieceStandIn.serverStart(server);
		dimensions(server);
		// The server's data packs load: the reload listeners added now read them.
		AddReloadListenerEvent reload = new AddReloadListenerEvent();
		MinecraftForge.EVENT_BUS.post(reload);
		reload.getListeners().forEach(listener -> listener.reloadNow(new MultiPackResourceManager(PackType.SERVER_DATA)));
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		join("Dev", new UUID(0x10CE17L, 0xDE7L));
	}

	/**
	 * What the server loads from the data packs on the classpath: a level for each dimension file
	 * (data/<namespace>/dimension/<name>.json). Its generator is the host's flat world whatever the
	 * file says.
	 */
	private static void dimensions(MinecraftServer server) {
		List<String> files = new ArrayList<>();
		try {
			Enumeration<URL> roots = Host.class.getClassLoader().getResources("data");
			while (roots.hasMoreElements()) {
				URL root = roots.nextElement();
				if (root.openConnection() instanceof JarURLConnection jar) {
					jar.getJarFile().stream().map(JarEntry::getName).forEach(files::add);
					continue;
				}
				Path data = Path.of(root.toURI()).getParent();
				try (Stream<Path> walk = Files.walk(data.resolve("data"))) {
					walk.map(file -> data.relativize(file).toString().replace('\\', '/')).forEach(files::add);
				}
			}
		} catch (IOException | URISyntaxException e) {
			throw new IllegalStateException("data packs unreadable", e);
		}
		for (String file : files) {
			Matcher dimension = DIMENSION_FILE.matcher(file);
			if (dimension.matches())
				server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(dimension.group(1), dimension.group(2))));
		}
	}

	/** A player logs in to the overworld at the world spawn and gets the Mine Piece variables. */
	public static ServerPlayer join(String name, UUID uuid) {
		ServerLevel overworld = server.m_129783_();
		ServerPlayer joined = new ServerPlayer(server, overworld, name, uuid);
		MinepieceStandIn.attach(joined);
		joined.m_6027_(0.5, 64, 0.5);
		overworld.addFreshEntity(joined);
		server.getPlayerList().add(joined);
		if (player == null) {
			// The first player is this host's own: its client joins before the login event, so
			// what the server sends at login reaches it.
			player = joined;
			Client.join(joined);
		}
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
		return joined;
	}

	/** One game tick, in Forge's order: server (levels, entities), queued work, then the client. */
	public static void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
		server.tickCount++;
		for (ServerLevel level : server.m_129785_()) {
			level.tickTime();
			for (Entity entity : new ArrayList<>(level.entities())) {
				if (entity instanceof ServerPlayer p)
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, p));
				if (entity instanceof LivingEntity living) {
					MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
				}
				entity.m_8119_();
				if (entity instanceof ServerPlayer p)
					MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, p));
			}
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
		Client.tick(player);
	}

	public static void tick(int n) {
		for (int i = 0; i < n; i++)
			tick();
	}

	/** Runs a command line (with or without the slash) as the player; errors go to the output. */
	public static int command(String line) {
		return command(player, line);
	}

	/** Runs a command line as that player. */
	public static int command(ServerPlayer as, String line) {
		return server.getCommands().m_230957_(as.m_20203_(), line.startsWith("/") ? line.substring(1) : line);
	}

	/**
	 * The server's side of a right-click with an item, as the game's ServerPlayerGameMode.useItem: not
	 * while the item cools down; Forge's RightClickItem first (cancelled: the item is not used).
	 */
	public static void useItem(ServerPlayer user, InteractionHand hand) {
		ItemStack stack = user.m_21120_(hand);
		if (stack.m_41619_() || user.getCooldowns().isOnCooldown(stack.m_41720_()))
			return;
		if (!MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(user, hand)))
			stack.m_41720_().m_7203_(user.m_9236_(), user, hand);
	}
}
