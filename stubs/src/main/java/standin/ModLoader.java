// Host part (no game API of its own): Forge's mod loading for one mod. It finds the @Mod class
// under a package, constructs it, then registers every @Mod.EventBusSubscriber class of that
// package on its bus (MOD: the mod bus of FMLJavaModLoadingContext, FORGE: MinecraftForge.EVENT_BUS),
// skipping those whose dists exclude the host's dist.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class ModLoader {
	private ModLoader() {
	}

	/** Loads the mod whose classes live under the package (e.g. "net.mcreator.lostcentury"); returns its instance. */
	public static Object load(String packagePrefix) {
		ClassLoader loader = ModLoader.class.getClassLoader();
		List<Class<?>> classes = new ArrayList<>();
		for (String name : classNames(loader, packagePrefix)) {
			try {
				classes.add(Class.forName(name, false, loader));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		Class<?> modClass = null;
		for (Class<?> c : classes) {
			if (c.isAnnotationPresent(Mod.class)) {
				if (modClass != null)
					throw new IllegalStateException("Two @Mod classes under " + packagePrefix + ": " + modClass.getName() + ", " + c.getName());
				modClass = c;
			}
		}
		if (modClass == null)
			throw new IllegalStateException("No @Mod class under " + packagePrefix);
		String modId = modClass.getAnnotation(Mod.class).value();
		Object mod;
		try {
			mod = modClass.getDeclaredConstructor().newInstance();
		} catch (InvocationTargetException e) {
			throw new IllegalStateException("Constructing mod " + modId + " failed", e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Mod class " + modClass.getName() + " has no public no-argument constructor", e);
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> c : classes) {
			Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
			if (sub == null)
				continue;
			if (!sub.modid().isEmpty() && !sub.modid().equals(modId))
				continue;
			if (!Arrays.asList(sub.value()).contains(FMLEnvironment.dist))
				continue;
			(sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
		}
		return mod;
	}

	/** The binary names of the classes under the package, from every classpath directory or jar holding it, sorted. */
	private static TreeSet<String> classNames(ClassLoader loader, String packagePrefix) {
		String path = packagePrefix.replace('.', '/');
		TreeSet<String> names = new TreeSet<>();
		try {
			Enumeration<URL> roots = loader.getResources(path);
			while (roots.hasMoreElements()) {
				URL url = roots.nextElement();
				if (url.getProtocol().equals("file")) {
					Path dir = Paths.get(url.toURI());
					Path base = dir;
					for (int i = 0; i < path.split("/").length; i++)
						base = base.getParent();
					Path root = base;
					try (Stream<Path> files = Files.walk(dir)) {
						files.filter(f -> f.toString().endsWith(".class"))
								.forEach(f -> addClass(names, root.relativize(f).toString().replace('\\', '/')));
					}
				} else if (url.getProtocol().equals("jar")) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					try (JarFile jar = connection.getJarFile()) {
						for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
							String entry = entries.nextElement().getName();
							if (entry.startsWith(path + "/") && entry.endsWith(".class"))
								addClass(names, entry);
						}
					}
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
		return names;
	}

	private static void addClass(TreeSet<String> names, String file) {
		String name = file.substring(0, file.length() - ".class".length()).replace('/', '.');
		if (!name.endsWith("module-info") && !name.endsWith("package-info"))
			names.add(name);
	}
}
