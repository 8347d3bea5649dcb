package net.mcreator.lostcentury.feature.prison;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.prison.DescendScreen;
import net.mcreator.lostcentury.feature.structure.Blueprint;
import net.mcreator.lostcentury.feature.structure.Dimensions;
import net.mcreator.lostcentury.feature.structure.ImpelDown;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * O portal de Impel Down e os guias da prisao.
 *
 * <p>A cada {@link #INTERVAL} ticks do servidor, todo jogador do overworld
 * que estiver dentro do volume do schematic, pisando no bloco do portal,
 * desce para a prisao. La dentro, os guias levam de volta ao overworld ou
 * entre os andares.</p>
 *
 * <p>Cada jogador espera {@link #COOLDOWN_TICKS} ticks depois de cruzar,
 * para nao quicar no portal.</p>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class ImpelDownPrison {
	private ImpelDownPrison() {
	}

	/** Ticks de espera depois de cada travessia. */
	private static final int COOLDOWN_TICKS = 100;
	private static final int INTERVAL = 10;

	private static final ResourceLocation MARINE = new ResourceLocation("minepiece", "marine");

	/**
	 * Quais guias existem, cada um com seu posto e o rumo que oferece. O
	 * guia fica parado no posto e nao ataca ninguem.
	 */
	public enum Guide {
		/** Te leva embora daqui, de volta ao overworld. */
		TO_OVERWORLD(new BlockPos(-35, 71, -3), 90f),
		/** Oferece a descida para o nivel 5. */
		TO_LEVEL5(new BlockPos(46, 3, -11), 90f),
		/** Leva de volta ao nivel 4. */
		TO_LEVEL4(new BlockPos(-50, 91, 751), 90f);

		private final BlockPos where;
		private final float yaw;

		Guide(BlockPos where, float yaw) {
			this.where = where;
			this.yaw = yaw;
		}

		public Component title() {
			// The key is built from the lowercased constant name, so TO_LEVEL5 gives
			// entity.lostcentury.guide.to_level5.
			return Component.m_237115_("entity.lostcentury.guide." + name().toLowerCase()).m_130940_(ChatFormatting.AQUA);
		}
	}

	/** Saida no overworld, relativa ao canto do schematic. */
	private static final BlockPos GATE = new BlockPos(159, 36, 323);

	/** Chegada pelo portal, perto do guia de saida. */
	private static final BlockPos ARRIVAL_LEVEL4 = new BlockPos(-38, 71, -4);
	/** Chegada no nivel 4, perto do guia que desce. */
	private static final BlockPos ARRIVAL_LEVEL4_FLOOR = new BlockPos(48, 3, -11);
	/** Chegada no nivel 5, perto do guia que sobe. */
	private static final BlockPos ARRIVAL_LEVEL5 = new BlockPos(-48, 91, 751);


	/**
	 * Every shown access runs on the server thread: the tick, events and enqueued packet work.
	 */
	private static final Map<UUID, Long> COOLDOWN = new HashMap<>();
	private static int counter = 0;

	/** Tag persistente que marca um guia e guarda o nome do seu {@link Guide}. */
	private static final String ROLE = "lostcentury_prison_guide";

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Checks run on every tenth END tick. After int overflow the counter turns negative. %
		// still gives 0 on multiples of ten, so checks continue, with one uneven gap at the wrap.
		if (++counter % INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		// Only players in the overworld are tested for the portal.
		for (ServerPlayer player : server.m_6846_().m_11314_())
			if (player.m_9236_().m_46472_() == Level.f_46428_)
				checkPortal(player);
		guides(server);
	}

	private static void checkPortal(ServerPlayer player) {
		long now = player.m_9236_().m_46467_();
		// Entries are deadlines in game ticks. They are compared with the game time of whichever
		// level the player stands in now.
		Long until = COOLDOWN.get(player.m_20148_());
		if (until != null && now < until)
			return;
		ServerLevel overworld = (ServerLevel) player.m_9236_();
		Blueprint plan = ImpelDown.SITE.blueprint();
		if (plan == null)
			return;
		BlockPos anchor = ImpelDown.SITE.anchor(overworld, overworld.m_7328_());
		if (anchor == null)
			return;
		BlockPos feet = player.m_20183_();
		// The box is half-open: the anchor is inclusive and anchor plus size is exclusive. With
		// anchor x 100 and sizeX 50, x runs from 100 to 149.
		boolean inside = feet.m_123341_() >= anchor.m_123341_() && feet.m_123341_() < anchor.m_123341_() + plan.sizeX()
				&& feet.m_123343_() >= anchor.m_123343_() && feet.m_123343_() < anchor.m_123343_() + plan.sizeZ()
				&& feet.m_123342_() >= anchor.m_123342_() && feet.m_123342_() < anchor.m_123342_() + plan.sizeY();
		if (!inside)
			return;
		// So atravessa quem pisa no bloco do portal.
		if (!overworld.m_8055_(feet.m_7495_()).m_60713_(Blocks.f_50207_))
			return;
		ServerLevel prison = player.f_8924_.m_129880_(Dimensions.IMPELDOWN);
		if (prison == null) {
			LostCenturyMod.LOGGER.warn("[impeldown] dimensao {} nao existe, portal cancelado", Dimensions.IMPELDOWN.m_135782_());
			return;
		}
		send(player, prison, ARRIVAL_LEVEL4, now);
		player.m_5661_(
				Component.m_237115_("lostcentury.message.entered_impeldown").m_130940_(ChatFormatting.DARK_AQUA), true);
	}

	// ---- Guias ---------------------------------------------------------

	private static void guides(MinecraftServer server) {
		ServerLevel prison = server.m_129880_(Dimensions.IMPELDOWN);
		if (prison == null)
			return;
		for (Guide guide : Guide.values()) {
			// So cuida dos postos em chunks carregados.
			if (!prison.m_143340_(guide.where))
				continue;
			Entity guard = single(prison, guide);
			if (guard == null) {
				spawn(prison, guide);
				continue;
			}
			if (guard instanceof Mob mob)
				tame(mob, guide);
			// Quem se afastou mais de 16 blocos volta para o posto.
			if (guard.m_20238_(center(guide)) > 256)
				guard.m_7678_(guide.where.m_123341_() + 0.5, guide.where.m_123342_(), guide.where.m_123343_() + 0.5, guide.yaw, 0);
		}
	}

	/**
	 * Tira todas as metas e o alvo do mob e prende ele ao proprio posto.
	 */
	private static void tame(Mob mob, Guide guide) {
		mob.m_21557_(false);
		mob.m_21446_(guide.where, 5);
		if (mob.m_5448_() != null)
			mob.m_6710_(null);
		// The predicate matches every goal, so all goals are dropped. This runs again on each pass
		// for every guide found.
		mob.f_21346_.m_262460_(goal -> true);
	}

	/**
	 * Guia de Impel Down nao leva dano. So o jogador no criativo e o vazio
	 * passam.
	 */
	@SubscribeEvent
	public static void onHurt(LivingAttackEvent event) {
		// A missing tag reads as an empty string, so entities without a role are left alone.
		if (event.getEntity().getPersistentData().m_128461_(ROLE).isEmpty())
			return;
		if (event.getSource().m_7639_() instanceof Player player && player.m_7500_())
			return;
		// Void damage still passes, so a guide that falls out of the world can die. The next pass
		// then spawns a new one.
		if (event.getSource().m_276093_(DamageTypes.f_286979_))
			return;
		event.setCanceled(true);
	}

	private static Entity single(ServerLevel level, Guide guide) {
		// Only entities within 32 blocks of the post count, twice the 16 blocks past which a guide
		// is sent back. The first match is kept and every later match with the same role is
		// discarded.
		AABB around = new AABB(guide.where).m_82400_(32);
		Entity first = null;
		for (Entity entity : level.m_6249_((Entity) null, around, e -> true)) {
			if (!guide.name().equals(entity.getPersistentData().m_128461_(ROLE)))
				continue;
			if (first == null) {
				first = entity;
				continue;
			}
			entity.m_146870_();
			LostCenturyMod.LOGGER.info("[impeldown] guia {} repetido, apaguei um", guide);
		}
		return first;
	}

	private static Vec3 center(Guide guide) {
		return new Vec3(guide.where.m_123341_() + 0.5, guide.where.m_123342_(), guide.where.m_123343_() + 0.5);
	}

	/**
	 * Cria um marine do minepiece no posto do guia: invulneravel, persistente
	 * e com o titulo do guia visivel.
	 */
	private static void spawn(ServerLevel level, Guide guide) {
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(MARINE);
		// The entity registry is defaulted (an unknown id reads as the pig), so the id is looked up.
		if (!ForgeRegistries.ENTITY_TYPES.containsKey(MARINE)) {
			// No guide is created while this type is missing. The warning repeats on every pass
			// that a post's chunk is loaded.
			LostCenturyMod.LOGGER.warn("[impeldown] entidade {} nao existe, sem guia", MARINE);
			return;
		}
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof Mob mob)) {
			LostCenturyMod.LOGGER.warn("[impeldown] {} nao e um mob, sem guia", MARINE);
			return;
		}
		mob.m_7678_(guide.where.m_123341_() + 0.5, guide.where.m_123342_(), guide.where.m_123343_() + 0.5, guide.yaw, 0);
		mob.m_20331_(true);
		mob.m_21530_();
		mob.m_6593_(guide.title());
		mob.m_20340_(true);
		// The role tag is written before the mob enters the level. onHurt, onInteract and single
		// find guides only by this tag.
		mob.getPersistentData().m_128359_(ROLE, guide.name());
		tame(mob, guide);
		level.m_7967_(mob);
		LostCenturyMod.LOGGER.info("[impeldown] guia {} nasceu em {}", guide, guide.where);
	}

	/**
	 * Clique num guia: leva o jogador, ou, para descer ao nivel 5, pergunta
	 * antes pela tela do cliente.
	 */
	@SubscribeEvent
	public static void onInteract(PlayerInteractEvent.EntityInteract event) {
		// Only the server side acts. The client-side event returns without cancelling.
		if (event.getLevel().m_5776_())
			return;
		String role = event.getTarget().getPersistentData().m_128461_(ROLE);
		if (role.isEmpty())
			return;
		// Cancela a interacao normal do mob.
		event.setCanceled(true);
		event.setCancellationResult(InteractionResult.SUCCESS);
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		Guide guide;
		try {
			// A stored name that matches no Guide constant leaves the click cancelled with no
			// move.
			guide = Guide.valueOf(role);
		} catch (IllegalArgumentException ignored) {
			return;
		}
		switch (guide) {
			case TO_OVERWORLD -> toOverworld(player);
			case TO_LEVEL4 -> toLevel4(player);
			// This guide does not move anyone. It only asks the client, and the descent waits for
			// an Answer packet.
			case TO_LEVEL5 -> LostCenturyMod.PACKET_HANDLER.send(
					PacketDistributor.PLAYER.with(() -> player), new Ask());
		}
	}

	/**
	 * Volta para a saida do overworld, ou para o spawn se o canto do
	 * schematic nao for encontrado.
	 */
	private static void toOverworld(ServerPlayer player) {
		ServerLevel overworld = player.f_8924_.m_129783_();
		Blueprint plan = ImpelDown.SITE.blueprint();
		// With no blueprint or no anchor, the player goes to the overworld spawn instead of the
		// gate.
		BlockPos anchor = plan == null ? null : ImpelDown.SITE.anchor(overworld, overworld.m_7328_());
		BlockPos where = anchor == null
				? overworld.m_220360_()
				: anchor.m_121955_(GATE);
		player.m_8999_(overworld, where.m_123341_() + 0.5, where.m_123342_(), where.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
		player.f_19789_ = 0;
		// Uses overworld time, so the portal check leaves the returning player alone for
		// COOLDOWN_TICKS ticks (100 ticks, 5 seconds at 20 per second).
		COOLDOWN.put(player.m_20148_(), overworld.m_46467_() + COOLDOWN_TICKS);
	}

	private static void toLevel4(ServerPlayer player) {
		move(player, ARRIVAL_LEVEL4_FLOOR, "lostcentury.message.impeldown_level4");
	}

	private static void toLevel5(ServerPlayer player) {
		move(player, ARRIVAL_LEVEL5, "lostcentury.message.impeldown_level5");
	}

	private static void move(ServerPlayer player, BlockPos where, String message) {
		ServerLevel prison = player.f_8924_.m_129880_(Dimensions.IMPELDOWN);
		if (prison == null)
			return;
		send(player, prison, where, player.m_9236_().m_46467_());
		player.m_5661_(Component.m_237115_(message).m_130940_(ChatFormatting.DARK_AQUA), true);
	}

	private static void send(ServerPlayer player, ServerLevel level, BlockPos where, long now) {
		player.m_8999_(level, where.m_123341_() + 0.5, where.m_123342_(), where.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
		player.f_19789_ = 0;
		// The sound plays at the arrival point in the target level.
		level.m_5594_(null, where, SoundEvents.f_12056_, SoundSource.PLAYERS, 0.7f, 0.6f);
		// The deadline is set on every crossing, so the player cannot bounce straight back through
		// the portal.
		COOLDOWN.put(player.m_20148_(), now + COOLDOWN_TICKS);
	}

	@SubscribeEvent
	public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
		// This is the only place entries are removed. Logging out and back in clears the wait.
		COOLDOWN.remove(event.getEntity().m_20148_());
	}

	// ---- A permissao ---------------------------------------------------

	/** Do servidor para o cliente: abre a tela que pergunta pela descida. */
	public static class Ask {
		/**
		 * Ask carries no data. Encoding writes nothing and the buffer constructor reads nothing.
		 */
		public static void encode(Ask message, FriendlyByteBuf buffer) {
		}

		public Ask(FriendlyByteBuf buffer) {
		}

		public Ask() {
		}

		public static void handle(Ask message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			// DistExecutor keeps DescendScreen from being touched outside the client.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> DescendScreen.open()));
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Ask.class, Ask::encode, Ask::new, Ask::handle);
		}
	}

	/** A resposta volta validada ANTES de mover: so desce quem esta perto do guia. */
	public static class Answer {
		private final boolean yes;

		public Answer(boolean yes) {
			this.yes = yes;
		}

		public Answer(FriendlyByteBuf buffer) {
			this.yes = buffer.readBoolean();
		}

		public static void encode(Answer message, FriendlyByteBuf buffer) {
			buffer.writeBoolean(message.yes);
		}

		public static void handle(Answer message, Supplier<NetworkEvent.Context> ctx) {
			NetworkEvent.Context context = ctx.get();
			context.enqueueWork(() -> {
				// There is no sender when the packet did not come from a player.
				ServerPlayer player = context.getSender();
				if (player == null)
					return;
				// The move happens only here, never in onInteract: the client's answer must be
				// true, and the sender must be in the prison and within eight blocks of the
				// TO_LEVEL5 post when the packet is handled.
				if (!message.yes || !near(player, Guide.TO_LEVEL5))
					return;
				toLevel5(player);
			});
			context.setPacketHandled(true);
		}

		public static void register() {
			LostCenturyMod.addNetworkMessage(Answer.class, Answer::encode, Answer::new, Answer::handle);
		}
	}

	/** Oito blocos, e na dimensao mesmo: o pacote nao move ninguem de fora. */
	private static boolean near(ServerPlayer player, Guide guide) {
		return player.m_9236_().m_46472_() == Dimensions.IMPELDOWN
				&& player.m_20183_().m_123314_(guide.where, 8);
	}

	/** Registra os dois pacotes. */
	public static void register() {
		Ask.register();
		Answer.register();
	}
}
