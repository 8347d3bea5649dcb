package net.mcreator.lostcentury.feature.bounty;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Teto global de recompensa: /lostcenturybounty mostra o teto, /lostcenturybounty add <jogadores> <valor>
 * soma Berries a recompensa e /lostcenturybounty set limit <Berries> define o teto (ambos exigem nivel 2).
 * Ganhar a conquista do Almirante da Frota eleva o teto do mundo a 50 bilhoes de Berries.
 *
 * O teto fica em SavedData, servidor inteiro. Um tick periodico reescreve o gamerule do core em Pontos
 * de Bounty (Berries / 100.000.000) e a variavel PlayerBountyLimit (teto / 1000) dos jogadores online.
 *
 * Escrita via MinePieceBridge.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class BountyLimit {
	// O core guarda a recompensa em milhares de Berries; cada ponto do gamerule vale 100.000.000 Berries.
	private static final double BERRY_SCALE = 1000.0;
	/**
	 * Worked: 50,000,000,000 Berries / 100,000,000 = 500 gamerule points. The core stores the same
	 * cap as 50,000,000 (Berries / 1000).
	 */
	private static final double BERRIES_PER_POINT = 100_000_000.0;
	// Reaplica o teto a cada 100 ticks.
	private static final int INTERVAL = 100;
	// Conquista do Almirante da Frota; ao ganha-la o teto do mundo sobe para 50 bilhoes de Berries.
	private static final String FLEET_ADMIRAL = "lostcentury:rank/fleet_admiral";
	private static final double FLEET_ADMIRAL_LIMIT = 50_000_000_000.0;
	private static int counter = 0;

	public static void onRegisterCommands(RegisterCommandsEvent event) {
		LostCenturyMod.LOGGER.info("[bounty] registrando /lostcenturybounty (selecao {})", event.getCommandSelection());
		// The bare command is open to any source. Only the add and set branches require level 2,
		// each at its own literal.
		LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("lostcenturybounty")
				.executes(ctx -> {
					MinecraftServer server = ctx.getSource().m_81377_();
					double berries = state(server).berries;
					// 0 means no cap of our own, so the unset message shows even when the core
					// gamerule holds a cap.
					ctx.getSource().m_288197_(() -> berries > 0.0
									? Component.m_237110_("lostcentury.command.bounty_limit_is", String.format("%,.0f", berries))
									: Component.m_237115_("lostcentury.command.bounty_limit_unset"),
							false);
					return 1;
				})
				// Nivel 2 no /add <jogadores> <valor>, que sobe a recompensa dos jogadores alvo.
				.then(Commands.m_82127_("add").requires(src -> src.m_6761_(2))
						.then(Commands.m_82129_("jogadores", EntityArgument.m_91470_())
								.then(Commands.m_82129_("valor", DoubleArgumentType.doubleArg())
										.executes(ctx -> {
											// valor has no lower bound, so a negative amount
											// lowers the bounty. addBounty keeps the result at 0
											// or above.
											double berries = DoubleArgumentType.getDouble(ctx, "valor");
											Collection<ServerPlayer> targets = EntityArgument.m_91477_(ctx, "jogadores");
											for (ServerPlayer target : targets)
												addBounty(target, berries);
											int count = targets.size();
											ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.bounty_added",
													String.format("%,.0f", berries), count), true);
											// Returns how many players were changed.
											return count;
										}))))
				// Nivel 2 no /set limit, que aplica o teto.
				.then(Commands.m_82127_("set").requires(src -> src.m_6761_(2))
						.then(Commands.m_82127_("limit")
								.then(Commands.m_82129_("valor", DoubleArgumentType.doubleArg(0))
										.executes(ctx -> {
											// Minimum 0. Setting 0 clears our cap: the gamerule
											// drops to its floor of 1 point, online players get
											// PlayerBountyLimit 0, and the periodic tick stops
											// reapplying.
											double berries = DoubleArgumentType.getDouble(ctx, "valor");
											apply(ctx.getSource().m_81377_(), berries);
											ctx.getSource().m_288197_(() -> Component.m_237110_("lostcentury.command.bounty_limit_set",
													String.format("%,.0f", berries)), true);
											return 1;
										}))));
		event.getDispatcher().register(command);
		LostCenturyMod.LOGGER.info("[bounty] /lostcenturybounty na arvore: {}", event.getDispatcher().getRoot().getChild("lostcenturybounty") != null);
	}

	// Soma um valor em Berries a recompensa do alvo e aplica o teto, na escala do core (Berries / 1000)
	// e arredondado para baixo.
	private static void addBounty(ServerPlayer player, double berries) {
		double current = MinePieceBridge.vars(player).map(v -> v.PlayerBounty).orElse(0.0);
		// Both terms are in the core's unit, thousands of Berries. Worked: a bounty of 500 plus
		// 2,000,000 Berries gives 2,500. With a 50,000,000,000 cap the ceiling is 50,000,000.
		double target = current + berries / BERRY_SCALE;
		double capBerries = capFor(player.f_8924_);
		// The lower bound of 0 only matters for negative amounts.
		double capped = Math.max(0.0, Math.min(target, capBerries / BERRY_SCALE));
		// Rounding down drops fractions. Adding 1,500 Berries to 0 stores 1.
		MinePieceBridge.edit(player, v -> v.PlayerBounty = Math.floor(capped));
	}

	// Teto vigente em Berries: o gravado no estado, ou na falta o derivado do gamerule do
	// core (Pontos * 100.000.000).
	private static double capFor(MinecraftServer server) {
		// A stored cap of 0 means unset, so the core gamerule decides. For example, 5 points gives
		// 500,000,000 Berries.
		double ours = state(server).berries;
		if (ours > 0.0)
			return ours;
		return server.m_129900_().m_46215_(MinepieceModGameRules.MINEPIECE_PLAYER_BOUNTY_LIMIT) * BERRIES_PER_POINT;
	}

	// Conquistar o Almirante da Frota eleva o teto a 50 bi de Berries, verificado pelo id da conquista.
	// Nao faz nada se o teto ja estiver nesse valor ou acima.
	@SubscribeEvent
	public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
		if (!FLEET_ADMIRAL.equals(event.getAdvancement().m_138327_().toString()))
			return;
		MinecraftServer server = event.getEntity().m_20194_();
		// This only raises the cap, so a stored value at or above 50 billion stays. When no cap of
		// ours is stored, this replaces the gamerule-derived cap even if that was higher.
		if (server == null || state(server).berries >= FLEET_ADMIRAL_LIMIT)
			return;
		apply(server, FLEET_ADMIRAL_LIMIT);
		LostCenturyMod.LOGGER.info("[bounty] {} virou Almirante da Frota \u2014 teto do mundo em {} Berries",
				event.getEntity().m_7755_().getString(), String.format("%,.0f", FLEET_ADMIRAL_LIMIT));
		// 'false' = mensagem no chat (nao actionbar), enviada a todos os jogadores.
		server.m_6846_().m_240416_(
				Component.m_237110_("lostcentury.message.fleet_admiral_limit",
						event.getEntity().m_7755_(), String.format("%,.0f", FLEET_ADMIRAL_LIMIT)),
				false);
	}

	/**
	 * Aplica o teto em Berries num servidor: grava no estado do servidor, escreve o gamerule
	 * derivado em Pontos (Berries / 1e8) e propaga PlayerBountyLimit (teto / 1000) aos jogadores online.
	 */
	private static void apply(MinecraftServer server, double berries) {
		if (server == null)
			return;
		// State is written first so capFor and the periodic tick read the new value.
		state(server).set(berries);
		writeGameRule(server, berries);
		for (Player p : server.m_6846_().m_11314_())
			write(p, berries);
	}

	// Escreve o gamerule em Pontos de Bounty a partir do teto em Berries, com piso de 1. So grava se
	// o valor mudou.
	private static void writeGameRule(MinecraftServer server, double berries) {
		// Rounds up, with a floor of 1. Worked: 150,000,000 gives 1.5, then 2; 0 gives 1. The int
		// cast saturates at Integer.MAX_VALUE for very large caps.
		int points = (int) Math.max(1, Math.ceil(berries / BERRIES_PER_POINT));
		GameRules.IntegerValue rule = (GameRules.IntegerValue) server
				.m_129900_().m_46170_(MinepieceModGameRules.MINEPIECE_PLAYER_BOUNTY_LIMIT);
		// Skipping an unchanged value keeps the 100-tick reapply from setting the rule on every
		// pass.
		if (rule.m_46288_() != points)
			rule.m_151489_(points, server);
	}

	// Reaplica periodicamente o teto gravado ao gamerule e a todos os jogadores online.
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// The phase test short-circuits before the increment, so the counter advances only on
		// END-phase ticks.
		if (event.phase != TickEvent.Phase.END || ++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		double berries = state(server).berries;
		// 0 means unset. The core gamerule and player values are then left as they are.
		if (berries <= 0.0)
			return;
		writeGameRule(server, berries);
		for (Player p : server.m_6846_().m_11314_())
			write(p, berries);
	}

	// Escreve o teto so se diferente. Converte Berries para a escala do core.
	private static void write(Player player, double berries) {
		// Compared exactly. The same division always yields the same double, so an unchanged cap
		// is not rewritten.
		double stored = berries / BERRY_SCALE;
		if (MinePieceBridge.vars(player).map(v -> v.PlayerBountyLimit).orElse(0.0) == stored)
			return;
		MinePieceBridge.edit(player, v -> v.PlayerBountyLimit = stored);
	}

	private static State state(MinecraftServer server) {
		ServerLevel overworld = server.m_129783_();
		// Kept in the overworld's storage so one value covers every dimension. Renaming the key
		// stops the saved cap from being found.
		return overworld.m_8895_().m_164861_(State::load, State::new, "lostcentury_bounty_limit");
	}

	/** Teto do mundo em Berries, servidor inteiro; 0 = usa o gamerule do core. */
	public static class State extends SavedData {
		/**
		 * A new State starts at 0, which means unset.
		 */
		private double berries;

		static State load(CompoundTag tag) {
			State state = new State();
			state.berries = tag.m_128459_("berries");
			return state;
		}

		void set(double value) {
			this.berries = value;
			// Marks the data changed so the new value is saved with the world.
			this.m_77762_();
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128347_("berries", berries);
			return tag;
		}
	}
}
