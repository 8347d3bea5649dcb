// Stand-in for net.minecraft.server.packs.resources.ResourceProvider (host stand-in: called members only).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
	/** getResource: empty when no pack has the file. */
	Optional<Resource> m_213713_(ResourceLocation location);

	/** open */
	default InputStream m_215595_(ResourceLocation location) throws IOException {
		Optional<Resource> resource = m_213713_(location);
		if (resource.isEmpty())
			throw new FileNotFoundException(location.toString());
		return resource.get().open();
	}
}
