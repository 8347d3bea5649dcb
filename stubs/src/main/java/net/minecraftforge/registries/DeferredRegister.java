// Stand-in for net.minecraftforge.registries.DeferredRegister (host stand-in: called members only).
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Entries registered by name and created when the registry stage fires. The host calls
 * {@link #fillAll()} at that stage (in Forge, the RegisterEvent of each registry on the mod bus).
 */
public class DeferredRegister<T> {
	private static final List<DeferredRegister<?>> ON_BUS = new ArrayList<>();

	private final ForgeRegistry<T> registry;
	private final String modid;
	private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean filled;

	private DeferredRegister(ForgeRegistry<T> registry, String modid) {
		this.registry = registry;
		this.modid = modid;
	}

	public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
		return new DeferredRegister<>((ForgeRegistry<B>) registry, modid);
	}

	public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
		return new DeferredRegister<>(ForgeRegistry.forKey(key), modid);
	}

	@SuppressWarnings("unchecked")
	public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
		if (filled)
			throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
		RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
		for (RegistryObject<T> known : entries.keySet()) {
			if (known.getId().equals(object.getId()))
				throw new IllegalArgumentException("Duplicate registration " + name);
		}
		entries.put((RegistryObject<T>) object, sup);
		return object;
	}

	/** Hooks this register to the mod bus: it is filled at the registry stage. */
	public void register(IEventBus bus) {
		synchronized (ON_BUS) {
			if (!ON_BUS.contains(this))
				ON_BUS.add(this);
		}
	}

	public Collection<RegistryObject<T>> getEntries() {
		return Collections.unmodifiableSet(entries.keySet());
	}

	/**
	 * Host part: the registry stage. Every DeferredRegister hooked to a bus and not yet filled
	 * creates its objects and puts them into its registry, registry by registry in the game's
	 * order, and in hook order within one registry.
	 */
	public static void fillAll() {
		List<DeferredRegister<?>> pending;
		synchronized (ON_BUS) {
			pending = new ArrayList<>(ON_BUS);
		}
		pending.sort(Comparator.comparingInt(d -> d.registry.order));
		for (DeferredRegister<?> register : pending)
			register.fill();
	}

	private void fill() {
		if (filled)
			return;
		filled = true;
		entries.forEach((object, sup) -> {
			T value = sup.get();
			registry.register(object.getId(), value);
			object.updateReference(value);
		});
	}
}
