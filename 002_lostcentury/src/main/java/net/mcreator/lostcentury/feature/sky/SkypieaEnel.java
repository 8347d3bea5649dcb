package net.mcreator.lostcentury.feature.sky;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Depois de um tempo seguido em Skypiea, Enel aparece em chao firme perto do jogador,
 * uma unica vez por estadia.
 *
 * Contagem em mapa WEAK por UUID: quem sai de Skypiea tem a contagem apagada, e nada
 * disso e' salvo no mundo.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class SkypieaEnel {

	/** 2 minutos em Skypiea antes da visita. */
	private static final int DELAY_TICKS = 2400;

	/** Aparicao ate esse raio (em blocos) do jogador, nunca em cima dele. */
	private static final int RADIUS = 15;
	private static final int MIN_DISTANCE = 6;

	/** Quantas posicoes sorteadas antes de desistir. */
	private static final int PLACEMENT_TRIES = 12;

	private static final ResourceLocation ENEL = new ResourceLocation("minepiece", "enel");

	/** Ticks desde a entrada de cada jogador em Skypiea; {@code -1} = JA VEIO, nao repete. */
	private static final Map<UUID, Integer> CLOCK = new WeakHashMap<>();
	private static final int ALREADY_CAME = -1;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Runs only on the server side. Client levels are skipped.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		// Leaving Skypiea deletes the entry, including the already-came mark, so a later visit
		// starts from 0 and Enel can come again.
		if (player.m_9236_().m_46472_() != SkyTravel.SKYPIEA) {
			CLOCK.remove(player.m_20148_());
			return;
		}
		int ticks = CLOCK.getOrDefault(player.m_20148_(), 0);
		if (ticks == ALREADY_CAME)
			return;
		ticks++;
		// Counts only ticks spent in Skypiea. At 20 ticks per second, 2400 ticks is 2 minutes.
		if (ticks < DELAY_TICKS) {
			CLOCK.put(player.m_20148_(), ticks);
			return;
		}
		// Daqui pra frente nao tenta de novo, mesmo se a aparicao falhar.
		CLOCK.put(player.m_20148_(), ALREADY_CAME);
		summon(player);
	}

	private static void summon(ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ENEL);
		if (type == null) {
			LostCenturyMod.LOGGER.warn("Entidade {} nao existe — ninguem vem visitar Skypiea", ENEL);
			return;
		}
		ServerLevel level = player.m_284548_();
		BlockPos where = findGround(level, player);
		if (where == null)
			return;
		Entity enel = type.m_262496_(level, where, MobSpawnType.EVENT);
		if (enel == null)
			return;
		player.m_5661_(Component.m_237115_("lostcentury.message.enel_arrives"), false);
	}

	/** Uma posicao de chao firme a uma distancia sorteada do jogador, ou null. */
	private static BlockPos findGround(ServerLevel level, ServerPlayer player) {
		RandomSource random = level.f_46441_;
		for (int attempt = 0; attempt < PLACEMENT_TRIES; attempt++) {
			double angle = random.m_188500_() * Math.PI * 2.0;
			// The distance falls in [6, 15): 6 + r × 9 with r in [0, 1). After rounding the spot
			// can sit slightly closer than 6.
			double distance = MIN_DISTANCE + random.m_188500_() * (RADIUS - MIN_DISTANCE);
			int x = (int) Math.round(player.m_20185_() + Math.cos(angle) * distance);
			int z = (int) Math.round(player.m_20189_() + Math.sin(angle) * distance);
			// Carrega o chunk antes, pra a altura do mapa valer.
			level.m_6325_(x >> 4, z >> 4);
			// The heightmap height is the first cell above the top blocking block, so it is used
			// directly as the feet position.
			int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos ground = new BlockPos(x, y, z);
			if (standable(level, ground))
				return ground;
		}
		LostCenturyMod.LOGGER.info("[enel] nao achei chao perto de {} em Skypiea", player.m_7755_().getString());
		return null;
	}

	/** Chao SOLIDO embaixo e dois blocos livres onde ele fica. */
	private static boolean standable(Level level, BlockPos pos) {
		// Uses the same rule as SkyTravel: a non-empty collision shape below, and empty shapes at
		// feet and head.
		return !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_()
				&& level.m_8055_(pos).m_60812_(level, pos).m_83281_()
				&& level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_();
	}
}
