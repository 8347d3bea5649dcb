package net.mcreator.lostcentury.feature.haki;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Stores the player's selected Haoshoku voice on the server.
 * Carries only the voice's index in {@link HaoshokuSounds#ALL}.
 */
public class HaoshokuSoundNetwork {

    private final int index;

    public HaoshokuSoundNetwork(int index) {
        this.index = index;
    }

    public HaoshokuSoundNetwork(FriendlyByteBuf buffer) {
        // Read as a var-int, matching encode. Both sides must stay in step on this single field.
        this.index = buffer.m_130242_();
    }

    public static void encode(HaoshokuSoundNetwork message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.index);
    }

    public static void handle(HaoshokuSoundNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Player data is touched only inside the queued work, on the server thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) return;
            // The index from the client is not checked here. choose maps out-of-range values to
            // the default.
            HaoshokuSounds.choose(player, message.index);
            // Sync the haki state back so the client sees the new choice.
            HakiSyncNetwork.send(player, HakiState.of(player));
        });
        // Marked handled at once. The queued work runs later.
        context.setPacketHandled(true);
    }

    public static void register() {
        LostCenturyMod.addNetworkMessage(HaoshokuSoundNetwork.class,
            HaoshokuSoundNetwork::encode, HaoshokuSoundNetwork::new, HaoshokuSoundNetwork::handle);
    }
}
