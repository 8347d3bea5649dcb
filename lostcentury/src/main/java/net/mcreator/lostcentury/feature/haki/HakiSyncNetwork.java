/*
 * Carries a snapshot of one player's haki state from the server to clients. `send` builds the
 * snapshot from `HakiState` and per-player queries, then sends it to every client tracking that
 * player and to the player. On arrival, `encode` and the buffer constructor write and read the
 * same nine fields in the same order. `handle` then passes the fields to `HakiClientState.accept`
 * on the client's main thread. `register` adds the class to the mod's channel with these three
 * functions, and nothing is decoded until it runs.
 */
package net.mcreator.lostcentury.feature.haki;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.HakiClientState;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.JoyBoy;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sincroniza o estado do haki do jogador `player` com os clientes que
 * podem vê-lo (via {@link PacketDistributor#TRACKING_ENTITY_AND_SELF}).
 *
 * O cliente mantém o cache em {@link HakiClientState}.
 */
public class HakiSyncNetwork {

    /**
     * Identifies whose state this is, because clients tracking the player receive it as well as
     * the player.
     */
    private final UUID player;
    /**
     * Only on or off reaches the client; `send` reduces the remaining hardening ticks to
     * `hardeningTicks > 0`.
     */
    private final boolean hardening;
    private final boolean autoDodge;
    /**
     * Current charges travel with the maximum, so the client can show both without querying
     * anything itself.
     */
    private final int dodgeCharges;
    private final int dodgeMax;
    private final int futureSightCooldown;
    private final int haoshokuSound;
    private final boolean joyBoy;
    private final boolean gearFifth;

    /**
     * Only `send` builds outgoing messages through this constructor; the buffer constructor
     * handles incoming ones.
     */
    private HakiSyncNetwork(UUID player, boolean hardening, boolean autoDodge, int dodgeCharges, int dodgeMax, int futureSightCooldown, int haoshokuSound, boolean joyBoy, boolean gearFifth) {
        this.player = player;
        this.hardening = hardening;
        this.autoDodge = autoDodge;
        this.dodgeCharges = dodgeCharges;
        this.dodgeMax = dodgeMax;
        this.futureSightCooldown = futureSightCooldown;
        this.haoshokuSound = haoshokuSound;
        this.joyBoy = joyBoy;
        this.gearFifth = gearFifth;
    }

    /**
     * Read order must match encode exactly: UUID, two booleans, four ints, two booleans.
     */
    public HakiSyncNetwork(FriendlyByteBuf buffer) {
        this.player = buffer.m_130259_();
        this.hardening = buffer.readBoolean();
        this.autoDodge = buffer.readBoolean();
        // These four are var-ints, matching the four var-int writes in `encode`.
        this.dodgeCharges = buffer.m_130242_();
        this.dodgeMax = buffer.m_130242_();
        this.futureSightCooldown = buffer.m_130242_();
        this.haoshokuSound = buffer.m_130242_();
        this.joyBoy = buffer.readBoolean();
        this.gearFifth = buffer.readBoolean();
    }

    /**
     * Writes the nine fields in the constructor's read order; the ints go out as var-ints, so
     * small non-negative values take fewer bytes.
     */
    public static void encode(HakiSyncNetwork message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.player);
        buffer.writeBoolean(message.hardening);
        buffer.writeBoolean(message.autoDodge);
        buffer.m_130130_(message.dodgeCharges);
        buffer.m_130130_(message.dodgeMax);
        buffer.m_130130_(message.futureSightCooldown);
        buffer.m_130130_(message.haoshokuSound);
        buffer.writeBoolean(message.joyBoy);
        buffer.writeBoolean(message.gearFifth);
    }

    public static void handle(HakiSyncNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Work is queued onto the main thread, and `DistExecutor` runs it only on the client, so
        // `HakiClientState` is never touched on a dedicated server.
        context.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> HakiClientState.accept(
                                message.player, message.hardening, message.autoDodge,
                                message.dodgeCharges, message.dodgeMax, message.futureSightCooldown,
                                message.haoshokuSound, message.joyBoy, message.gearFifth)));
        // Marked handled on both sides, including the server, where the queued work does nothing.
        context.setPacketHandled(true);
    }

    /** Empacota o estado atual de um jogador e envia para todos os que o
     *  podem ver (incluindo o próprio, via SELF). */
    public static void send(ServerPlayer player, HakiState state) {
        // Each value is read at send time, so the client only sees changes when `send` is called
        // again.
        HakiSyncNetwork message = new HakiSyncNetwork(
                player.m_20148_(),
                state.hardeningTicks > 0,
                HakiState.isAutoDodgeOn(player),
                state.dodgeCharges,
                HakiState.maxDodgeCharges(player),
                state.futureSightCooldown,
                HaoshokuSounds.chosenIndex(player),
                JoyBoy.has(player),
                MinePieceBridge.isGearFifth(player));
        // Reaches every client tracking this player plus the player's own client.
        LostCenturyMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
    }

    public static void register() {
        LostCenturyMod.addNetworkMessage(HakiSyncNetwork.class,
                HakiSyncNetwork::encode, HakiSyncNetwork::new, HakiSyncNetwork::handle);
    }
}
