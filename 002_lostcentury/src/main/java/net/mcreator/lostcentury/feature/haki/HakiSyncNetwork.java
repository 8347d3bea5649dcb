package net.mcreator.lostcentury.feature.haki;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.HakiClientState;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Server → tracking-clients sync of the player's haki state (hardening, dodge
 * charges, future sight cooldown) and auto-dodge toggle.
 */
public class HakiSyncNetwork {

    /**
     * Field order here, in encode and in the buffer constructor must stay identical.
     */
    private final UUID player;
    private final boolean hardening;
    private final boolean autoDodge;
    private final int dodgeCharges;
    private final int dodgeMax;
    private final int futureSightCooldown;

    private HakiSyncNetwork(UUID player, boolean hardening, boolean autoDodge, int dodgeCharges, int dodgeMax, int fsCd) {
        this.player = player;
        this.hardening = hardening;
        this.autoDodge = autoDodge;
        this.dodgeCharges = dodgeCharges;
        this.dodgeMax = dodgeMax;
        this.futureSightCooldown = fsCd;
    }

    /**
     * Reads in exactly the order encode writes. Any drift misreads every later field.
     */
    public HakiSyncNetwork(FriendlyByteBuf buffer) {
        this.player = buffer.m_130259_();
        this.hardening = buffer.readBoolean();
        this.autoDodge = buffer.readBoolean();
        this.dodgeCharges = buffer.m_130242_();
        this.dodgeMax = buffer.m_130242_();
        this.futureSightCooldown = buffer.m_130242_();
    }

    public static void encode(HakiSyncNetwork message, FriendlyByteBuf buffer) {
        buffer.m_130077_(message.player);
        buffer.writeBoolean(message.hardening);
        buffer.writeBoolean(message.autoDodge);
        buffer.m_130130_(message.dodgeCharges);
        buffer.m_130130_(message.dodgeMax);
        buffer.m_130130_(message.futureSightCooldown);
    }

    public static void handle(HakiSyncNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // enqueueWork moves the handler to the main thread. DistExecutor keeps HakiClientState
        // from being touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                HakiClientState.accept(message.player, message.hardening, message.autoDodge,
                        message.dodgeCharges, message.dodgeMax, message.futureSightCooldown)));
        context.setPacketHandled(true);
    }

    public static void send(ServerPlayer player, HakiState state) {
        // Hardening travels as a flag derived from remaining ticks. Max charges are recomputed at
        // send time.
        HakiSyncNetwork message = new HakiSyncNetwork(player.m_20148_(), state.hardeningTicks > 0,
                HakiState.isAutoDodgeOn(player), state.dodgeCharges, HakiState.maxDodgeCharges(player), state.futureSightCooldown);
        // Goes to the player and to everyone tracking them, so others see the same state.
        LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), message);
    }

    public static void register() {
        LostCenturyMod.addNetworkMessage(HakiSyncNetwork.class, HakiSyncNetwork::encode,
                HakiSyncNetwork::new, HakiSyncNetwork::handle);
    }
}
