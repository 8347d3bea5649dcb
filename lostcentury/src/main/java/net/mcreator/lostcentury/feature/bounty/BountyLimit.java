package net.mcreator.lostcentury.feature.bounty;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;
import java.util.Set;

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
 * Teto de recompensa de um mundo do LostCentury.
 *
 * <ul>
 *   <li>a fonte da verdade é um {@link SavedData} do mundo, em Berries;</li>
 *   <li>a cada 100 ticks o teto é copiado para o {@code PlayerBountyLimit} de cada jogador conectado;</li>
 *   <li>a {@code GameRule} do MinePiece espelha o mesmo teto, a cem milhões de Berries por nível
 *       (ver {@link #BERRIES_PER_POINT});</li>
 *   <li>sobe sozinho para 50 bilhões quando alguém conquista uma das ranks de topo
 *       (ver {@link #onAdvancement}).</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class BountyLimit {

	/**
	 * Escala Berries → {@code PlayerBounty} do MinePiece. A recompensa é guardada em
	 * "milhares de Berries".
	 */
	private static final double BERRY_SCALE = 1000.0;

	/** Um ponto de {@code MINEPIECE_PLAYER_BOUNTY_LIMIT} do MinePiece vale cem milhões de Berries. */
	private static final double BERRIES_PER_POINT = 100_000_000.0;

	/** A cada quantos ticks (5 s) a compensação roda. */
	private static final int INTERVAL = 100;

	/** As ranks cuja conquista libera o teto {@link #UNLOCKED_LIMIT} (ver {@link #onAdvancement}). */
	private static final Set<String> LIMIT_RAISING_RANKS = Set.of(
			"lostcentury:rank/fleet_admiral",
			"lostcentury:rank/pirate_king",
			"lostcentury:rank/supreme_commander",
			"lostcentury:rank/yonko",
			"lostcentury:rank/admiral",
			"lostcentury:rank/chief_of_staff"
	);

	/** O teto liberado pelas ranks de topo: 50 bilhões de Berries. */
	private static final double UNLOCKED_LIMIT = 50_000_000_000.0;

	private static int counter = 0;

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		LostCenturyMod.LOGGER.info("[bounty] registrando /lostcenturybounty (selecao {})",
				event.getCommandSelection());

		LiteralArgumentBuilder<CommandSourceStack> command = Commands.m_82127_("lostcenturybounty")
				// Sem subcomando, informa o teto atual em silêncio.
				.executes(context -> {
					// Reports only the world value. At zero the unset message shows even when the
					// MinePiece rule supplies a cap.
					double berries = state(context.getSource().m_81377_()).berries;
					context.getSource().m_288197_(() -> berries > 0.0
							? Component.m_237110_("lostcentury.command.bounty_limit_is",
									String.format("%,.0f", berries))
							: Component.m_237115_("lostcentury.command.bounty_limit_unset"), false);
					return 1;
				})
				// Os dois só valem para operador (nível 2).
				.then(Commands.m_82127_("add")
						.requires(source -> source.m_6761_(2))
						.then(Commands.m_82129_("jogadores", EntityArgument.m_91470_())
								.then(Commands.m_82129_("valor", DoubleArgumentType.doubleArg())
										.executes(context -> {
											double berries = DoubleArgumentType.getDouble(context, "valor");
											Collection<ServerPlayer> targets = EntityArgument.m_91477_(context, "jogadores");
											for (ServerPlayer target : targets)
												addBounty(target, berries);
											int count = targets.size();
											context.getSource().m_288197_(() -> Component.m_237110_(
													"lostcentury.command.bounty_added",
													String.format("%,.0f", berries), count), true);
											// The command result is the number of players
											// affected.
											return count;
										}))))
				.then(Commands.m_82127_("set")
						.requires(source -> source.m_6761_(2))
						.then(Commands.m_82127_("limit")
								.then(Commands.m_82129_("valor", DoubleArgumentType.doubleArg(0))
										.executes(context -> {
											double berries = DoubleArgumentType.getDouble(context, "valor");
											// A limit of 0 clears the world value, so capFor falls
											// back to the rule. apply has just written that rule
											// as 1 point, which is 100,000,000 Berries.
											apply(context.getSource().m_81377_(), berries);
											context.getSource().m_288197_(() -> Component.m_237110_(
													"lostcentury.command.bounty_limit_set",
													String.format("%,.0f", berries)), true);
											return 1;
										}))));
		event.getDispatcher().register(
				command);
		// Confirma no log que o comando ficou na árvore.
		LostCenturyMod.LOGGER.info("[bounty] /lostcenturybounty na arvore: {}",
				event.getDispatcher().getRoot().getChild("lostcenturybounty") != null);
	}

	/**
	 * Acrescenta {@code berries} à recompensa de {@code player}, respeitando o teto do mundo.
	 *
	 * <p>O total nunca passa do teto nem vai abaixo de zero.</p>
	 *
	 * @param berries em Berries, e não na escala de {@code PlayerBounty}
	 */
	public static void addBounty(ServerPlayer player, double berries) {
		double current = MinePieceBridge.vars(player)
				.map(v -> v.PlayerBounty).orElse(0.0);
		double target = current + berries / BERRY_SCALE;
		double capBerries = capFor(player.f_8924_);
		// The cap is converted to the stored thousands scale before clamping. Example: a
		// 3,000,000,000 Berries cap is 3,000,000 stored, so 2,999,000 plus 5,000,000 Berries
		// (5,000) clamps to 3,000,000. A negative value from the add command subtracts, stopping
		// at zero.
		double capped = Math.max(0, Math.min(target, capBerries / BERRY_SCALE));
		// Fractions of a thousand Berries are dropped. Adding 1,500 Berries to 0 stores 1.
		MinePieceBridge.edit(player, vars -> vars.PlayerBounty = Math.floor(capped));
	}

	/**
	 * O teto do servidor em Berries: o do mundo, se definido; senão, o da regra do MinePiece
	 * convertido por {@link #BERRIES_PER_POINT}.
	 */
	public static double capFor(MinecraftServer server) {
		if (server == null)
			return 0.0;
		double world = state(server).berries;
		if (world > 0.0)
			return world;
		// This is reached only while the world value is zero. A rule of 30 gives 3,000,000,000
		// Berries.
		return server.m_129900_().m_46215_(MinepieceModGameRules.MINEPIECE_PLAYER_BOUNTY_LIMIT) * BERRIES_PER_POINT;
	}

	/**
	 * Sobe o teto do mundo para {@link #UNLOCKED_LIMIT} quando um jogador conquista uma das ranks de
	 * {@link #LIMIT_RAISING_RANKS}, e avisa a todos.
	 */
	@SubscribeEvent
	public static void onAdvancement(AdvancementEvent.AdvancementEarnEvent event) {
		if (!LIMIT_RAISING_RANKS.contains(event.getAdvancement().m_138327_().toString()))
			return;
		MinecraftServer server = event.getEntity().m_20194_();
		// Only ever raises the cap. A world cap already at or above 50 billion, including one set
		// higher by command, is left alone, and later top ranks send no second announcement.
		if (server == null || state(server).berries >= UNLOCKED_LIMIT)
			return;
		// apply() grava o State, a regra do MinePiece e o limite de cada jogador conectado.
		apply(server, UNLOCKED_LIMIT);
		LostCenturyMod.LOGGER.info("[bounty] {} alcancou {} — teto do mundo em {} Berries",
				event.getEntity().m_7755_().getString(), event.getAdvancement().m_138327_(),
				String.format("%,.0f", UNLOCKED_LIMIT));
		server.m_6846_().m_240416_(Component.m_237110_(
				"lostcentury.message.bounty_limit_unlocked",
				event.getEntity().m_7755_(), String.format("%,.0f", UNLOCKED_LIMIT)), false);
	}

	/**
	 * Define o teto do mundo e o propaga para a regra do MinePiece e para os jogadores conectados.
	 */
	private static void apply(MinecraftServer server, double berries) {
		if (server == null)
			return;
		state(server).set(berries);
		// Espelha o teto na regra do próprio MinePiece.
		writeGameRule(server, berries);
		// Aplica já, em vez de esperar o próximo ciclo do tick.
		for (Player player : server.m_6846_().m_11314_())
			write(player, berries);
	}

	/**
	 * Escreve a {@code GameRule} do MinePiece em nível de {@link #BERRIES_PER_POINT} Berries por nível,
	 * arredondando para cima.
	 */
	private static void writeGameRule(MinecraftServer server, double berries) {
		// Piso de 1 ponto.
		int points = (int) Math.max(1, Math.ceil(berries / BERRIES_PER_POINT));
		// Rounded up so the rule never mirrors less than the world cap. 150,000,000 Berries is 1.5
		// points and is written as 2; 50,000,000,000 is 500.
		GameRules.IntegerValue rule = server.m_129900_().m_46170_(MinepieceModGameRules.MINEPIECE_PLAYER_BOUNTY_LIMIT);
		// Só grava quando o valor muda, já que isto roda periodicamente.
		if (rule.m_46288_() != points)
			rule.m_151489_(points, server);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// One shared counter, advanced only on the END phase, so the sync runs once every 100
		// server ticks.
		if (++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		double berries = state(server).berries;
		// With no world cap, neither the rule nor the per-player limits are rewritten, so a rule
		// changed directly keeps its value.
		if (berries <= 0)
			return;
		writeGameRule(server, berries);
		for (Player player : server.m_6846_().m_11314_())
			write(player, berries);
	}

	private static void write(Player player, double berries) {
		// The per-player limit uses the thousands scale: 50,000,000,000 Berries is stored as
		// 50,000,000. Unchanged values are not rewritten every cycle.
		double stored = berries / BERRY_SCALE;
		double current = MinePieceBridge.vars(player)
				.map(v -> v.PlayerBountyLimit).orElse(0.0);
		if (current == stored)
			return;
		MinePieceBridge.edit(player, vars -> vars.PlayerBountyLimit = stored);
	}

	private static State state(MinecraftServer server) {
		ServerLevel overworld = server.m_129783_();
		// The value lives on the overworld, so a server has one cap whatever dimension the caller
		// is in. A new State starts at 0, which means no world cap.
		return overworld.m_8895_().m_164861_(State::load, State::new, "lostcentury_bounty_limit");
	}

	/** O teto em Berries, persistido no mundo. */
	public static class State extends SavedData {

		private double berries;

		static State load(CompoundTag tag) {
			State state = new State();
			state.berries = tag.m_128459_("berries");
			return state;
		}

		void set(double value) {
			this.berries = value;
			// Every change should go through here so the data is marked for saving.
			m_77762_();
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128347_("berries", berries);
			return tag;
		}
	}
}
