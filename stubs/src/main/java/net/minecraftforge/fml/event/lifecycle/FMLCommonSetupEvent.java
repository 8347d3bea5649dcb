// Stand-in for net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent (host stand-in: called members only).
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus after the registries are filled. */
public class FMLCommonSetupEvent extends Event {
	/** Work for the main thread; the host has one thread, so it runs at once. */
	public CompletableFuture<Void> enqueueWork(Runnable work) {
		work.run();
		return CompletableFuture.completedFuture(null);
	}
}
