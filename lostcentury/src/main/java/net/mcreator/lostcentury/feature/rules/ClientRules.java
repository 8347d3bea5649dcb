package net.mcreator.lostcentury.feature.rules;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Leva as regras do mod pro cliente: o servidor manda um bloco de bits (um boolean por
 * regra, na ordem do {@link LostCenturyGameRules#all()}) e o cliente as identifica pela
 * POSICAO, nao pelo nome.
 *
 * O envio: a cada 20 ticks o servidor recalcula as regras e, se mudou alguma coisa desde o
 * ultimo envio, manda o bloco de novo a todos. Um jogador que acabou de entrar recebe o
 * bloco ao entrar.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class ClientRules {

	/** A ultima foto que o cliente recebeu. */
	private static volatile boolean[] values = new boolean[0];

	/**
	 * Starts null, so the first periodic check never equals it and always sends once. broadcast
	 * and onServerTick overwrite it; onLogin sends to one player only and leaves it.
	 */
	private static boolean[] lastBroadcast;
	private static final int INTERVAL = 20;
	private static int counter = 0;

	private final boolean[] rules;

	public ClientRules(boolean[] rules) {
		this.rules = rules;
	}

	public ClientRules(FriendlyByteBuf buffer) {
		// The count comes first and sizes the array. This must read in the same order encode
		// writes.
		int count = buffer.m_130242_();
		rules = new boolean[count];
		for (int i = 0; i < count; i++)
			rules[i] = buffer.readBoolean();
	}

	public static void encode(ClientRules message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.rules.length);
		for (boolean value : message.rules)
			buffer.writeBoolean(value);
	}

	public static void handle(ClientRules message, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// The whole array reference is swapped on the main thread. Readers copy the field once, so
		// each read sees one complete snapshot.
		context.enqueueWork(() -> ClientRules.values = message.rules);
		context.setPacketHandled(true);
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(ClientRules.class, ClientRules::encode, ClientRules::new,
				ClientRules::handle);
	}

	/** Leitura por posicao; fora do alcance conta como desligada. */
	public static boolean byIndex(int index) {
		boolean[] local = ClientRules.values;
		// Before the first packet the array is empty, so every rule reads as off. Indexes past a
		// shorter list also read as off.
		return index >= 0 && index < local.length && local[index];
	}

	/** Comodidade pro lado cliente: acha a posicao da regra e le o bit recebido. */
	public static boolean get(GameRules.Key<GameRules.BooleanValue> key) {
		List<LostCenturyGameRules.Entry> all = LostCenturyGameRules.all();
		for (int i = 0; i < all.size(); i++) {
			// Keys are compared by identity, so the key passed in must be the same instance held
			// in all().
			if (all.get(i).key() == key)
				return byIndex(i);
		}
		return false;
	}

	public static boolean haoshokuVisual() {
		return get(LostCenturyGameRules.HAOSHOKU_VISUAL);
	}

	public static boolean gear5Music() {
		return get(LostCenturyGameRules.GEAR5_MUSIC);
	}

	/** Os valores atuais das regras no servidor, na ordem de {@link LostCenturyGameRules#all()}. */
	private static boolean[] current(LevelAccessor world) {
		List<LostCenturyGameRules.Entry> all = LostCenturyGameRules.all();
		boolean[] now = new boolean[all.size()];
		for (int i = 0; i < now.length; i++)
			now[i] = world.m_6106_().m_5470_().m_46207_(all.get(i).key());
		return now;
	}

	/** Manda a todos (usado, por exemplo, apos mudar uma regra pelo botao). */
	public static void broadcast(MinecraftServer server) {
		if (server == null)
			return;
		boolean[] now = current(server.m_129783_());
		// Recording what was sent keeps the next periodic check from resending the same bits.
		ClientRules.lastBroadcast = now;
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new ClientRules(now));
	}

	/**
	 * A recomparacao periodica. So re-manda se REALMENTE mudou alguma coisa — enquanto
	 * ninguem mexe em nada, nenhum pacote sai.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Only every 20th END tick compares the rules. A change is seen up to 20 ticks late, and
		// at most one packet goes out per interval.
		if (++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		boolean[] now = current(server.m_129783_());
		if (Arrays.equals(now, ClientRules.lastBroadcast))
			return;
		ClientRules.lastBroadcast = now;
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new ClientRules(now));
	}

	/** Ao entrar: manda as regras atuais so pra esse jogador. */
	@SubscribeEvent
	public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		boolean[] now = current(player.m_9236_());
		LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new ClientRules(now));
	}
}
