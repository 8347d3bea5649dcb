package net.mcreator.lostcentury.feature.character;

import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SkillNetwork {
    private final int index;

    // Creates a packet that chooses a skill
    public SkillNetwork(int index) {
        this.index = index;
    }

    public SkillNetwork(FriendlyByteBuf buffer) {
        // Must read exactly what encode writes, in the same order.
        this.index = buffer.m_130242_();
    }

    // Adds the skill index to the packet
    public static void encode(SkillNetwork message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.index);
    }

    // Handles the packet on the server: applies the chosen skill and notifies the player
    public static void handle(SkillNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Runs later as queued work; the index comes from the client, so it is checked before use.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            if (player == null)
                return;

            // Drops anything asked if
            // the index is not a skill here or the requirement is not met
            Optional<Skills.Skill> chosen = Skills.byIndex(message.index);
            if (chosen.isEmpty())
                return;
            Skills.Skill skill = chosen.get();
            // The requirement is tested on the server at handling time, not taken from what the
            // menu showed.
            if (!skill.available().test(player))
                return;

            // Applies the skills effect and tell the player
            skill.apply().accept(player);
            player.m_5661_(Component.m_237110_("gui.lostcentury.skills.chosen", skill.name())
                    .m_130940_(ChatFormatting.GOLD), true);
        });
        // Marked handled at once, even when the queued work later drops the request.
        context.setPacketHandled(true);
    }

    // Registers the skill packet
    public static void register() {
        LostCenturyMod.addNetworkMessage(SkillNetwork.class, SkillNetwork::encode, SkillNetwork::new,
                SkillNetwork::handle);
    }
}
