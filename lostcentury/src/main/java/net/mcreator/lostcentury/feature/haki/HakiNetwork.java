package net.mcreator.lostcentury.feature.haki;

import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.passive.PassiveNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to run one haki switch. The client never sets anything: it names an
 * ability, the server checks it still applies and flips the switch.
 */
public class HakiNetwork {

    private final int index;

    public HakiNetwork(int index) {
        this.index = index;
    }

    /**
     * Must read the same encoding that encode writes.
     */
    public HakiNetwork(FriendlyByteBuf buffer) {
        this.index = buffer.m_130242_();
    }

    public static void encode(HakiNetwork message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.index);
    }

    public static void handle(HakiNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Runs on the server thread; the packet is marked handled right away, outside the queued
        // work.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null) {
                return;
            }
            // An unknown index is dropped silently.
            Optional<HakiAbilities.Ability> chosen = HakiAbilities.byIndex(message.index);
            if (chosen.isEmpty()) {
                return;
            }

            HakiAbilities.Ability ability = chosen.get();
            // Checked again on the server, because the client's view of levels and switches can be
            // stale.
            Optional<Component> blocked = ability.blockedFor(player);
            if (blocked.isPresent()) {
                player.m_5661_(blocked.get().m_6881_().m_130940_(ChatFormatting.RED), true);
                return;
            }

            run(player, ability);
        });
        context.setPacketHandled(true);
    }

    private static void run(ServerPlayer player, HakiAbilities.Ability ability) {
        // Matched by identity against the constants; an entry not listed here does nothing.
        if (ability == HakiAbilities.PASSIVE) {
            // Not a haki at all: the wheel entry toggles the passive skill.
            PassiveNetwork.togglePassive(player);
        } else if (ability == HakiAbilities.HAOSHOKU_STUN) {
            PassiveNetwork.toggleHaoshokuStun(player);
        } else if (ability == HakiAbilities.HARDENING) {
            // Goes through FullBodyHaki.toggle so the duration and lockout are handled.
            FullBodyHaki.toggle(player);
        } else if (ability == HakiAbilities.AUTO_DODGE) {
            AutoDodge.toggle(player);
        } else if (ability == HakiAbilities.FUTURE_SIGHT) {
            // One press: an instant activation, not a toggle.
            FutureSight.activate(player);
        }
    }

    public static void register() {
        LostCenturyMod.addNetworkMessage(HakiNetwork.class, HakiNetwork::encode, HakiNetwork::new, HakiNetwork::handle);
    }
}
