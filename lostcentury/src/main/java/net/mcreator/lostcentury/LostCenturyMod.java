/*
 * Sets up the mod when the loader constructs it: the content registries are attached to the mod
 * event bus, the game rules are registered, and this instance joins the game bus so its server
 * tick handler runs. Packets go through one channel, and addNetworkMessage numbers each message
 * type in the order it is called. queueServerWork puts actions on a shared queue with a tick
 * countdown, and the end of each server tick decrements every entry and runs the ones that reach
 * zero.
 */
package net.mcreator.lostcentury;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.mcreator.lostcentury.init.LostCenturyModEffects;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.mcreator.lostcentury.init.LostCenturyModFeatures;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.mcreator.lostcentury.init.LostCenturyModSounds;
import net.mcreator.lostcentury.init.LostCenturyModStructures;
import net.mcreator.lostcentury.init.LostCenturyModTabs;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's entry point: registers the registries on the mod bus and the game rules, and owns the
 * network channel and the server work queue every part uses.
 */
@Mod("lostcentury")
public class LostCenturyMod {
	public static final Logger LOGGER = LogManager.getLogger(LostCenturyMod.class);
	public static final String MODID = "lostcentury";

	public LostCenturyMod() {
		// Registering on the game bus is what makes tick receive server tick events. Without it,
		// queued work never runs.
		MinecraftForge.EVENT_BUS.register(this);
		// The deferred registers below attach to the mod bus, not the game bus, so their entries
		// are created during mod loading.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		LostCenturyModSounds.REGISTRY.register(bus);
		LostCenturyModEffects.REGISTRY.register(bus);
		LostCenturyModItems.REGISTRY.register(bus);
		LostCenturyModEntities.REGISTRY.register(bus);
		LostCenturyModTabs.REGISTRY.register(bus);
		LostCenturyModFeatures.REGISTRY.register(bus);
		LostCenturyModStructures.TYPES.register(bus);
		LostCenturyModStructures.PIECES.register(bus);
		LostCenturyModStructures.PLACEMENTS.register(bus);
		LostCenturyGameRules.register();
	}

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * The same string is supplied as the version and checked on both sides, so a peer that reports
	 * any other protocol string is refused.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, MODID),
			() -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
	/**
	 * Ids come from call order, so client and server must call addNetworkMessage in the same order
	 * or a packet decodes as the wrong type.
	 */
	private static int messageID = 0;

	public static <T> void addNetworkMessage(Class<T> messageType, BiConsumer<T, FriendlyByteBuf> encoder,
			Function<FriendlyByteBuf, T> decoder, BiConsumer<T, Supplier<NetworkEvent.Context>> messageConsumer) {
		PACKET_HANDLER.registerMessage(messageID, messageType, encoder, decoder, messageConsumer);
		messageID++;
	}

	/**
	 * A concurrent queue, so work can be added from any thread, including from an action while the
	 * tick is iterating.
	 */
	private static final Collection<AbstractMap.SimpleEntry<Runnable, Integer>> workQueue = new ConcurrentLinkedQueue<>();

	/** Runs the action on the server thread after the given number of server ticks. */
	public static void queueServerWork(int tick, Runnable action) {
		// The entry's value holds the ticks still to wait, and tick decrements it in place.
		workQueue.add(new AbstractMap.SimpleEntry<>(action, tick));
	}

	@SubscribeEvent
	public void tick(TickEvent.ServerTickEvent event) {
		// Only the END phase counts, so each entry loses exactly one per server tick.
		if (event.phase == TickEvent.Phase.END) {
			List<AbstractMap.SimpleEntry<Runnable, Integer>> actions = new ArrayList<>();
			workQueue.forEach(work -> {
				// Queued with 2, the entry reads 1 after the first tick and 0 after the second,
				// then runs. A value of 0 or less runs at the next tick end.
				work.setValue(work.getValue() - 1);
				if (work.getValue() <= 0)
					actions.add(work);
			});
			// Due actions run only after the scan, so work an action queues is not in this list
			// and waits for later ticks. If an action throws, the rest are skipped and none are
			// removed.
			actions.forEach(e -> e.getKey().run());
			workQueue.removeAll(actions);
		}
	}
}
