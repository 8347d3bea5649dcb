package net.mcreator.lostcentury.feature.haki;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Lógica tickada numa entidade {@code haoshoku_haki}.
 *
 * Só roda no servidor e quando a GameRule {@code haoshokuVisual} está ligada:
 * a entidade segue o dono e, fora dos ticks múltiplos de KEEP_EVERY, incrementa
 * o contador de vida.
 */
public final class HaoshokuTick {

    private static final int KEEP_EVERY = 4;
    private static final String CNT_LIFE = "cnt_life";
    /** UUID do jogador que disparou, guardado no NBT da entidade. */
    static final String NBT_OWNER = "lostcentury_haoshoku_owner";

    private HaoshokuTick() {}

    public static boolean handle(LevelAccessor world, Entity entity) {
        // Client levels, and accessors that are not a Level, do nothing and return false.
        if (!(world instanceof Level level) || level.m_5776_()) return false;

        // Visual desligado: nada a fazer.
        if (!LostCenturyGameRules.haoshokuVisual(level)) return false;

        // Runs before the KEEP_EVERY check, so the entity follows its owner on every tick.
        follow(level, entity);

        // Nos ticks múltiplos de KEEP_EVERY a vida não é contada.
        if (entity.f_19797_ % KEEP_EVERY == 0) return false;

        CompoundTag data = entity.getPersistentData();
        // A missing key reads as 0.0, so the first increment stores 1.0.
        data.m_128347_(CNT_LIFE, data.m_128459_(CNT_LIFE) + 1.0);

        return true;
    }

    /**
     * Reancora a entidade na posição do dono a cada tick. O dono é lido do NBT.
     */
    private static void follow(Level level, Entity entity) {
        Player owner = owner(level, entity);
        if (owner == null) return;
        entity.m_6027_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
    }

    /** UUID guardado no NBT; null se ausente ou inválido. */
    private static Player owner(Level level, Entity entity) {
        String id = entity.getPersistentData().m_128461_(NBT_OWNER);
        // A missing or empty owner tag means no owner, and the entity stays put.
        if (id.isEmpty()) return null;
        try {
            // Null when that player is not in this level.
            return level.m_46003_(java.util.UUID.fromString(id));
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }
}
