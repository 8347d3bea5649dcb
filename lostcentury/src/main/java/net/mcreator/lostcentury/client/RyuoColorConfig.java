/*
 * Keeps one hue, saturation and brightness triple per Part in a static table indexed by the part's
 * ordinal. Every getter and setter first calls load(), which reads the properties file once per
 * run. Setters wrap hue into [0, 360) and clamp saturation and brightness to [MIN_FACTOR,
 * MAX_FACTOR]. save() writes the whole table back, and swatch() turns a part's values into an
 * opaque ARGB preview colour.
 */
package net.mcreator.lostcentury.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.Properties;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Cores dos componentes do Haki do Armamento avancado (Ryuo): as linhas, o nucleo, o Haoshoku e a
 * lamina da katana.
 *
 * <p>Cada parte guarda matiz (hue), saturacao e brilho. Carregado na primeira leitura e persistido
 * em {@code config/lostcentury-ryuo.properties}.</p>
 */
@OnlyIn(Dist.CLIENT)
public final class RyuoColorConfig {

    public static final float SPLIT_HUE = 25f;

    public static final float DEFAULT_SATURATION = 1.0f;
    public static final float DEFAULT_BRIGHTNESS = 1.0f;
    /** Faixa aceita para saturacao e brilho. */
    public static final float MIN_FACTOR = 0.0f;
    /**
     * Saturation and brightness may go up to 1.5, above the 1.0 defaults, while swatch caps them
     * at 1 for display.
     */
    public static final float MAX_FACTOR = 1.5f;

    public enum Part {
        // Matiz padrao de cada parte.
        LINES(60f), CORE(0f), HAOSHOKU(0f), SWORD(0f);
        public final float defaultHue;
        Part(float defaultHue) { this.defaultHue = defaultHue; }
    }

    // Por parte: [hue (graus, 0-360), saturacao (0..MAX_FACTOR), brilho (0..MAX_FACTOR)]. Comeca no padrao.
    private static final float[][] CHOICE = {
            { Part.LINES.defaultHue, DEFAULT_SATURATION, DEFAULT_BRIGHTNESS },
            { Part.CORE.defaultHue, DEFAULT_SATURATION, DEFAULT_BRIGHTNESS },
            { Part.HAOSHOKU.defaultHue, DEFAULT_SATURATION, DEFAULT_BRIGHTNESS },
            { Part.SWORD.defaultHue, 0f, DEFAULT_BRIGHTNESS }, // SWORD comeca sem saturacao
    };

    /**
     * Set before any file access, so a missing or broken file is not retried on later reads.
     */
    private static boolean loaded;

    private RyuoColorConfig() {}

    public static float hue(Part part) { load(); return CHOICE[part.ordinal()][0]; }
    public static float saturation(Part part) { load(); return CHOICE[part.ordinal()][1]; }
    public static float brightness(Part part) { load(); return CHOICE[part.ordinal()][2]; }

    public static void setHue(Part part, float hueDegrees) {
        load();
        // Java's % keeps the sign of the dividend, hence the add-then-mod: -30 becomes 330 and 370
        // becomes 10.
        CHOICE[part.ordinal()][0] = ((hueDegrees % 360f) + 360f) % 360f;
    }

    public static void setSaturation(Part part, float s) { load(); CHOICE[part.ordinal()][1] = clamp(s); }
    public static void setBrightness(Part part, float b) { load(); CHOICE[part.ordinal()][2] = clamp(b); }

    public static void set(Part part, float hueDegrees, float s, float b) {
        setHue(part, hueDegrees);
        setSaturation(part, s);
        setBrightness(part, b);
    }

    /** Volta todas as partes ao padrao com os niveis originais. */
    public static void reset() {
        // SWORD goes back to zero saturation, matching its starting row in CHOICE.
        for (Part p : Part.values()) set(p, p.defaultHue, p == Part.SWORD ? 0f : DEFAULT_SATURATION, DEFAULT_BRIGHTNESS);
    }

    /** Cor ARGB opaca com saturacao/brilho aplicados (limitados a 1). Visualizacao. */
    public static int swatch(Part part) {
        // Values above 1 preview as full strength, and the OR with 0xFF000000 sets alpha to
        // opaque.
        return 0xFF000000 | RyuoTextures.hsbToRgb(hue(part), Math.min(1f, saturation(part)), Math.min(1f, brightness(part)));
    }

    private static float clamp(float v) {
        return Math.max(MIN_FACTOR, Math.min(MAX_FACTOR, v));
    }

    private static Path file() {
        return FMLPaths.CONFIGDIR.get().resolve("lostcentury-ryuo.properties");
    }

    /**
     * Synchronized so concurrent first reads do not both parse the file.
     */
    private static synchronized void load() {
        if (loaded) return;
        loaded = true;
        Path p = file();
        // With no file the starting table stays as the defaults.
        if (!Files.exists(p)) return;
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(p)) {
            props.load(in);
            for (Part part : Part.values()) {
                // Keys take the form "lines.hue", "core.saturation", "sword.brightness", and so
                // on.
                String base = part.name().toLowerCase(Locale.ROOT) + ".";
                float[] c = CHOICE[part.ordinal()];
                // A missing key falls back to the part's default, and stored values go through the
                // same wrap and clamp as the setters.
                c[0] = ((read(props, base + "hue", part.defaultHue) % 360f) + 360f) % 360f;
                c[1] = clamp(read(props, base + "saturation", DEFAULT_SATURATION));
                c[2] = clamp(read(props, base + "brightness", DEFAULT_BRIGHTNESS));
            }
        } catch (IOException | NumberFormatException ignored) {
            // One bad value throws partway through the loop; reset() then restores every part,
            // including those already read.
            reset(); // arquivo ilegivel -> padrao
        }
    }

    public static void save() {
        Properties props = new Properties();
        // Writes all twelve values, three for each of the four parts, under the same keys load()
        // reads.
        for (Part part : Part.values()) {
            String base = part.name().toLowerCase(Locale.ROOT) + ".";
            float[] c = CHOICE[part.ordinal()];
            props.setProperty(base + "hue", Float.toString(c[0]));
            props.setProperty(base + "saturation", Float.toString(c[1]));
            props.setProperty(base + "brightness", Float.toString(c[2]));
        }
        try (OutputStream out = Files.newOutputStream(file())) {
            props.store(out, "Cores do Ryuo (Haki do Armamento avancado)");
        } catch (IOException ignored) {
            // falha ao gravar e ignorada
        }
    }

    private static float read(Properties props, String key, float fallback) {
        String v = props.getProperty(key);
        // A malformed number throws NumberFormatException here, which load() catches.
        return v == null ? fallback : Float.parseFloat(v);
    }
}
