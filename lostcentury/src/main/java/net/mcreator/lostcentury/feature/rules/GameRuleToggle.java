package net.mcreator.lostcentury.feature.rules;

import java.util.List;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.network.NetworkEvent;

/**
 * O clique na tela de regras: aponta a regra por POSICAO em {@link LostCenturyGameRules#all()},
 * junto com o novo valor.
 *
 * So OP (nivel 2) pode mexer — o servidor confere de novo, nunca so confiando no lado que
 * pediu. Depois de mudar, {@link ClientRules#broadcast} re-manda os bits a todos.
 */
public class GameRuleToggle {

	private final int index;
	private final boolean value;

	public GameRuleToggle(int index, boolean value) {
		this.index = index;
		this.value = value;
	}

	public GameRuleToggle(FriendlyByteBuf buffer) {
		this.index = buffer.m_130242_();
		this.value = buffer.readBoolean();
	}

	public static void encode(GameRuleToggle message, FriendlyByteBuf buffer) {
		buffer.m_130130_(message.index);
		buffer.writeBoolean(message.value);
	}

	public static void handle(GameRuleToggle message, Supplier<NetworkEvent.Context> ctx) {
		NetworkEvent.Context context = ctx.get();
		// The game rule is changed inside enqueued work, so it runs on the server thread and not
		// the network thread.
		context.enqueueWork(() -> {
			ServerPlayer player = context.getSender();
			if (player == null)
				return;
			// Permission level 2 is checked here on the server. A player below it gets a red
			// action-bar message and nothing changes.
			if (!player.m_20310_(2)) {
				player.m_5661_(
						Component.m_237115_("lostcentury.message.rules_need_op").m_130940_(ChatFormatting.RED),
						true);
				return;
			}
			List<LostCenturyGameRules.Entry> all = LostCenturyGameRules.all();
			// The index comes from the client. Anything outside all() is dropped without a reply.
			if (message.index < 0 || message.index >= all.size())
				return;
			MinecraftServer server = player.f_8924_;
			GameRules.Key<GameRules.BooleanValue> key = all.get(message.index).key();
			server.m_129900_().m_46170_(key).m_46246_(message.value, server);
			// Sends right away instead of waiting up to 20 ticks. It also sets lastBroadcast, so
			// the periodic check won't resend.
			ClientRules.broadcast(server);
		});
		context.setPacketHandled(true);
	}

	public static void register() {
		LostCenturyMod.addNetworkMessage(GameRuleToggle.class, GameRuleToggle::encode, GameRuleToggle::new,
				GameRuleToggle::handle);
	}
}
