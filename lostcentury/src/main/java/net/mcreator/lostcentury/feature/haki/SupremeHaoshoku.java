package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.init.LostCenturyModSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

/**
 * The Joy Boy rope's supreme Haoshoku: one burst from the player.
 * <ul>
 *   <li>Joy Boy's Haoshoku voice sounds at the player.</li>
 *   <li>The player's own discharges ({@link HaoshokuTick#findOwner}) stay where the burst went off
 *       ({@link HaoshokuTick#NBT_ANCHORED}).</li>
 *   <li>Clients nearby draw the burst as a prolonged discharge for {@link #DURATION} ticks
 *       ({@link HaoshokuBeaconNetwork#announce}), in the colour of the player's discharge.</li>
 *   <li>Every living thing within {@link #RADIUS} blocks that the player may attack is struck inside a
 *       forced stun window ({@link HaoshokuStun#openForced}), which turns the blow into a stun.</li>
 * </ul>
 */
public final class SupremeHaoshoku {

    private SupremeHaoshoku() {}

    /** MinePiece's Haoshoku discharge entity. */
    private static final ResourceLocation DISCHARGE = new ResourceLocation("minepiece", "entity_haoshoku_haki_2");

    /** How far the burst reaches, in blocks; also how far the drawn bolts reach. */
    private static final double RADIUS = 24.0;

    /** Ticks the burst stays drawn. */
    private static final int DURATION = 100;

    /** Ticks each struck target stays stunned. */
    private static final int STUN_TICKS = 200;

    public static void unleash(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        level.m_5594_(null, player.m_20183_(), LostCenturyModSounds.HAKI_JOYBOY.get(), SoundSource.PLAYERS, 2.0F, 1.0F);

        AABB area = player.m_20191_().m_82400_(RADIUS);
        // Without a discharge of the player's own, the drawn burst takes the default colour.
        String texture = null;
        for (Entity discharge : level.m_6249_(player, area, e -> DISCHARGE.equals(EntityType.m_20613_(e.m_6095_())))) {
            if (HaoshokuTick.findOwner(level, discharge) != player) continue;
            discharge.getPersistentData().m_128379_(HaoshokuTick.NBT_ANCHORED, true);
            texture = HaoshokuColors.textureOf(discharge);
        }
        HaoshokuBeaconNetwork.announce(level, player.m_20185_(), player.m_20186_(), player.m_20189_(), (float) RADIUS, texture, DURATION);

        // The window shuts at the end of the server tick, so only these blows are turned into stuns.
        HaoshokuStun.openForced(player, STUN_TICKS);
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area,
                t -> t != player && t.m_6084_() && MinePieceBridge.canAttack(level, player, t)))
            target.m_6469_(player.m_269291_().m_269075_(player), 1.0F);
    }
}
