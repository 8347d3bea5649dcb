/*
 * Counts, per server player, the ticks spent in the SkyTravel.SKYPIEA dimension and shows the time
 * left through Countdown.show. After DELAY_TICKS (2400 ticks, two minutes at 20 ticks per second),
 * the player's clock is set to ALREADY_CAME. If the player's crew key is not yet in VISITED, a
 * minepiece:enel entity is spawned on open ground near them and its attributes are scaled up.
 * Leaving the dimension drops the player's clock and frees the crew key once no crewmate remains
 * there, so a later stay can bring a new visit. CLOCK and VISITED are static and shared by every
 * player.
 */
package net.mcreator.lostcentury.feature.sky;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.hud.Countdown;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Enel aparece depois de um tempo em Skypiea. Cada crew recebe a visita uma
 * vez enquanto alguem dela continuar na dimensao.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class SkypieaEnel {

	/** Tempo até ele chegar. */
	private static final int DELAY_TICKS = 20 * 120;
	/**
	 * The spawn distance is drawn uniformly between MIN_DISTANCE and RADIUS blocks from the
	 * player, and up to PLACEMENT_TRIES random spots are checked before giving up.
	 */
	private static final int RADIUS = 15;
	private static final int MIN_DISTANCE = 6;
	private static final int PLACEMENT_TRIES = 12;

	private static final ResourceLocation ENEL = new ResourceLocation("minepiece", "enel");

	/**
	 * Ticks spent in Skypiea per player UUID; the value ALREADY_CAME means this player's countdown
	 * has finished for the current stay.
	 */
	private static final Map<UUID, Integer> CLOCK = new WeakHashMap<>();

	/**
	 * Crew keys from MinePieceBridge.crewKey that already had a visit; only leave removes a key,
	 * so a crew gets one summon per stay however many members finish their countdown.
	 */
	private static final Set<String> VISITED = new HashSet<>();

	private static final int ALREADY_CAME = -1;

	// multiplicadores e bonus aplicados aos atributos do Enel
	private static final double HEALTH_SCALE = 4.0;
	private static final double DAMAGE_SCALE = 2.5;
	private static final double SPEED_SCALE  = 1.35;
	private static final double ARMOR_BONUS   = 12.0;
	private static final double TOUGHNESS_BONUS = 8.0;
	private static final double FOLLOW_BONUS = 32.0;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only the END phase is handled, and the ServerPlayer check below narrows the rest to
		// server-side players.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;

		// fora de Skypiea: zera o relogio e libera a crew
		if (player.m_9236_().m_46472_() != SkyTravel.SKYPIEA) {
			// The countdown is cleared and leave is called only when this player had a clock
			// entry, so players who never entered Skypiea don't touch VISITED on every tick.
			if (CLOCK.remove(player.m_20148_()) != null) {
				Countdown.show(player, ALREADY_CAME);
				leave(player);
			}
			return;
		}

		// A missing entry starts at 0; once ALREADY_CAME is stored, nothing more happens until the
		// player leaves.
		int ticks = CLOCK.getOrDefault(player.m_20148_(), 0);
		if (ticks == ALREADY_CAME)
			return;

		ticks++;
		if (ticks < DELAY_TICKS) {
			CLOCK.put(player.m_20148_(), ticks);
			// Updates the display on the first tick and then every 20 ticks: tick 1 shows 2399,
			// tick 20 shows 2380, tick 2380 shows 20.
			if (ticks % 20 == 0 || ticks == 1)
				Countdown.show(player, DELAY_TICKS - ticks);
			return;
		}

		// The player is marked done before the crew check and the summon, so a crew that was
		// already visited, or a summon that fails, is never retried during this stay.
		CLOCK.put(player.m_20148_(), ALREADY_CAME);
		Countdown.show(player, ALREADY_CAME);

		// Set.add returns false when a crewmate already triggered the visit, so only the first
		// member to reach the delay summons.
		if (!VISITED.add(MinePieceBridge.crewKey(player)))
			return;

		summon(player);
	}

	/**
	 * Libera a crew para uma nova visita quando nenhum outro membro dela
	 * continua em Skypiea.
	 */
	private static void leave(ServerPlayer player) {
		String crew = MinePieceBridge.crewKey(player);
		// The crew stays marked if any other player in this collection is still in Skypiea with
		// the same crew key; otherwise its key is freed.
		for (ServerPlayer other : player.f_8924_.m_6846_().m_11314_()) {
			if (other != player
					&& other.m_9236_().m_46472_() == SkyTravel.SKYPIEA
					&& crew.equals(MinePieceBridge.crewKey(other)))
				return;
		}
		VISITED.remove(crew);
	}

	private static void summon(ServerPlayer player) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(ENEL);
		// The crew stays in VISITED here, so no later tick tries again during this stay. The entity
		// registry is defaulted (an unknown id reads as the pig), so the id is looked up.
		if (!ForgeRegistries.ENTITY_TYPES.containsKey(ENEL)) {
			LostCenturyMod.LOGGER.warn("Entidade {} nao existe — ninguem vem visitar Skypiea", ENEL);
			return;
		}

		// A failed ground search or a null spawn returns without any message, and the crew key
		// stays in VISITED.
		ServerLevel level = player.m_284548_();
		BlockPos where = findGround(level, player);
		if (where == null)
			return;

		// Spawned with MobSpawnType.EVENT at the ground position and scaled by strengthen before
		// the arrival message, which goes only to the triggering player.
		Entity enel = type.m_262496_(level, where, MobSpawnType.EVENT);
		if (enel == null)
			return;
		strengthen(enel);

		player.m_5661_(Component.m_237115_("lostcentury.message.enel_arrives"), false);
	}

	// ids fixos pra nao acumular modificador a cada visita
	private static final UUID ID_HEALTH = UUID.fromString("5e5e1a00-0000-4000-8000-000000000001");
	private static final UUID ID_DAMAGE = UUID.fromString("5e5e1a00-0000-4000-8000-000000000002");
	private static final UUID ID_SPEED  = UUID.fromString("5e5e1a00-0000-4000-8000-000000000003");
	private static final UUID ID_ARMOR  = UUID.fromString("5e5e1a00-0000-4000-8000-000000000004");
	private static final UUID ID_TOUGH  = UUID.fromString("5e5e1a00-0000-4000-8000-000000000005");
	private static final UUID ID_KNOCK  = UUID.fromString("5e5e1a00-0000-4000-8000-000000000006");
	private static final UUID ID_FOLLOW = UUID.fromString("5e5e1a00-0000-4000-8000-000000000007");

	private static void strengthen(Entity entity) {
		if (!(entity instanceof LivingEntity enel))
			return;

		multiply(enel, Attributes.f_22276_, ID_HEALTH, "lostcentury_enel_health", HEALTH_SCALE);
		multiply(enel, Attributes.f_22281_, ID_DAMAGE, "lostcentury_enel_damage", DAMAGE_SCALE);
		multiply(enel, Attributes.f_22279_, ID_SPEED,  "lostcentury_enel_speed",  SPEED_SCALE);
		add(enel, Attributes.f_22284_, ID_ARMOR, "lostcentury_enel_armor", ARMOR_BONUS);
		add(enel, Attributes.f_22285_, ID_TOUGH, "lostcentury_enel_tough", TOUGHNESS_BONUS);
		add(enel, Attributes.f_22277_, ID_FOLLOW, "lostcentury_enel_follow", FOLLOW_BONUS);

		// imune a empurrao
		add(enel, Attributes.f_22278_, ID_KNOCK, "lostcentury_enel_knock", 1.0);

		// Runs after every modifier is in place, so the value passed to m_21153_ is the modified
		// m_21233_() rather than the base one.
		enel.m_21153_(enel.m_21233_());
		if (enel instanceof Mob mob)
			mob.m_21530_();

		LostCenturyMod.LOGGER.info("[enel] o deus do trovao chegou com {} de vida", Math.round(enel.m_21233_()));
	}

	private static void multiply(LivingEntity enel, Attribute attribute,
										 UUID id, String name, double scale) {
		// MULTIPLY_TOTAL multiplies the final attribute value by 1 + amount, so passing scale - 1
		// gives a plain factor: HEALTH_SCALE 4.0 becomes amount 3.0, which turns a base of 20 into
		// 80.
		apply(enel, attribute, id, name, scale - 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL);
	}

	private static void add(LivingEntity enel, Attribute attribute,
								UUID id, String name, double amount) {
		apply(enel, attribute, id, name, amount, AttributeModifier.Operation.ADDITION);
	}

	private static void apply(LivingEntity enel, Attribute attribute,
							  UUID id, String name, double amount, AttributeModifier.Operation operation) {
		AttributeInstance instance = enel.m_21051_(attribute);
		// An entity without this attribute instance is left unchanged for that attribute;
		// otherwise the old modifier under the same id is removed before the new one is added.
		if (instance == null)
			return;
		instance.m_22120_(id);
		instance.m_22125_(new AttributeModifier(id, name, amount, operation));
	}

	/** Procura um ponto de chao firme a uma distancia aleatoria do jogador. */
	private static BlockPos findGround(ServerLevel level, ServerPlayer player) {
		RandomSource random = level.f_46441_;
		for (int i = 0; i < PLACEMENT_TRIES; i++) {
			// Worked example: angle 0 and a draw of 0.5 give distance 6 + 0.5 * 9 = 10.5, so a
			// player at x 100.2 gets x = round(110.7) = 111, while z rounds to the player's own z.
			double angle = random.m_188500_() * Math.PI * 2;
			double distance = MIN_DISTANCE + random.m_188500_() * (RADIUS - MIN_DISTANCE);
			int x = (int) Math.round(player.m_20185_() + Math.cos(angle) * distance);
			int z = (int) Math.round(player.m_20189_() + Math.sin(angle) * distance);

			// The chunk at (x >> 4, z >> 4) is fetched before the heightmap query, so the height
			// is read from that chunk.
			level.m_6325_(x >> 4, z >> 4);
			int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos ground = new BlockPos(x, y, z);
			if (standable(level, ground))
				return ground;
		}
		LostCenturyMod.LOGGER.info("[enel] nao achei chao perto de {} em Skypiea", player.m_7755_().getString());
		return null;
	}

	private static boolean standable(Level level, BlockPos pos) {
		// Requires a non-empty m_60812_ shape under pos and empty ones at pos and at the block
		// above, which gives a two-block gap over a surface.
		return !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_()
				&& level.m_8055_(pos).m_60812_(level, pos).m_83281_()
				&& level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_();
	}
}
