/*
 * Carries one int from the server to a single player. show sends it, and the client's handler
 * passes it unchanged to CountdownTimer.set on the main thread.
 */
package net.mcreator.lostcentury.feature.hud;

import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.CountdownTimer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** Do servidor para o cliente: os ticks que o relogio do HUD mostra; negativo o esconde. */
public class Countdown {
	private final int ticks;

	public Countdown(int ticks) {
		this.ticks = ticks;
	}

	public Countdown(FriendlyByteBuf buffer) {
		this.ticks = buffer.readInt();
	}

	public static void encode(Countdown message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.ticks);
	}

	public static void handle(Countdown message, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// DistExecutor limits the CountdownTimer call to the client side. Any negative value, not
		// only -1, reaches it as is.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CountdownTimer.set(message.ticks)));
		context.setPacketHandled(true);
	}

	/** Mostra ao jogador quantos ticks faltam (-1 esconde o relogio). */
	public static void show(ServerPlayer player, int ticks) {
		// Only this player gets the packet; every other player's clock is left as it was.
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new Countdown(ticks));
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(Countdown.class, Countdown::encode, Countdown::new, Countdown::handle);
	}
}
