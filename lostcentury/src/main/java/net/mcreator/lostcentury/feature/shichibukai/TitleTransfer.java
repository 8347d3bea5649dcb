/*
 * Moves the Fleet Admiral title and Shichibukai seats between players through three Forge event
 * handlers that share one in-memory map of open duels, keyed by the holder's UUID. onInteract
 * opens a duel. onDeath settles it: it crowns the challenger through Titles, or it drops the duel
 * when the challenger dies. onServerTick runs a sweep every INTERVAL ticks that counts duels down
 * and strips titles from online players whose side no longer fits. Every title change goes through
 * Titles, which stores it and calls TitleNetwork.syncAll.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.compat.HakminePieceBridge.Organization;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The two ways a title changes hands without an admin:
 * <ul>
 *   <li><b>Crowning</b> — a marine sneak + right-clicks the Fleet Admiral to open a {@link Duel}.
 *       If the challenger kills the holder, the challenger takes the title; the challenger's own
 *       death cancels the attempt.</li>
 *   <li><b>Deposition</b> — every {@link #INTERVAL} ticks the live alignments are checked against
 *       the seat table, and a title holder who changed sides loses the title.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class TitleTransfer {

    /**
     * Ticks between sweeps, and also the amount taken off each duel's ticksLeft per sweep.
     */
    private static final int INTERVAL = 60;
    /**
     * With INTERVAL at 60, a duel lasts 6000 / 60 = 100 sweeps before expireDuels drops it.
     */
    private static final int DUEL_TIME = 6_000;

    /**
     * Keyed by the holder, so a holder faces at most one open duel. onInteract refuses a second
     * challenger while the key is present.
     */
    private static final Map<UUID, Duel> DUELS = new HashMap<>();
    /**
     * Counts END-phase server ticks, and onServerTick increments it before testing. The first
     * sweep therefore runs on the 60th tick, not the first.
     */
    private static int counter;

    private TitleTransfer() {
    }

    private static class Duel {
        final UUID challenger;

        /** Server ticks left before the duel lapses. */
        int ticksLeft = DUEL_TIME;

        Duel(UUID challenger) {
            this.challenger = challenger;
        }
    }

    /* ------------------------------- the duel ----------------------------------------------- */

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Dropping the off-hand pass keeps one click from being handled twice.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.getLevel().m_5776_())
            return;
        if (!(event.getEntity() instanceof ServerPlayer challenger)
                || !(event.getTarget() instanceof ServerPlayer holder))
            return;
        // Other clicks fall through untouched. From the next line on, the click is consumed even
        // when the duel is refused.
        if (!challenger.m_6144_() || !Titles.isFleetAdmiral(holder))
            return;
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.CONSUME);

        // side() turns a missing organisation into PIRATE, so a player with none is refused here.
        if (side(challenger) != Organization.MARINE) {
            refuse(challenger, "lostcentury.admiral.not_marine");
            return;
        }
        // One duel per holder. A later challenger must wait until the current duel ends or
        // expires.
        if (DUELS.containsKey(holder.m_20148_())) {
            refuse(challenger, "lostcentury.admiral.duel_busy");
            return;
        }
        // PvP rules still get the last word.
        if (!MinePieceBridge.canFight(challenger, holder)) {
            refuse(challenger, "lostcentury.admiral.no_pvp");
            return;
        }

        // The duel starts with DUEL_TIME ticks; only expireDuels counts it down.
        DUELS.put(holder.m_20148_(), new Duel(challenger.m_20148_()));
        challenger.m_9236_().m_5594_(null, challenger.m_20183_(), SoundEvents.f_12563_,
                SoundSource.PLAYERS, 0.7F, 1.2F);
        challenger.m_20194_().m_6846_()
                .m_240416_(Component.m_237110_("lostcentury.admiral.duel_begin",
                        challenger.m_5446_(), holder.m_5446_()).m_130940_(ChatFormatting.RED),
                        false);
    }

    /**
     * Sends the red translated message to the challenger alone, unlike announce, which broadcasts.
     */
    private static void refuse(ServerPlayer player, String key) {
        player.m_5661_(Component.m_237115_(key).m_130940_(ChatFormatting.RED), true);
    }

    /** A holder killed by his challenger passes the title to the challenger. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // Cheap exit for the common case: most deaths happen with no duel open.
        if (DUELS.isEmpty() || !(event.getEntity() instanceof ServerPlayer dead))
            return;

        // First case: the dead player is a holder with an open duel.
        Duel duel = DUELS.get(dead.m_20148_());
        if (duel != null) {
            // Removed before the killer is checked, so any death of the holder ends the duel, even
            // one not caused by the challenger.
            DUELS.remove(dead.m_20148_());
            // A death with no entity behind the source, or a different killer, ends the duel with
            // no winner.
            Entity killer = event.getSource().m_7639_();
            if (killer == null || !duel.challenger.equals(killer.m_20148_()))
                return;

            // The winner is looked up again by UUID. If that finds no player, or the dead man no
            // longer held the title, the duel is still over and no title passes.
            ServerPlayer winner = dead.f_8924_.m_6846_().m_11259_(duel.challenger);
            if (winner == null || !Titles.isFleetAdmiral(dead))
                return;
            crown(winner, dead);
            return;
        }

        // A challenger who dies forfeits the duel.
        DUELS.entrySet().removeIf(entry -> {
            if (!entry.getValue().challenger.equals(dead.m_20148_()))
                return false;
            dead.f_8924_.m_6846_().m_240416_(
                    Component.m_237110_("lostcentury.admiral.duel_lost", dead.m_5446_())
                            .m_130940_(ChatFormatting.GRAY), false);
            return true;
        });
    }

    /**
     * setFleetAdmiral overwrites the stored admiral UUID, so the loser loses the title without a
     * separate clear. It also strips any seat the winner held.
     */
    private static void crown(ServerPlayer winner, ServerPlayer loser) {
        Titles.setFleetAdmiral(winner);

        // Hand over the orders unless the winner already carries them.
        if (!winner.m_150109_().m_36054_(GovernmentAudience.orders()))
            winner.m_36176_(GovernmentAudience.orders(), false);

        winner.m_9236_().m_5594_(null, winner.m_20183_(), SoundEvents.f_12275_,
                SoundSource.PLAYERS, 0.8F, 1.0F);
        winner.m_20194_().m_6846_().m_240416_(
                Component.m_237110_("lostcentury.admiral.succeeded", winner.m_5446_(),
                        loser.m_5446_()).m_130940_(ChatFormatting.AQUA), false);
    }

    /* ------------------------------- deposition --------------------------------------------- */

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // One sweep per INTERVAL ticks, at the END phase only, so each tick counts once.
        if (event.phase != TickEvent.Phase.END || ++counter % INTERVAL != 0)
            return;
        // Null when no server is running; the sweep is skipped.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;

        // Duels count down before the online-player loop, so they still expire when no player is
        // online.
        expireDuels(server);

        Titles.State state = Titles.state(server);
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            Organization side = side(player);

            // Only online players are checked, so an offline holder keeps his title until a sweep
            // finds him online. continue skips the seat check, because setFleetAdmiral already
            // stripped any seat.
            if (player.m_20148_().equals(state.fleetAdmiral()) && side != Organization.MARINE) {
                Titles.clearFleetAdmiral(server);
                announce(player, "lostcentury.admiral.deserted", ChatFormatting.YELLOW);
                continue;
            }

            // A Shichibukai must stay PIRATE. Since side() defaults to PIRATE, a seat holder with
            // no organisation keeps his seat.
            if (state.seat(player.m_20148_()).isPresent() && side != Organization.PIRATE) {
                Titles.revokeShichibukai(server, player.m_20148_());
                announce(player, "lostcentury.shichibukai.left_side", ChatFormatting.YELLOW);
            }
        }
    }

    /**
     * A duel opened just before a sweep loses 60 ticks one tick later. Its real life is therefore
     * between 1 + 99·60 = 5941 and 6000 ticks.
     */
    private static void expireDuels(MinecraftServer server) {
        Iterator<Map.Entry<UUID, Duel>> duels = DUELS.entrySet().iterator();
        while (duels.hasNext()) {
            Map.Entry<UUID, Duel> entry = duels.next();
            entry.getValue().ticksLeft -= INTERVAL;
            if (entry.getValue().ticksLeft > 0)
                continue;

            // If the holder is offline, the duel is removed without any broadcast.
            ServerPlayer holder = server.m_6846_().m_11259_(entry.getKey());
            if (holder != null) {
                server.m_6846_().m_240416_(
                        Component.m_237110_("lostcentury.admiral.duel_expired",
                                holder.m_5446_()).m_130940_(ChatFormatting.GRAY), false);
            }
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // loop.
            duels.remove();
        }
    }

    /**
     * Broadcasts to every player, naming the player the message is about.
     */
    private static void announce(ServerPlayer player, String key, ChatFormatting color) {
        player.m_20194_().m_6846_().m_240416_(
                Component.m_237110_(key, player.m_5446_()).m_130940_(color), false);
    }

    /**
     * Falls back to PIRATE when the bridge reports no organisation. An unaffiliated Fleet Admiral
     * is therefore deposed, and an unaffiliated Shichibukai is not.
     */
    private static Organization side(ServerPlayer player) {
        return HakminePieceBridge.organization(player).orElse(Organization.PIRATE);
    }
}
