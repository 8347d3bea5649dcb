/*
 * Announces a prolonged haoshoku discharge point to clients near it. On the server, `announce`
 * builds a message with the position, spread, texture name and duration in ticks. The message is
 * sent to players within `RANGE` of the point in the same dimension. `encode` and the buffer
 * constructor keep the field order. `handle` hands the values to `HaoshokuBeacons.put` on the
 * client's main thread.
 */
package net.mcreator.lostcentury.feature.haki;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Haoshoku prolongado: o servidor anuncia aos clientes próximos a posição
 * de uma descarga e por quantos ticks ela dura. {@link HaoshokuBeacons}
 * a desenha; cada novo anúncio no mesmo ponto renova o prazo.
 */
public class HaoshokuBeaconNetwork {

    /**
     * Radius in blocks of the `NEAR` target point used by `announce`.
     */
    private static final double RANGE = 512.0D;

    private final double x, y, z;
    private final float spread;
    private final String texture;
    private final int ticks;

    public HaoshokuBeaconNetwork(double x, double y, double z, float spread, String texture, int ticks) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.spread = spread;
        // A null texture becomes the empty string, so `encode` never writes null.
        this.texture = texture == null ? "" : texture;
        this.ticks = ticks;
    }

    public HaoshokuBeaconNetwork(FriendlyByteBuf buffer) {
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        this.spread = buffer.readFloat();
        // The limit of 64 must match the one in `encode`; a texture name longer than 64 characters
        // makes the write fail.
        this.texture = buffer.m_130136_(64);
        this.ticks = buffer.m_130242_();
    }

    public static void encode(HaoshokuBeaconNetwork message, FriendlyByteBuf buffer) {
        buffer.writeDouble(message.x);
        buffer.writeDouble(message.y);
        buffer.writeDouble(message.z);
        buffer.writeFloat(message.spread);
        buffer.m_130072_(message.texture, 64);
        buffer.m_130130_(message.ticks);
    }

    public static void handle(HaoshokuBeaconNetwork message, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                        () -> HaoshokuBeacons.put(message.x, message.y, message.z,
                                message.spread, message.texture, message.ticks)));
        context.setPacketHandled(true);
    }

    public static void register() {
        LostCenturyMod.addNetworkMessage(HaoshokuBeaconNetwork.class,
                HaoshokuBeaconNetwork::encode, HaoshokuBeaconNetwork::new, HaoshokuBeaconNetwork::handle);
    }

    /** Emite a descarga prolongada para quem estiver perto. No-op do lado do cliente. */
    public static void announce(Level level, double x, double y, double z, float spread, String texture, int ticks) {
        // Returns without sending on the client, with no level, or with zero or negative ticks. A
        // zero-tick beacon would be pruned on the first frame anyway, because its expiry equals
        // the current time.
        if (level == null || level.m_5776_() || ticks <= 0)
            return;
        // The target point carries the level's dimension, so players in other dimensions at the
        // same coordinates receive nothing.
        LostCenturyMod.PACKET_HANDLER.send(
                PacketDistributor.NEAR.with(() -> new PacketDistributor.TargetPoint(x, y, z, RANGE, level.m_46472_())),
                new HaoshokuBeaconNetwork(x, y, z, spread, texture, ticks));
    }
}
