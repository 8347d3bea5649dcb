// Stand-in for net.minecraft.server.packs.resources.MultiPackResourceManager (host stand-in: called members only).
// The packs are the classpath: a location ns:path is the file <assets|data>/ns/path on it.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
	private final PackType type;

	public MultiPackResourceManager(PackType type) {
		this.type = type;
	}

	@Override
	public Optional<Resource> m_213713_(ResourceLocation location) {
		// The game takes the file from the highest-priority pack; here it is whatever the class
		// loader finds first.
		URL url = MultiPackResourceManager.class.getClassLoader()
				.getResource(type.getDirectory() + "/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource(url));
	}

	@Override
	public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> found = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
		try {
			Enumeration<URL> roots = MultiPackResourceManager.class.getClassLoader().getResources(type.getDirectory());
			while (roots.hasMoreElements()) {
				Path root = path(roots.nextElement().toURI());
				List<Path> namespaces;
				try (Stream<Path> list = Files.list(root)) {
					namespaces = list.filter(Files::isDirectory).toList();
				}
				for (Path namespace : namespaces) {
					Path folder = namespace.resolve(path);
					if (!Files.isDirectory(folder))
						continue;
					String ns = namespace.getFileName().toString().replace("/", "");
					try (Stream<Path> walk = Files.walk(folder)) {
						for (Path file : walk.filter(Files::isRegularFile).toList()) {
							ResourceLocation id = new ResourceLocation(ns, path + "/" + folder.relativize(file).toString().replace('\\', '/'));
							if (filter.test(id))
								found.put(id, new Resource(file.toUri().toURL()));
						}
					}
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("packs unreadable", e);
		}
		return found;
	}

	private static Path path(URI root) throws IOException {
		if (!"jar".equals(root.getScheme()))
			return Paths.get(root);
		FileSystem jar;
		try {
			jar = FileSystems.getFileSystem(root);
		} catch (FileSystemNotFoundException e) {
			jar = FileSystems.newFileSystem(root, Map.of());
		}
		return jar.provider().getPath(root);
	}
}
