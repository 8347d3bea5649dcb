package net.mcreator.lostcentury.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.client.Minecraft;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.ModList;

/**
 * Optional bridge to Mob Battle Music, so that its music can be stopped or
 * silenced under the Gear 5 theme.
 *
 * <p>Its classes are reached only by reflection, resolved once and cached, so
 * the mod stays optional. If anything cannot be found, {@link #resolve()} logs
 * once and the bridge does nothing.
 */
public final class MobBattleMusicBridge {

    public static final String MODID = "mobbattlemusic";

    private static final String CAPABILITIES =
            "nonamecrackers2.mobbattlemusic.client.init.MobBattleMusicClientCapabilities";
    private static final String MANAGER =
            "nonamecrackers2.mobbattlemusic.client.manager.BattleMusicManager";
    private static final String TRACK =
            "nonamecrackers2.mobbattlemusic.client.sound.MobBattleTrack";

    // Resolved once, lazily, by resolve().
    private static boolean resolved;
    private static boolean available;
    private static Capability<?> capability;
    private static Field tracksField;     // BattleMusicManager.tracks
    private static Method reloadMethod;   // BattleMusicManager.reload()
    private static Method setTargetedVolumeMethod; // MobBattleTrack.setTargetedVolume(F)

    private MobBattleMusicBridge() {
    }

    /** Ask Mob Battle Music's manager to reload, if the bridge is available. */
    public static void stop(Minecraft mc) {
        Object manager = manager(mc);
        // A null manager covers the mod being absent, a failed lookup and a missing capability
        // alike.
        if (manager == null) return;

        try {
            reloadMethod.invoke(manager);
        } catch (Throwable t) {
            giveUp(t);
        }
    }

    /** Set the targeted volume of every track the manager holds to zero. */
    public static void silence(Minecraft mc) {
        Object manager = manager(mc);
        if (manager == null) return;

        try {
            Map<?, ?> tracks = (Map<?, ?>) tracksField.get(manager);
            // A null or empty map leaves nothing to silence.
            if (tracks == null || tracks.isEmpty()) return;

            for (Object track : tracks.values()) {
                // The boxed float must match the float parameter; a double 0.0 would be rejected
                // by invoke.
                setTargetedVolumeMethod.invoke(track, 0.0f);
            }
        } catch (Throwable t) {
            giveUp(t);
        }
    }

    private static Object manager(Minecraft mc) {
        // While mc.f_91073_ is null there is no manager, and the caller does nothing.
        if (!resolve() || mc.f_91073_ == null) return null;
        return mc.f_91073_.getCapability(capability).resolve().orElse(null);
    }

    /** Look the library up once and cache the result. */
    private static synchronized boolean resolve() {
        if (resolved) return available;
        // resolved is set before the lookup, so a failed lookup is never retried. Being
        // synchronized, only one thread performs it.
        resolved = true;
        available = false;

        if (!ModList.get().isLoaded(MODID)) return false;

        try {
            capability = (Capability<?>) Class.forName(CAPABILITIES)
                    .getField("MUSIC_MANAGER").get(null);

            Class<?> manager = Class.forName(MANAGER);
            // tracks is looked up as a declared field and opened with setAccessible. reload and
            // setTargetedVolume must be public, because they are found through getMethod.
            tracksField = manager.getDeclaredField("tracks");
            tracksField.setAccessible(true);
            reloadMethod = manager.getMethod("reload");
            setTargetedVolumeMethod = Class.forName(TRACK)
                    .getMethod("setTargetedVolume", float.class);

            // This is reached only when every class, field and method was found. It also requires
            // MUSIC_MANAGER to be non-null.
            available = capability != null;
            LostCenturyMod.LOGGER.info(
                    "Mob Battle Music encontrado \u2014 a musica do Gear 5 vai abafa-lo.");
        } catch (Throwable t) {
            // Installed, but not in a shape we recognise. The worst case is two
            // songs at once, so say so instead of failing.
            LostCenturyMod.LOGGER.warn(
                    "Mob Battle Music esta instalado, mas em formato inesperado: {}. "
                            + "A musica do Gear 5 vai tocar por cima da dele.", t.toString());
        }
        return available;
    }

    private static void giveUp(Throwable t) {
        // resolved stays true, so from now on resolve returns false and stop and silence do
        // nothing.
        available = false;
        LostCenturyMod.LOGGER.warn(
                "Falhei ao abafar o Mob Battle Music e nao vou tentar de novo: {}", t.toString());
    }
}
