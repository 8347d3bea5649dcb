package net.mcreator.lostcentury.feature.morph;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The morph camera settings of this client: eye height as a multiple of the model's height, a
 * vertical offset, and how far the camera is pulled back. Kept in
 * {@code config/lostcentury-morph-camera.properties}.
 */
public final class MorphCameraConfig {

	private static final String FILE = "lostcentury-morph-camera.properties";

	private static final float DEFAULT_RATIO = 1.0F;
	private static final float DEFAULT_OFFSET = 0.0F;
	private static final float DEFAULT_PULLBACK = 0.0F;

	private static float ratio = DEFAULT_RATIO;
	private static float offset = DEFAULT_OFFSET;
	private static float pullback = DEFAULT_PULLBACK;

	static {
		load();
	}

	private MorphCameraConfig() {
	}

	public static float ratio() {
		return ratio;
	}

	public static void setRatio(float value) {
		ratio = value;
	}

	public static float offset() {
		return offset;
	}

	public static void setOffset(float value) {
		offset = value;
	}

	public static float pullback() {
		return pullback;
	}

	public static void setPullback(float value) {
		pullback = value;
	}

	/** Back to the defaults; like the sliders, this is saved only by save(). */
	public static void reset() {
		ratio = DEFAULT_RATIO;
		offset = DEFAULT_OFFSET;
		pullback = DEFAULT_PULLBACK;
	}

	/** The eye line for a model of this height: the height times the ratio, plus the offset, never below 0. */
	public static float eyeHeightFor(float modelHeight) {
		return Math.max(0.0F, modelHeight * ratio + offset);
	}

	private static Path file() {
		return FMLPaths.CONFIGDIR.get().resolve(FILE);
	}

	public static void save() {
		Properties properties = new Properties();
		properties.setProperty("ratio", Float.toString(ratio));
		properties.setProperty("offset", Float.toString(offset));
		properties.setProperty("pullback", Float.toString(pullback));
		try {
			Files.createDirectories(file().getParent());
			try (Writer writer = Files.newBufferedWriter(file())) {
				properties.store(writer, "Lost Century morph camera");
			}
		} catch (IOException e) {
			LostCenturyMod.LOGGER.warn("Could not save {}: {}", FILE, e.toString());
		}
	}

	/** Reads the saved values; a missing file or an unreadable value keeps the default. */
	public static void load() {
		Path path = file();
		if (!Files.isRegularFile(path))
			return;
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(path)) {
			properties.load(reader);
		} catch (IOException e) {
			LostCenturyMod.LOGGER.warn("Could not read {}: {}", FILE, e.toString());
			return;
		}
		ratio = read(properties, "ratio", DEFAULT_RATIO);
		offset = read(properties, "offset", DEFAULT_OFFSET);
		pullback = read(properties, "pullback", DEFAULT_PULLBACK);
	}

	private static float read(Properties properties, String key, float fallback) {
		try {
			return Float.parseFloat(properties.getProperty(key, Float.toString(fallback)));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}
}
