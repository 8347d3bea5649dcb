/*
 * Carries a clash between the server and its clients in three messages: Click goes from a client
 * to the server and feeds ClashDuel.click, Meter gives both fighters the current meter value, and
 * Release ends the clash on their screens with an outcome. ClashDuel sends the meter every other
 * tick, then sends the verdict through finish, and calls release from its end step. Each message
 * pairs a buffer-reading constructor with a static encode, and each handler queues its work with
 * enqueueWork.
 */
package net.mcreator.lostcentury.feature.clash;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashCinematic;
import net.mcreator.lostcentury.feature.haki.HaoshokuClashScene;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Everything on the wire for a clash: the mash in, the meter and the verdict out.
 *
 * The server decides the clash and the clients only watch it.
 */
public final class ClashNetwork {
    private ClashNetwork() {
    }

    /**
     * Registers each message with its encoder, its decoding constructor and its handler.
     */
    public static void register() {
        LostCenturyMod.addNetworkMessage(Click.class, Click::encode, Click::new, Click::handle);
        LostCenturyMod.addNetworkMessage(Meter.class, Meter::encode, Meter::new, Meter::handle);
        LostCenturyMod.addNetworkMessage(Release.class, Release::encode, Release::new, Release::handle);
    }

    // Server -> clients -------------------------------------------------------

    static void meter(LivingEntity a, LivingEntity b, float meter) {
        send(a, new Meter(meter));
        send(b, new Meter(meter));
    }

    static void finish(LivingEntity a, LivingEntity b, HaoshokuClashScene.Outcome outcome) {
        send(a, new Release(outcome));
        send(b, new Release(outcome));
    }

    /**
     * Always reports EVEN. After a won or lost verdict ClashDuel ends without a fighter, so this
     * is skipped and the verdict is not overwritten.
     */
    static void release(LivingEntity fighter) {
        send(fighter, new Release(HaoshokuClashScene.Outcome.EVEN));
    }

    private static void send(LivingEntity fighter, Object message) {
        // Mobs have no client, so nothing is sent for them and the server-side clash goes on
        // regardless.
        if (fighter instanceof ServerPlayer player) {
            LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), message);
        }
    }

    // Server <- client --------------------------------------------------------

    /** One press of the button. Carries nothing: the meter belongs to the server. */
    public static class Click {
        public Click() {
        }

        public Click(FriendlyByteBuf buffer) {
        }

        public static void encode(Click packet, FriendlyByteBuf buffer) {
        }

        public static void handle(Click packet, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            // The click is queued onto the server thread before it changes any duel state. A
            // missing sender drops the click.
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                if (player != null) ClashDuel.click(player);
            });
            context.setPacketHandled(true);
        }
    }

    /** Client <- server: where the line stands, -1..1. */
    public static class Meter {
        private final float value;

        public Meter(float value) {
            this.value = value;
        }

        public Meter(FriendlyByteBuf buffer) {
            this.value = buffer.readFloat();
        }

        public static void encode(Meter packet, FriendlyByteBuf buffer) {
            buffer.writeFloat(packet.value);
        }

        public static void handle(Meter packet, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                // The cinematic call runs only on a client dist, so a dedicated server never
                // reaches client-only code.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HaoshokuClashCinematic.meter(packet.value));
            });
            context.setPacketHandled(true);
        }
    }

    /** Client <- server: the clash is over. */
    public static class Release {
        /**
         * The outcome travels as its enum ordinal, so both sides need Outcome constants in the
         * same order. Reordering them changes what a received number means.
         */
        private final int outcome;

        public Release(HaoshokuClashScene.Outcome outcome) {
            this.outcome = outcome.ordinal();
        }

        public Release(FriendlyByteBuf buffer) {
            this.outcome = buffer.m_130242_();
        }

        public static void encode(Release packet, FriendlyByteBuf buffer) {
            buffer.m_130130_(packet.outcome);
        }

        public static void handle(Release packet, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> HaoshokuClashCinematic.decide(
                        HaoshokuClashScene.Outcome.values()[packet.outcome]));
            });
            context.setPacketHandled(true);
        }
    }
}
