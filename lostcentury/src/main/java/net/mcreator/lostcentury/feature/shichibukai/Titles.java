/*
 * Keeps the Fleet Admiral, the Shichibukai roster of at most SEATS players and an abolished flag
 * in one SavedData object stored on the overworld. Each mutator fetches State through state(),
 * edits it, then calls m_77762_ and TitleNetwork.syncAll. Queries return false for a null player,
 * for a player whose level answers true to m_5776_(), or when there is no server; otherwise they
 * read the same State.
 */
package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The seats of the Shichibukai and the Fleet Admiral rank above them. The roster holds at most
 * {@link #SEATS} players.
 */
public final class Titles {

    /** Number of Shichibukai seats. */
    public static final int SEATS = 7;

    /**
     * State is stored and looked up under this name. Changing it makes existing worlds load a
     * fresh, empty State.
     */
    private static final String DATA_NAME = "lostcentury_titles";

    private Titles() {
    }

    /** A Shichibukai and the bounty frozen when the title was granted. */
    public record Seat(UUID id, String name, double frozenBounty) {
    }

    /* -------------------------- queries used by other systems ------------------------------- */

    public static boolean isShichibukai(Player player) {
        // Checks are answered on one side only; the other always gets false.
        if (player == null || player.m_9236_().m_5776_())
            return false;

        MinecraftServer server = player.m_20194_();
        return server != null && state(server).seat(player.m_20148_()).isPresent();
    }

    public static boolean isFleetAdmiral(Player player) {
        if (player == null || player.m_9236_().m_5776_())
            return false;

        MinecraftServer server = player.m_20194_();
        // A vacant rank stores null, which equals no player's UUID, so the result is false.
        return server != null && player.m_20148_().equals(state(server).fleetAdmiral);
    }

    /* ---------------------------------- refusals -------------------------------------------- */

    public enum Refusal {
        /**
         * grantShichibukai tests these in declaration order and reports the first that applies.
         */
        ABOLISHED,
        FULL,
        ALREADY,
        IS_ADMIRAL
    }

    /* ---------------------------------- mutation -------------------------------------------- */

    /**
     * Seats the player, or reports why the seat was refused.
     *
     * @param bounty the player's current bounty, frozen into the seat
     */
    public static Optional<Refusal> grantShichibukai(ServerPlayer player, double bounty) {
        // Order matters: an admiral asking for a seat on a full roster gets IS_ADMIRAL, not FULL.
        // After abolish, every request gets ABOLISHED.
        State state = state(player.f_8924_);
        if (state.abolished)
            return Optional.of(Refusal.ABOLISHED);
        if (player.m_20148_().equals(state.fleetAdmiral))
            return Optional.of(Refusal.IS_ADMIRAL);
        if (state.seat(player.m_20148_()).isPresent())
            return Optional.of(Refusal.ALREADY);
        if (state.shichibukai.size() >= SEATS)
            return Optional.of(Refusal.FULL);

        // The name and bounty are captured now and never refreshed. A later rename or bounty
        // change leaves the seat as it was.
        state.shichibukai.add(new Seat(player.m_20148_(), player.m_36316_().getName(), bounty));
        state.m_77762_();
        TitleNetwork.syncAll(player.f_8924_);
        return Optional.empty();
    }

    /**
     * Strikes a Shichibukai off the roster.
     *
     * @return the removed seat, or empty if the player held none
     */
    public static Optional<Seat> revokeShichibukai(MinecraftServer server, UUID id) {
        State state = state(server);
        Optional<Seat> seat = state.seat(id);
        if (seat.isEmpty())
            return Optional.empty();

        // Removes by record equality. Seats are unique by id, because a duplicate grant returns
        // ALREADY.
        state.shichibukai.remove(seat.get());
        state.m_77762_();
        TitleNetwork.syncAll(server);
        return seat;
    }

    /**
     * Crowns the Fleet Admiral, giving up any Shichibukai seat the player held.
     */
    public static void setFleetAdmiral(ServerPlayer player) {
        State state = state(player.f_8924_);
        // Revoking first keeps one player from being both admiral and Shichibukai. It does nothing
        // if he held no seat, and syncs separately if he did.
        revokeShichibukai(player.f_8924_, player.m_20148_());
        state.fleetAdmiral = player.m_20148_();
        state.fleetAdmiralName = player.m_36316_().getName();
        state.m_77762_();
        TitleNetwork.syncAll(player.f_8924_);
    }

    /**
     * Leaves the Fleet Admiral rank vacant.
     */
    public static void clearFleetAdmiral(MinecraftServer server) {
        State state = state(server);
        // The name is reset to "" to match the default that load and a new State use.
        state.fleetAdmiral = null;
        state.fleetAdmiralName = "";
        state.m_77762_();
        TitleNetwork.syncAll(server);
    }

    /**
     * Closes the Shichibukai office for good and empties every seat.
     */
    public static void abolish(MinecraftServer server) {
        State state = state(server);
        // abolished is never reset in this code, so every later grant is refused. The Fleet
        // Admiral is left untouched.
        state.abolished = true;
        state.shichibukai.clear();
        state.m_77762_();
        TitleNetwork.syncAll(server);
    }

    /* ---------------------------------- storage --------------------------------------------- */

    public static State state(MinecraftServer server) {
        // Always the overworld, so there is one State per server whatever dimension the player is
        // in.
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        return overworld.m_8895_().m_164861_(State::load, State::new, DATA_NAME);
    }

    public static class State extends SavedData {

        /**
         * Kept in grant order. free() and grantShichibukai treat its size as the number of seats
         * taken.
         */
        private final List<Seat> shichibukai = new ArrayList<>();

        /**
         * Null while the rank is vacant; m_7176_ then omits the key.
         */
        private UUID fleetAdmiral;
        private String fleetAdmiralName = "";

        /** Set once the office is abolished — see {@link #abolish}. */
        private boolean abolished;

        /** A read-only copy of the seat table. */
        public List<Seat> seats() {
            // Callers get a snapshot and cannot change the roster without the mutators.
            return List.copyOf(shichibukai);
        }

        /**
         * Linear scan over at most SEATS entries; the first match wins.
         */
        public Optional<Seat> seat(UUID id) {
            for (Seat seat : shichibukai) {
                if (seat.id().equals(id))
                    return Optional.of(seat);
            }
            return Optional.empty();
        }

        public UUID fleetAdmiral() {
            return fleetAdmiral;
        }

        public String fleetAdmiralName() {
            return fleetAdmiralName;
        }

        public boolean abolished() {
            return abolished;
        }

        /** Seats still open. */
        public int free() {
            // load does not cap the list, so a save holding more than SEATS entries would make the
            // difference negative; max clamps it to 0.
            return Math.max(0, SEATS - shichibukai.size());
        }

        /**
         * Rebuilds the fields that m_7176_ writes, under the same keys. Renaming a key on one side
         * only loses that field on the next load.
         */
        static State load(CompoundTag tag) {
            State state = new State();

            // 10 = compound tag type
            ListTag list = tag.m_128437_("shichibukai", 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag seat = list.m_128728_(i);
                state.shichibukai.add(new Seat(seat.m_128342_("id"), seat.m_128461_("name"), seat.m_128459_("bounty")));
            }

            // Read only when present, which matches the write side leaving the key out while the
            // rank is vacant.
            if (tag.m_128403_("fleet_admiral"))
                state.fleetAdmiral = tag.m_128342_("fleet_admiral");
            state.fleetAdmiralName = tag.m_128461_("fleet_admiral_name");
            state.abolished = tag.m_128471_("abolished");

            return state;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (Seat seat : shichibukai) {
                CompoundTag entry = new CompoundTag();
                entry.m_128362_("id", seat.id());
                entry.m_128359_("name", seat.name());
                entry.m_128347_("bounty", seat.frozenBounty());
                list.add(entry);
            }
            tag.m_128365_("shichibukai", list);

            if (fleetAdmiral != null)
                tag.m_128362_("fleet_admiral", fleetAdmiral);
            tag.m_128359_("fleet_admiral_name", fleetAdmiralName);
            tag.m_128379_("abolished", abolished);

            return tag;
        }
    }
}
