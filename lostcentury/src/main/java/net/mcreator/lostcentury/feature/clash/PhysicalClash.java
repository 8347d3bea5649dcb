package net.mcreator.lostcentury.feature.clash;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Faz o choque se formar <b>soltando o golpe</b>: dois jogadores proximos, de frente um pro outro,
 * que soltaram o golpe ha pouco tempo comecam o mini jogo.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class PhysicalClash {
    /** De quantos em quantos ticks o servidor checa contato. */
    private static final int SCAN_EVERY = 2;
    /** Tolerancia, em ticks, desde o golpe solto. */
    private static final int WINDOW = 20;
    /**
     * Reach used to grow the scan box around the scanning player's hitbox by this much on every
     * side, so contact is tested per axis, not as a radius.
     */
    private static final double RANGE = 5.0;
    /**
     * Ticks both players wait after a clash before another can start; at 20 ticks per second this
     * is 20 seconds.
     */
    private static final int COOLDOWN = 400;
    /**
     * Limit on the product of the two look vectors: the same direction gives 1 and opposite
     * directions give -1. Above -0.35 they point too much the same way to count as facing.
     */
    private static final double FACING = -0.35;

    /**
     * Holds the tick of the last swing. A value of 0 or below reads as never swung.
     */
    private static final String NBT_LAST_SWING = "lostcentury_knockback_used";
    private static final String NBT_LAST_CLASH = "lostcentury_last_physical_clash";

    private PhysicalClash() {
    }

    /**
     * Chamado quando a arma dispara o knockback - um golpe solto.
     */
    public static void swung(Entity source) {
        if (!(source instanceof ServerPlayer player)) return;
        player.getPersistentData().m_128356_(NBT_LAST_SWING, player.m_9236_().m_46467_());
        LostCenturyMod.LOGGER.info("[choque fisico] {} soltou o golpe", player.m_36316_().getName());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        // Scans only in the END phase and only on every SCAN_EVERY-th tick of this player's own
        // counter, so different players may scan on different ticks.
        if (!(event.player instanceof ServerPlayer a) || a.f_19797_ % SCAN_EVERY != 0) return;
        // Checks on the scanning player come first, so the area query runs only for one who has
        // just swung.
        if (!swungRecently(a) || onCooldown(a) || ClashDuel.locked(a)) return;

        AABB box = a.m_20191_().m_82400_(RANGE);
        for (Player other : a.m_9236_().m_6443_(Player.class, box, p ->
                p != a && p.m_6084_())) {
            if (!swungRecently(other) || onCooldown(other) || ClashDuel.locked(other) || !facing(a, other)) {
                LostCenturyMod.LOGGER.info("[choque fisico] {} x {} recusado: golpe={} espera={} preso={} frente={}",
                        a.m_36316_().getName(), other.m_36316_().getName(),
                        swungRecently(other), onCooldown(other), ClashDuel.locked(other), facing(a, other));
                continue;
            }

            // Regras de luta do Mine Piece.
            if (!MinePieceBridge.canFight(a, other)) continue;
            // The start may still be refused; only a successful start puts both players on
            // cooldown. The return ends the scan, so one player starts at most one clash per scan.
            if (ClashDuel.start(a, other, ClashDuel.Kind.PHYSICAL, true)) {
                markClashed(a);
                markClashed(other);
                return;
            }
        }
    }

    /** Os dois estao de frente um pro outro. */
    private static boolean facing(LivingEntity a, LivingEntity b) {
        Vec3 looking = a.m_20154_();
        Vec3 other = b.m_20154_();
        // Voltados no mesmo sentido - sem contato de verdade.
        if (looking.m_82526_(other) > FACING) return false;
        // Mais ou menos virados um pro outro.
        Vec3 toB = b.m_20182_().m_82546_(a.m_20182_()).m_82541_();
        // Only a's view toward b is tested here. b's view toward a is tested when b runs its own
        // scan.
        return looking.m_82526_(toB) > 0.3;
    }

    private static boolean swungRecently(LivingEntity entity) {
        long last = entity.getPersistentData().m_128454_(NBT_LAST_SWING);
        if (last <= 0) return false;
        return entity.m_9236_().m_46467_() - last <= WINDOW;
    }

    private static boolean onCooldown(LivingEntity entity) {
        return cooldownLeft(entity) > 0;
    }

    /** Ticks ate o choque poder comecar de novo. 0 quer dizer livre. */
    public static int cooldownLeft(LivingEntity entity) {
        long last = entity.getPersistentData().m_128454_(NBT_LAST_CLASH);
        if (last <= 0) return 0;
        long passed = entity.m_9236_().m_46467_() - last;
        // For example, a clash 150 ticks ago leaves 250; at 400 or more ticks it returns 0.
        return passed >= COOLDOWN ? 0 : (int) (COOLDOWN - passed);
    }

    private static void markClashed(LivingEntity entity) {
        entity.getPersistentData().m_128356_(NBT_LAST_CLASH, entity.m_9236_().m_46467_());
    }
}
