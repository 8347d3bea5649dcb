// Stand-in for net.minecraftforge.fml.loading.FMLPaths (host stand-in: called members only).
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	/** run/config under the working directory. */
	CONFIGDIR("run", "config");

	private final String[] relative;

	FMLPaths(String... relative) {
		this.relative = relative;
	}

	/** The absolute directory, created when missing. */
	public Path get() {
		Path path = Paths.get("", relative).toAbsolutePath().normalize();
		try {
			Files.createDirectories(path);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return path;
	}
}
