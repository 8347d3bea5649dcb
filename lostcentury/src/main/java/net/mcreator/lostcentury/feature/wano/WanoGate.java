/*
 * Keeps three guide mobs standing at their posts and moves players between the Overworld, the Wano
 * dimension and Onigashima. On every tenth server tick it tests players in Wano against two door
 * volumes, and for each guide it finds the entity tagged with that guide's role, removes
 * duplicates, spawns a missing one or pulls a stray one back. Right-clicking a tagged entity sends
 * an Ask packet to that player. The client's Answer is checked again with near before travel
 * teleports the player through send, which also sets the per-player cooldown kept in COOLDOWN. A
 * post comes from WanoPosts when a guide was placed by hand; otherwise it comes from the seeded
 * spot search or from a structure site corner plus an offset.
 */
package net.mcreator.lostcentury.feature.wano;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.wano.WanoScreen;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.gear5.GearFifthUnlock;
import net.mcreator.lostcentury.entity.KinemonGuideEntity;
import net.mcreator.lostcentury.feature.structure.Dimensions;
import net.mcreator.lostcentury.feature.structure.FixedSite;
import net.mcreator.lostcentury.init.LostCenturyModFeatures;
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
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Guias e portas que levam o jogador entre o Novo Mundo, Wano e Onigashima.
 *
 * Mantem os guias nos seus pontos, faz nascer quem falta, apaga os repetidos
 * e atravessa quem aceita a pergunta do guia.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class WanoGate {
    private WanoGate() {
    }

	/**
     * Guias que a mod sustenta. Cada um fica no seu ponto e leva a um destino.
     */
    public enum Guide {
        /**
         * TO_WANO has no home supplier, so it lives in the Overworld at the spot or at its saved
         * post; where never reads its local offset, and spawn and upkeep face it with yaw 0.
         */
        TO_WANO("lostcentury:kinemon", null, null, null, null, 0.0F),
        /**
         * FROM_ONIGASHIMA stands inside the Onigashima site but in the Wano dimension, because
         * level picks Wano for any guide with a home. It is the only guide given a texture and an
         * outfit.
         */
        FROM_ONIGASHIMA("minepiece:pirate", "steve_pirate1", "uniform_beast_pirate",
                () -> LostCenturyModFeatures.ONIGASHIMA, new BlockPos(157, 9, 276), 45.0F),
        /**
         * LEAVE_WANO's post is this offset added to the Wano site corner, unless a placed Kin'emon
         * saved a different one.
         */
        LEAVE_WANO("lostcentury:kinemon", null, null, () -> LostCenturyModFeatures.WANO, new BlockPos(2461, 103, 2617), 90.0F);

        private final String entity;
        private final String texture;
        private final String outfit;
        /**
         * Supplier of the structure that local is measured from; null marks the Overworld guide
         * and also decides which dimension level returns.
         */
        private final Supplier<RegistryObject<?>> home;
        private final BlockPos local;
        private final float yaw;

        Guide(String entity, String texture, String outfit, Supplier<RegistryObject<?>> home, BlockPos local, float yaw) {
            this.entity = entity;
            this.texture = texture;
            this.outfit = outfit;
            this.home = home;
            this.local = local;
            this.yaw = yaw;
        }

        public Component title() {
            // Builds a translation key from key(), for example
            // "entity.lostcentury.guide.leave_wano", coloured dark red for FROM_ONIGASHIMA and
            // gold for the other two.
            return Component.m_237115_("entity.lostcentury.guide." + this.key())
                    .m_130940_(this == FROM_ONIGASHIMA ? ChatFormatting.DARK_RED : ChatFormatting.GOLD);
        }

        public String key() {
            // Lower-case enum name, used only to build the title translation key.
            return this.name().toLowerCase(Locale.ROOT);
        }

        /**
         * Dimensao onde o guia vive.
         */
        ServerLevel level(MinecraftServer server) {
            // Callers treat a null result as an absent dimension and skip the guide.
            return this.home == null ? server.m_129783_() : server.m_129880_(Dimensions.WANO);
        }

        /**
         * Onde o guia deve estar, ou null enquanto ninguem o achou.
         */
        BlockPos where(MinecraftServer server) {
            // A post saved by onEntityJoin takes priority over both computed positions.
            BlockPos moved = WanoPosts.of(server).get(this.name());
            if (moved != null) {
                return moved;
            }
            // sem site, o guia do mundo ficou no ponto achado e la continua
            if (this.home == null) {
                return spot(server.m_129783_());
            }

            // site returns null when the structure isn't registered or isn't a FixedSite; the null
            // result then makes upkeep and near skip this guide.
            FixedSite site = site(this.home.get());
            return site == null ? null : site.corner().m_121955_(this.local);
        }
    }

    /**
     * Persistent-data key holding the guide's enum name; an empty read means the entity is not a
     * guide.
     */
    private static final String ROLE = "lostcentury_wano_guide";
    /**
     * Compared against the stored role value, not used as a key: a role with this text counts as
     * TO_WANO and is rewritten to TO_WANO in single.
     */
    private static final String LEGACY = "lostcentury_wano_guide";

    /**
     * A chegada no Wano, relativa ao canto do site.
     */
    private static final BlockPos ARRIVAL_WANO = new BlockPos(2405, 97, 2608);

    private static final float ARRIVAL_YAW = -90.0F;
    /**
     * Like ARRIVAL_WANO, these positions are offsets added to a site corner, not world
     * coordinates.
     */
    private static final BlockPos ARRIVAL_ONIGASHIMA = new BlockPos(150, 9, 283);
    private static final float ARRIVAL_ONIGASHIMA_YAW = 180.0F;
    private static final BlockPos RETURN_WANO = new BlockPos(837, 116, 2435);
    private static final float RETURN_WANO_YAW = -90.0F;
    /**
     * Offsets from the Wano site corner. Each door is one x column, DOOR_HEIGHT blocks up from its
     * y and DOOR_WIDTH blocks along +z; with the corner at (0,0,0) the first door covers x=823, y
     * 118 to 120, z 2442 to 2444.
     */
    private static final BlockPos[] DOORS = {new BlockPos(823, 118, 2442), new BlockPos(823, 118, 2426)};
    private static final int DOOR_HEIGHT = 3;
    private static final int DOOR_WIDTH = 3;
    /**
     * After any send, checkDoors ignores the player for this many game ticks; guide travel does
     * not consult the cooldown.
     */
    private static final int COOLDOWN_TICKS = 100;
    private static final int INTERVAL = 10;
    /**
     * Radius, in blocks, of the home restriction given to each guide.
     */
    private static final int HOME = 6;

    /**
     * upkeep compares squared distance with 400, so a guide more than 20 blocks from its post
     * centre is moved back; single searches twice this distance.
     */
    private static final int LEASH = 20;
    /**
     * near uses closerThan, so a player must be strictly less than 12 blocks from the post.
     */
    private static final double REACH = 12.0D;
    /**
     * Candidates are drawn with x in [-20000, 20000) and z in [1000, 3000), at most 4096 times.
     */
    private static final int ATTEMPTS = 4096;
    private static final int SEARCH_X = -20000;
    private static final int SEARCH_WIDTH = 40000;
    private static final int SEARCH_Z = 1000;
    private static final int SEARCH_DEPTH = 2000;
    /**
     * Land must rise at least this far above sea level. leaveWano also uses it as the x offset of
     * the arrival point.
     */
    private static final int SHORE = 2;
    /**
     * Game time until which checkDoors ignores each player; it lives only in memory and is cleared
     * on logout.
     */
    private static final Map<UUID, Long> COOLDOWN = new HashMap<>();
    private static int counter = 0;
    /**
     * Cache for spot: valid only while the world seed matches spotSeed.
     */
    private static long spotSeed;

    // ponto ja achado, guardado junto com a seed do mundo
    private static BlockPos spot;

    /**
     * Onde Kin'emon esta de pe no Novo Mundo. Mesmo mundo, mesmo resultado.
     */
    public static synchronized BlockPos spot(ServerLevel level) {
        // Keying the cache on the seed makes a world with a different seed, opened in the same
        // process, search again.
        long seed = level.m_7328_();
        if (spot != null && spotSeed == seed) {
            return spot;
        }

        ChunkGenerator generator = level.m_7726_().m_8481_();
        RandomState noise = level.m_7726_().m_214994_();
        int sea = generator.m_6337_();
        // Seeding from the world seed XOR a fixed constant makes the same world always draw the
        // same candidates, so the spot is reproducible without being saved.
        RandomSource random = RandomSource.m_216335_(seed ^ 0x4B494E454D4FL);
        for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
            int x = SEARCH_X + random.m_188503_(SEARCH_WIDTH);
            int z = SEARCH_Z + random.m_188503_(SEARCH_DEPTH);
            // Candidates that the bridge's inNewWorld check rejects are skipped without looking up
            // their height.
            if (!MinePieceBridge.inNewWorld(level, x, z)) {
                continue;
            }
            // The height is asked of the chunk generator using the level's noise state, so the
            // candidate's chunk does not have to be loaded.
            int height = generator.m_214096_(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, noise);
            // With sea level 63, only a surface height of 65 or more is accepted.
            if (height >= sea + SHORE) {
                spotSeed = seed;
                spot = new BlockPos(x, height, z);
                LostCenturyMod.LOGGER.info("[wano] Kin'emon esta em x={} y={} z={}", x, height, z);
                return spot;
            }
        }
        // After 4096 misses the fallback is x=SEARCH_X, z=SEARCH_DEPTH, one block above sea level;
        // it is cached as well, so the search is not repeated for this seed.
        spotSeed = seed;
        spot = new BlockPos(SEARCH_X, sea + 1, SEARCH_DEPTH);
        LostCenturyMod.LOGGER.warn("[wano] nenhuma terra no Novo Mundo; Kin'emon ficou em {}", spot);
        return spot;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the counter advances once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        counter++;
        // Work runs on counter values 10, 20, 30 and so on.
        if (counter % INTERVAL != 0) {
            return;
        }

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        // Door volumes exist only in Wano, so players in other dimensions are not tested.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_().m_46472_() == Dimensions.WANO) {
                checkDoors(player);
            }
        }
        for (Guide guide : Guide.values()) {
            upkeep(server, guide);
        }
    }

    /**
     * Runs for each guide every INTERVAL ticks: it resolves the dimension and post, then keeps
     * exactly one tagged entity near the post, spawning one when none is found.
     */
    private static void upkeep(MinecraftServer server, Guide guide) {
        ServerLevel level = guide.level(server);
        if (level == null) {
            return;
        }

        BlockPos where = guide.where(server);
        if (where == null) {
            return;
        }
        // so cuida do guia com o chunk carregado
        if (!level.m_143340_(where)) {
            return;
        }

        Entity found = single(level, guide, where);
        if (found == null) {
            spawn(level, guide, where);
            return;
        }
        if (found instanceof Mob mob) {
            tame(mob, where);
        }
        // Squared distance from the post's block centre; a guide farther than 20 blocks is
        // teleported back and faced with the guide's yaw.
        if (found.m_20238_(new Vec3(where.m_123341_() + 0.5D, where.m_123342_(), where.m_123343_() + 0.5D)) > LEASH * LEASH) {
            found.m_7678_(where.m_123341_() + 0.5D, where.m_123342_(), where.m_123343_() + 0.5D, guide.yaw, 0.0F);
        }
    }

    /**
     * Restricts the mob to HOME blocks around its post, clears any current target and removes
     * every goal held in f_21346_, since the predicate accepts all goals.
     */
    private static void tame(Mob mob, BlockPos where) {
        mob.m_21557_(false);
        mob.m_21446_(where, HOME);
        if (mob.m_5448_() != null) {
            mob.m_6710_(null);
        }
        mob.f_21346_.m_262460_(goal -> true);
    }

    /**
     * Returns the first entity carrying this guide's role within 40 blocks of the post on each
     * axis and removes every later match. If two TO_WANO guides are found, the second one is
     * removed, so which one survives depends on the order of the level's search.
     */
    private static Entity single(ServerLevel level, Guide guide, BlockPos where) {
        Entity first = null;
        // Entities with no role tag, or with another guide's role, are ignored. The search reaches
        // twice the leash, so a guide pushed past the leash is found and put back.
        for (Entity entity : level.m_6249_((Entity) null, new AABB(where).m_82400_(LEASH * 2), e -> true)) {
            String role = entity.getPersistentData().m_128461_(ROLE);
            if (role.isEmpty()) {
                continue;
            }
            // Kin'emon herdou a marca do nome antigo, promove para nao nascer repetido
            if (LEGACY.equals(role) && guide == Guide.TO_WANO) {
                // The entity is rewritten to TO_WANO's name and then counted like any other
                // TO_WANO match.
                entity.getPersistentData().m_128359_(ROLE, guide.name());
            } else if (!guide.name().equals(role)) {
                continue;
            }
            if (first == null) {
                first = entity;
                continue;
            }
            entity.m_146870_();
            LostCenturyMod.LOGGER.info("[wano] guia {} repetido, apaguei um", guide);
        }

        return first;
    }

    /**
     * Um Kin'emon posto no mundo vira o guia daquela dimensao e o ponto dele muda.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Only runs on the server, and only for KinemonGuideEntity.
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof KinemonGuideEntity fresh)) {
            return;
        }

        // Already tagged entities, such as reloaded guides or ones spawn tagged before adding
        // them, do not move the post.
        if (!fresh.getPersistentData().m_128461_(ROLE).isEmpty()) {
            return;
        }

        ServerLevel level = (ServerLevel) event.getLevel();
        Guide guide;
        // The Overworld maps to TO_WANO and Wano to LEAVE_WANO; a Kin'emon placed anywhere else is
        // ignored, so FROM_ONIGASHIMA is never relocated this way.
        if (level.m_46472_() == Level.f_46428_) {
            guide = Guide.TO_WANO;
        } else if (level.m_46472_() == Dimensions.WANO) {
            guide = Guide.LEAVE_WANO;
        } else {
            return;
        }

        // onde foi posto passa a ser a casa dele
        BlockPos where = fresh.m_20183_();
        // From now on, where returns this position for the guide, and the position survives
        // restarts through WanoPosts.
        WanoPosts.of(level.m_7654_()).set(guide.name(), where);
        fresh.getPersistentData().m_128359_(ROLE, guide.name());
        // Same setup that spawn applies to a newly spawned guide.
        fresh.m_20331_(true);
        fresh.m_21530_();
        fresh.m_6593_(guide.title());
        fresh.m_20340_(true);
        fresh.m_21446_(where, HOME);

        // apaga os guias anteriores do mesmo papel
        retire(level, guide, fresh);
        LostCenturyMod.LOGGER.info("[wano] guia {} mudou para {}", guide, where);
    }

    /**
     * Apaga os guias antigos do mesmo papel em volta do novo.
     */
    private static void retire(ServerLevel level, Guide guide, Entity keep) {
        // Searches 256 blocks around the new guide on each axis. Entities carrying the LEGACY
        // value are removed whichever guide was placed, so placing a LEAVE_WANO Kin'emon also
        // removes nearby legacy-tagged ones.
        for (Entity entity : level.m_6249_((Entity) null, new AABB(keep.m_20183_()).m_82400_(256.0D), e -> e != keep)) {
            if (guide.name().equals(entity.getPersistentData().m_128461_(ROLE)) || LEGACY.equals(entity.getPersistentData().m_128461_(ROLE))) {
                entity.m_146870_();
                LostCenturyMod.LOGGER.info("[wano] guia {} anterior apagado", guide);
            }
        }
    }

    /**
     * Guias nao levam dano.
     */
    @SubscribeEvent
    public static void onHurt(LivingAttackEvent event) {
        // Entities without a role take damage as usual.
        if (event.getEntity().getPersistentData().m_128461_(ROLE).isEmpty()) {
            return;
        }

        // jogador no criativo ainda pode ferir o guia
        if (event.getSource().m_7639_() instanceof Player player && player.m_7500_()) {
            return;
        }

        // dano de fora do mundo passa normalmente
        if (event.getSource().m_276093_(DamageTypes.f_286979_)) {
            return;
        }
        // All other attacks on a guide are cancelled.
        event.setCanceled(true);
    }

    private static void spawn(ServerLevel level, Guide guide, BlockPos where) {
        // FROM_ONIGASHIMA's entity id belongs to the minepiece namespace, so that guide can only
        // spawn when the minepiece entity is registered.
        ResourceLocation id = new ResourceLocation(guide.entity);
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        // The entity registry is defaulted (an unknown id reads as the pig), so the id is looked up.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
            // faltar mod nunca tem que derrubar o chunk
            LostCenturyMod.LOGGER.warn("[wano] entidade {} nao existe, sem guia {}", id, guide);
            return;
        }

        // A non-null result that is not a Mob is rejected below, because tame, dress and the home
        // restriction need Mob.
        Entity entity = type.m_20615_(level);
        if (!(entity instanceof Mob mob)) {
            LostCenturyMod.LOGGER.warn("[wano] {} nao e um mob, sem guia {}", id, guide);
            return;
        }

        mob.m_7678_(where.m_123341_() + 0.5D, where.m_123342_(), where.m_123343_() + 0.5D, guide.yaw, 0.0F);
        mob.m_20331_(true);
        mob.m_21530_();
        mob.m_6593_(guide.title());
        mob.m_20340_(true);
        // The role is set before the entity is added, so onEntityJoin sees the tag and leaves the
        // post unchanged.
        mob.getPersistentData().m_128359_(ROLE, guide.name());
        tame(mob, where);

        // Equipment and texture are applied before the entity joins the level.
        dress(mob, guide);
        level.m_7967_(mob);
        LostCenturyMod.LOGGER.info("[wano] guia {} nasceu em {}", guide, where);
    }

    /**
     * Veste o guia conforme a mod que o tem e coloca a textura dela.
     */
    private static void dress(Mob mob, Guide guide) {
        // Only FROM_ONIGASHIMA has a texture or an outfit, so the other guides return without
        // changes.
        if (guide.texture != null) {
            MinePieceBridge.npcTexture(mob, guide.texture);
        }
        if (guide.outfit == null) {
            return;
        }

        // Item ids come from outfit plus a suffix in the hakminepiece namespace, for example
        // hakminepiece:uniform_beast_pirate_helmet.
        wear(mob, EquipmentSlot.HEAD, guide.outfit + "_helmet");
        wear(mob, EquipmentSlot.CHEST, guide.outfit + "_chestplate");
        wear(mob, EquipmentSlot.LEGS, guide.outfit + "_leggings");
        wear(mob, EquipmentSlot.FEET, guide.outfit + "_boots");
    }

    private static void wear(Mob mob, EquipmentSlot slot, String name) {
        Item piece = ForgeRegistries.ITEMS.getValue(new ResourceLocation("hakminepiece", name));
        if (piece == null) {
            LostCenturyMod.LOGGER.info("[wano] {} nao esta instalado, guia sem essa peca", name);
            return;
        }
        mob.m_8061_(slot, new ItemStack(piece));
        mob.m_21409_(slot, 0.0F);
    }

    /**
     * Called only for players in Wano. A player whose cooldown has not passed is skipped;
     * otherwise their feet are tested against each door in world coordinates.
     */
    private static void checkDoors(ServerPlayer player) {
        long now = player.m_9236_().m_46467_();
        Long until = COOLDOWN.get(player.m_20148_());
        if (until != null && now < until) {
            return;
        }

        FixedSite wano = site(LostCenturyModFeatures.WANO);
        if (wano == null) {
            return;
        }

        BlockPos corner = wano.corner();
        BlockPos feet = player.m_20183_();
        for (BlockPos door : DOORS) {
            int x = corner.m_123341_() + door.m_123341_();
            int y = corner.m_123342_() + door.m_123342_();
            int z = corner.m_123343_() + door.m_123343_();
            // With the corner at (10,0,10), a player at (833,119,2453) matches the first door: x
            // equals 833, y lies in 118 to 120 and z lies in 2452 to 2454.
            if (feet.m_123341_() == x && feet.m_123342_() >= y && feet.m_123342_() < y + DOOR_HEIGHT && feet.m_123343_() >= z && feet.m_123343_() < z + DOOR_WIDTH) {
                // Only the first matching door acts; the return stops the loop.
                toOnigashima(player, now);
                return;
            }
        }
    }

    private static void toOnigashima(ServerPlayer player, long now) {
        FixedSite onigashima = site(LostCenturyModFeatures.ONIGASHIMA);
        if (onigashima == null) {
            return;
        }

        // The destination level is the player's current one, which is Wano because this is reached
        // only from checkDoors, and Onigashima's site lies in that dimension.
        send(player, (ServerLevel) player.m_9236_(), onigashima.corner().m_121955_(ARRIVAL_ONIGASHIMA), ARRIVAL_ONIGASHIMA_YAW, now);
        player.m_5661_(Component.m_237115_("lostcentury.message.entered_onigashima").m_130940_(ChatFormatting.DARK_RED), true);
        // Reaching Onigashima unlocks Gear Fifth.
        MinePieceBridge.grantAdvancement(player, GearFifthUnlock.ADVANCEMENT);
    }

    /**
     * Null when the registry object is absent or holds something other than a FixedSite; callers
     * abort on null.
     */
    private static FixedSite site(RegistryObject<?> which) {
        return which.isPresent() && which.get() instanceof FixedSite found ? found : null;
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the server handles the click, and untagged entities interact as usual.
        if (event.getLevel().m_5776_()) {
            return;
        }
        String role = event.getTarget().getPersistentData().m_128461_(ROLE);
        if (role.isEmpty()) {
            return;
        }

        // Cancelled for every tagged entity, so the entity's own interaction never runs, even when
        // the clicking entity is not a ServerPlayer.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        Guide guide;
        try {
            // A legacy role maps to TO_WANO, and a role naming no enum constant makes valueOf
            // throw, so no question is sent for it.
            guide = Guide.valueOf(LEGACY.equals(role) ? Guide.TO_WANO.name() : role);
        } catch (IllegalArgumentException unknown) {
            return;
        }
        // The question carries only the guide; travel waits for the client's Answer.
        LostCenturyMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player), new WanoGate.Ask(guide));
    }

    /**
     * Leva o jogador ao destino do guia.
     */
    private static void travel(ServerPlayer player, Guide guide) {
        // Each of the three guides has a case; the Answer handler has already checked the index
        // range.
        switch(guide) {
            case TO_WANO:
                toWano(player);
                break;
            case FROM_ONIGASHIMA:
                fromOnigashima(player);
                break;
            case LEAVE_WANO:
                leaveWano(player);
        }
    }

    private static void toWano(ServerPlayer player) {
        // A missing Wano dimension is logged and the trip is dropped; a missing Wano site ends the
        // trip silently.
        ServerLevel wano = player.f_8924_.m_129880_(Dimensions.WANO);
        if (wano == null) {
            LostCenturyMod.LOGGER.warn("[wano] dimensao {} nao existe, viagem cancelada", Dimensions.WANO.m_135782_());
            return;
        }

        FixedSite site = site(LostCenturyModFeatures.WANO);
        if (site == null) {
            return;
        }

        // Arrival is the Wano site corner plus ARRIVAL_WANO, facing yaw -90.
        send(player, wano, site.corner().m_121955_(ARRIVAL_WANO), ARRIVAL_YAW, player.m_9236_().m_46467_());
        player.m_5661_(Component.m_237115_("lostcentury.message.entered_wano").m_130940_(ChatFormatting.GOLD), true);
    }

    private static void fromOnigashima(ServerPlayer player) {
        // Returns silently when either the dimension or the site is missing; the landing spot is
        // the Wano corner plus RETURN_WANO.
        ServerLevel wano = player.f_8924_.m_129880_(Dimensions.WANO);
        FixedSite site = site(LostCenturyModFeatures.WANO);
        if (wano == null || site == null) {
            return;
        }
        send(player, wano, site.corner().m_121955_(RETURN_WANO), RETURN_WANO_YAW, player.m_9236_().m_46467_());
        player.m_5661_(Component.m_237115_("lostcentury.message.left_onigashima").m_130940_(ChatFormatting.GOLD), true);
    }

    private static void leaveWano(ServerPlayer player) {
        ServerLevel overworld = player.f_8924_.m_129783_();
        // The arrival point is SHORE blocks along x from Kin'emon's Overworld post (a placed
        // Kin'emon's, else the spot) and one block up. The player keeps their current yaw.
        BlockPos where = Guide.TO_WANO.where(player.f_8924_).m_7918_(SHORE, 1, 0);
        // ao lado de Kin'emon
        send(player, overworld, where, player.m_146908_(), player.m_9236_().m_46467_());
        player.m_5661_(Component.m_237115_("lostcentury.message.left_wano").m_130940_(ChatFormatting.AQUA), true);
    }

    /**
     * Teleports the player to the block centre at the given yaw while keeping their pitch, then
     * starts the door cooldown. For example, with now=5000 checkDoors skips the player until game
     * time 5100.
     */
    private static void send(ServerPlayer player, ServerLevel level, BlockPos where, float yaw, long now) {
        player.m_8999_(level, where.m_123341_() + 0.5D, where.m_123342_(), where.m_123343_() + 0.5D, yaw, player.m_146909_());
        // zera a queda para nao ferir na chegada
        player.f_19789_ = 0.0F;
        // The sound plays at the destination, in the destination level.
        level.m_5594_(null, where, SoundEvents.f_144243_, SoundSource.PLAYERS, 0.7F, 0.8F);
        COOLDOWN.put(player.m_20148_(), now + COOLDOWN_TICKS);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Keeps COOLDOWN from holding entries for players who have left.
        COOLDOWN.remove(event.getEntity().m_20148_());
    }

    /**
     * Servidor manda a pergunta.
     */
    public static class Ask {
        /**
         * Guide sent as its ordinal, written as a varint.
         */
        private final int guide;

        public Ask(Guide guide) {
            this.guide = guide.ordinal();
        }

        public Ask(FriendlyByteBuf buffer) {
            this.guide = buffer.m_130242_();
        }

        public static void encode(WanoGate.Ask message, FriendlyByteBuf buffer) {
            buffer.m_130130_(message.guide);
        }

        public static void handle(WanoGate.Ask message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            int which = message.guide;
            // The work is queued onto the main thread, and the screen is opened only on the client
            // dist with the received ordinal.
            context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WanoScreen.open(which)));
            context.setPacketHandled(true);
        }

        public static void register() {
            LostCenturyMod.addNetworkMessage(WanoGate.Ask.class, WanoGate.Ask::encode, WanoGate.Ask::new, WanoGate.Ask::handle);
        }
    }

    /**
     * Cliente responde. O servidor revalida a distancia antes de levar.
     */
    public static class Answer {
        private final int guide;
        /**
         * Whether the player accepted the guide's question.
         */
        private final boolean yes;

        public Answer(int guide, boolean yes) {
            this.guide = guide;
            this.yes = yes;
        }

        public Answer(FriendlyByteBuf buffer) {
            this.guide = buffer.m_130242_();
            this.yes = buffer.readBoolean();
        }

        public static void encode(WanoGate.Answer message, FriendlyByteBuf buffer) {
            buffer.m_130130_(message.guide);
            buffer.writeBoolean(message.yes);
        }

        public static void handle(WanoGate.Answer message, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // A refusal, or a packet with no sender, does nothing.
                if (player == null || !message.yes) {
                    return;
                }
                // The index comes from the client, so it is checked against the enum's range
                // before it is used.
                if (message.guide < 0 || message.guide >= Guide.values().length) {
                    return;
                }

                WanoGate.Guide guide = Guide.values()[message.guide];
                // The player must still be near the chosen guide's post, so an answer naming
                // another guide cannot move them.
                if (!WanoGate.near(player, guide)) {
                    return;
                }
                WanoGate.travel(player, guide);
            });
            context.setPacketHandled(true);
        }

        public static void register() {
            LostCenturyMod.addNetworkMessage(WanoGate.Answer.class, WanoGate.Answer::encode, WanoGate.Answer::new, WanoGate.Answer::handle);
        }
    }

    /**
     * Perto do proprio guia, nao da chave do outro.
     */
    private static boolean near(ServerPlayer player, Guide guide) {
        // True only when the guide's level and post both exist, the player is in that level and
        // they are within REACH of the post.
        ServerLevel level = guide.level(player.f_8924_);
        BlockPos where = guide.where(player.f_8924_);
        return level != null && where != null && player.m_9236_() == level && player.m_20183_().m_123314_(where, REACH);
    }

    /**
     * Registers both packet types with the mod's channel.
     */
    public static void register() {
        Ask.register();
        Answer.register();
    }
}
