package net.mcreator.lostcentury.feature.haki;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Server-side tick of a Haoshoku discharge: keeps it on its owner and adjusts its {@code cnt_life} counter.
 */
public final class HaoshokuTick {

    private HaoshokuTick() {}

    /** {@code cnt_life} is left alone on every {@code KEEP_EVERY}-th tick. */
    private static final int KEEP_EVERY = 4;

    /** The discharge's life counter in its persistent data. */
    private static final String CNT_LIFE = "cnt_life";

    /** UUID of the player the discharge follows. */
    static final String NBT_OWNER = "lostcentury_haoshoku_owner";

    /** When set, this discharge does not follow its owner. */
    public static final String NBT_ANCHORED = "lostcentury_haoshoku_anchored";

    /** How far a player's box is grown when checking whether it contains the discharge. */
    private static final double OWNER_BOX_SLACK = 1.0;

    /** Search radius for the nearest-player fallback. */
    private static final double OWNER_SEARCH_RADIUS = 4.0;

    /**
     * On the server, with the visual rule on, moves the discharge onto its owner and, except on every
     * {@link #KEEP_EVERY}-th tick, adds one to {@code cnt_life}.
     *
     * @return {@code true} if {@code cnt_life} was incremented this tick.
     */
    public static boolean handle(LevelAccessor world, Entity entity) {
        // On the client, or for a non-Level accessor, nothing happens and no increment is
        // reported.
        if (!(world instanceof Level level) || level.m_5776_()) return false;

        if (!LostCenturyGameRules.haoshokuVisual(level)) return false;

        follow(level, entity);
        // Following happens before this check, so it runs every tick. Example: over ticks 1–8,
        // cnt_life gains 1 on ticks 1, 2, 3, 5, 6 and 7.
        if (entity.f_19797_ % KEEP_EVERY == 0) return false;

        CompoundTag data = entity.getPersistentData();
        // Stored as a double. A missing key starts from 0.
        data.m_128347_(CNT_LIFE, data.m_128459_(CNT_LIFE) + 1.0);
        return true;
    }

    /**
     * The nearest player whose slightly grown box contains the discharge's position; failing that, the nearest
     * player within {@link #OWNER_SEARCH_RADIUS}.
     */
    public static Player findOwner(Level level, Entity entity) {
        Player best = null;
        double nearest = Double.MAX_VALUE;
        for (Player player : level.m_6907_()) {
            // Each player's box is grown by 1 on every side. Players whose grown box misses the
            // discharge's position are skipped.
            if (!player.m_20191_().m_82400_(OWNER_BOX_SLACK).m_82390_(entity.m_20182_())) continue;
            double distance = player.m_20280_(entity);
            // The comparison is strict, so on a tie the earlier player in the list wins.
            if (distance < nearest) {
                nearest = distance;
                best = player;
            }
        }
        // The fallback is the nearest player within 4 blocks, and it can still be null.
        return best != null ? best : level.m_45930_(entity, OWNER_SEARCH_RADIUS);
    }

    /** Moves the discharge to its owner's position unless it is anchored. */
    private static void follow(Level level, Entity entity) {
        // An anchored discharge stays put but still counts cnt_life in handle.
        if (entity.getPersistentData().m_128471_(NBT_ANCHORED)) return;

        Player owner = owner(level, entity);
        if (owner == null) return;

        // Only the position is set.
        entity.m_6027_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    /** The player stored under {@link #NBT_OWNER}, or null if none or malformed. */
    private static Player owner(Level level, Entity entity) {
        String raw = entity.getPersistentData().m_128461_(NBT_OWNER);
        // With no stored owner there is no following. findOwner is not used as a fallback here.
        if (raw.isEmpty()) return null;
        try {
            // Null when that player is not in this level.
            return level.m_46003_(UUID.fromString(raw));
        } catch (IllegalArgumentException malformed) {
            // A malformed UUID string counts as no owner instead of throwing out of the tick.
            return null;
        }
    }
}
