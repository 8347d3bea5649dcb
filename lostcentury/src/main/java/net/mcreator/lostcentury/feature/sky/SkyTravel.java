package net.mcreator.lostcentury.feature.sky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * A viagem entre a Overworld e Skypiea, sem depender de estrutura nenhuma.
 *
 * - Acima de Y 300 na Overworld: vai pra SKYPIEA, pousando no chao solido mais perto de um
 *   ponto fixo; sem chao por perto, cai com queda lenta a partir do ponto fixo.
 * - Abaixo de Y 0 em Skypiea: volta pro ponto salvo na Overworld ao subir, ou pro alto
 *   do spawn do mundo se nao houver ponto salvo.
 *
 * So funciona com a regra de viagem ao ceu ligada.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class SkyTravel {

	public static final ResourceKey<Level> SKYPIEA = ResourceKey.m_135785_(Registries.f_256858_,
			new ResourceLocation("minepiece", "skypiea_dimension"));

	/** Acima daqui, na Overworld -> vai pra Skypiea. */
	public static final double ASCEND_AT_Y = 300.0;

	/** Abaixo daqui, em Skypiea -> volta pra Overworld. */
	public static final double FALL_AT_Y = 0.0;

	/** O ponto FIXO de partida em Skypiea (x, z). */
	private static final int ANCHOR_X = 0;
	private static final int ANCHOR_Z = 0;

	/** Altura de queda se a busca nao acha chao nenhum perto do ponto fixo. */
	private static final double SKYPIEA_FALLBACK_Y = 150.0;

	/** Onde reaparece na Overworld se nunca teve um ponto salvo. */
	private static final double RETURN_FALLBACK_Y = 300.0;

	/** Espera, em ticks, antes de o mesmo jogador poder viajar de novo. */
	private static final int COOLDOWN_TICKS = 100;

	/** Quantos ANEIS de chunk a busca pode se afastar do ponto fixo (5x5 chunks ao todo). */
	private static final int CHUNK_RADIUS = 2;

	/** Checagem das posicoes — a cada meio segundo basta. */
	private static final int INTERVAL = 10;

	/** Onde estava na Overworld no instante de subir, pra volta. */
	private static final String NBT_X = "lostcentury_return_x";
	private static final String NBT_Y = "lostcentury_return_y";
	private static final String NBT_Z = "lostcentury_return_z";
	private static final String NBT_YAW = "lostcentury_return_yaw";
	private static final String NBT_PITCH = "lostcentury_return_pitch";
	private static final String NBT_SAVED = "lostcentury_return_saved";

	/**
	 * Holds the game time when each player may travel again. It only lives in memory and is
	 * cleared on logout.
	 */
	private static final Map<UUID, Long> COOLDOWN = new HashMap<>();
	private static int counter = 0;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Positions are checked every 10 ticks, so a crossing can go unnoticed for up to 10 ticks.
		if (++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		if (!LostCenturyGameRules.skyTravel(server.m_129783_()))
			return;
		for (ServerPlayer player : server.m_6846_().m_11314_())
			check(server, player);
	}

	private static void check(MinecraftServer server, ServerPlayer player) {
		long now = player.m_9236_().m_46467_();
		Long until = COOLDOWN.get(player.m_20148_());
		// The return point is saved while the player is above Y 300. Landing back there would
		// trigger ascend at once, and this 100-tick wait holds that off.
		if (until != null && now < until)
			return;

		ResourceKey<Level> here = player.m_9236_().m_46472_();
		if (here == Level.f_46428_ && player.m_20186_() > ASCEND_AT_Y) {
			ServerLevel skypiea = server.m_129880_(SKYPIEA);
			if (skypiea == null) {
				LostCenturyMod.LOGGER.warn("Dimensao {} nao existe, viagem cancelada", SKYPIEA.m_135782_());
				return;
			}
			ascend(player, skypiea, now);
		} else if (here == SKYPIEA && player.m_20186_() < FALL_AT_Y) {
			descend(player, server.m_129783_(), now);
		}
	}

	/** Sobe pra Skypiea, guardando antes o ponto de volta na Overworld. */
	private static void ascend(ServerPlayer player, ServerLevel skypiea, long now) {
		rememberOverworldSpot(player);
		// The anchor's Y of 0 also counts in the distance comparison in groundInChunk.
		BlockPos anchor = new BlockPos(ANCHOR_X, 0, ANCHOR_Z);
		BlockPos landing = findGround(skypiea, anchor);
		// Sem chao por perto: em vez de pousar num lugar qualquer, cai a partir do ponto fixo.
		boolean falling = landing == null;
		double x;
		double y;
		double z;
		if (falling) {
			x = 0.5;
			y = SKYPIEA_FALLBACK_Y;
			z = 0.5;
			// Queda lenta, sem dano mortal logo de cara.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 0, false, false, true));
		} else {
			x = landing.m_123341_() + 0.5;
			y = landing.m_123342_();
			z = landing.m_123343_() + 0.5;
		}
		player.m_8999_(skypiea, x, y, z, player.m_146908_(), player.m_146909_());
		// Clears fall distance built up before the teleport so it does not turn into damage on
		// landing.
		player.f_19789_ = 0.0F;
		skypiea.m_5594_(null, BlockPos.m_274561_(x, y, z), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.6F, 1.4F);
		player.m_5661_(Component.m_237115_("lostcentury.message.reached_skypiea").m_130940_(ChatFormatting.AQUA), true);
		COOLDOWN.put(player.m_20148_(), now + COOLDOWN_TICKS);
		LostCenturyMod.LOGGER.info("[skypiea] pouso={} em {} {} {}", falling ? "SEM CHAO (caindo)" : "chao solido",
				Math.round(x), Math.round(y), Math.round(z));
	}

	/**
	 * Acha um pouso SEGURO perto do ponto fixo: procura chunk por chunk em ANEIS a partir
	 * dele (o chunk do ponto e' o anel 0, depois o 1, e assim pra fora, ate o limite) e
	 * devolve o primeiro chunk que tiver chao valido, com o pouso mais perto do ponto.
	 *
	 * Retorna null quando nada no alcance e' seguro; a chamada trata disso fazendo cair.
	 */
	private static BlockPos findGround(ServerLevel level, BlockPos around) {
		int centerChunkX = SectionPos.m_123171_(around.m_123341_());
		int centerChunkZ = SectionPos.m_123171_(around.m_123343_());
		// The rings cover 1 + 8 + 16 = 25 chunks. The first chunk with any ground wins, so a
		// closer spot in an outer ring loses to any spot in an inner one.
		for (int radius = 0; radius <= CHUNK_RADIUS; radius++) {
			for (int[] offset : chunkRing(radius)) {
				BlockPos found = groundInChunk(level, centerChunkX + offset[0], centerChunkZ + offset[1], around);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** O pouso valido mais proximo de {@code preferred} dentro do chunk (amostra a cada 2 blocos), ou null. */
	private static BlockPos groundInChunk(ServerLevel level, int chunkX, int chunkZ, BlockPos preferred) {
		LevelChunk chunk = level.m_6325_(chunkX, chunkZ);
		if (chunk == null)
			return null;
		int baseX = SectionPos.m_123223_(chunkX);
		int baseZ = SectionPos.m_123223_(chunkZ);
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		// Samples every other block: 8 × 8 = 64 columns per chunk.
		for (int localX = 0; localX < 16; localX += 2) {
			for (int localZ = 0; localZ < 16; localZ += 2) {
				int x = baseX + localX;
				int z = baseZ + localZ;
				int top = chunk.m_5885_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, localX, localZ);
				// A column with no blocking block reports a height at or below the world bottom,
				// and is skipped.
				if (top <= level.m_141937_())
					continue;
				BlockPos candidate = standableAt(level, x, z, top);
				if (candidate == null)
					continue;
				double distance = candidate.m_123331_(preferred);
				if (distance < bestDistance) {
					bestDistance = distance;
					best = candidate;
				}
			}
		}
		return best;
	}

	/** O pouso numa coluna: um chao SOLIDO com 2 blocos livres em cima. */
	private static BlockPos standableAt(ServerLevel level, int x, int z, int top) {
		BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
		// Scans down from the heightmap top, so the highest usable floor in the column is used.
		// The cap of 3 under m_151558_ keeps both cells above y within that bound.
		for (int y = Math.min(top, level.m_151558_() - 3); y > level.m_141937_(); y--) {
			cursor.m_122178_(x, y, z);
			if (!isSolid(level, cursor))
				continue;
			if (!isFree(level, cursor.m_7494_()) || !isFree(level, cursor.m_6630_(2)))
				continue;
			// Returns the first free cell above the floor, where the feet go.
			return new BlockPos(x, y + 1, z);
		}
		return null;
	}

	private static boolean isSolid(ServerLevel level, BlockPos pos) {
		// Any non-empty collision shape counts as floor, such as slabs or fences. isFree is the
		// exact opposite test.
		return !level.m_8055_(pos).m_60812_(level, pos).m_83281_();
	}

	private static boolean isFree(ServerLevel level, BlockPos pos) {
		return level.m_8055_(pos).m_60812_(level, pos).m_83281_();
	}

	/** A borda de um anel quadrado de chunks, como deslocamentos (x, z) a partir do centro. */
	private static List<int[]> chunkRing(int radius) {
		if (radius == 0)
			return List.of(new int[] {0, 0});
		List<int[]> points = new ArrayList<>();
		// Top and bottom rows take the corners, and the sides skip them, so nothing repeats.
		// Radius 1 gives 6 + 2 = 8 offsets and radius 2 gives 10 + 6 = 16.
		for (int i = -radius; i <= radius; i++) {
			points.add(new int[] {i, -radius});
			points.add(new int[] {i, radius});
			if (i > -radius && i < radius) {
				points.add(new int[] {-radius, i});
				points.add(new int[] {radius, i});
			}
		}
		return points;
	}

	/** Guarda posicao e direcao do jogador na Overworld pra volta. */
	private static void rememberOverworldSpot(ServerPlayer player) {
		CompoundTag data = player.getPersistentData();
		data.m_128347_(NBT_X, player.m_20185_());
		data.m_128347_(NBT_Y, player.m_20186_());
		data.m_128347_(NBT_Z, player.m_20189_());
		data.m_128350_(NBT_YAW, player.m_146908_());
		data.m_128350_(NBT_PITCH, player.m_146909_());
		// The flag marks the stored spot as valid. descend clears it, so returning again without a
		// new ascent uses the spawn.
		data.m_128379_(NBT_SAVED, true);
	}

	/** De Skypiea de volta pra Overworld: no ultimo ponto salvo, ou no alto do spawn do mundo. */
	private static void descend(ServerPlayer player, ServerLevel overworld, long now) {
		CompoundTag data = player.getPersistentData();
		double x;
		double y;
		double z;
		float yaw;
		float pitch;
		if (data.m_128471_(NBT_SAVED)) {
			x = data.m_128459_(NBT_X);
			y = data.m_128459_(NBT_Y);
			z = data.m_128459_(NBT_Z);
			yaw = data.m_128457_(NBT_YAW);
			pitch = data.m_128457_(NBT_PITCH);
		} else {
			BlockPos spawn = overworld.m_220360_();
			x = spawn.m_123341_() + 0.5;
			// Y 300 is not above ASCEND_AT_Y because the check uses a strict >, so this fallback
			// alone does not send the player back up.
			y = RETURN_FALLBACK_Y;
			z = spawn.m_123343_() + 0.5;
			yaw = player.m_146908_();
			pitch = player.m_146909_();
		}
		player.m_8999_(overworld, x, y, z, yaw, pitch);
		player.f_19789_ = 0.0F;
		data.m_128379_(NBT_SAVED, false);
		// Both return heights are high up (the saved spot was above Y 300), so slow falling is
		// always given.
		player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 600, 0, false, false, true));
		player.m_5661_(Component.m_237115_("lostcentury.message.fell_from_skypiea").m_130940_(ChatFormatting.GRAY), true);
		COOLDOWN.put(player.m_20148_(), now + COOLDOWN_TICKS);
		LostCenturyMod.LOGGER.info("[skypiea] volta em {} {} {}", Math.round(x), Math.round(y), Math.round(z));
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// Rejoining clears any remaining cooldown.
		COOLDOWN.remove(event.getEntity().m_20148_());
	}
}
