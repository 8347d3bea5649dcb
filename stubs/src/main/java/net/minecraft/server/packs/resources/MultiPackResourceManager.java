// Stand-in for net.minecraft.server.packs.resources.MultiPackResourceManager (host stand-in: called members only).
// The packs are the classpath: a location ns:path is the file <assets|data>/ns/path on it.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class MultiPackResourceManager implements ResourceManager {
	private final PackType type;

	public MultiPackResourceManager(PackType type) {
		this.type = type;
	}

	@Override
	public Optional<Resource> m_213713_(ResourceLocation location) {
		URL url = MultiPackResourceManager.class.getClassLoader()
				.getResource(type.getDirectory() + "/" + location.m_135827_() + "/" + location.m_135815_());
		return url == null ? Optional.empty() : Optional.of(new Resource(url));
	}
}
