/*
 * Runs per-player raids on the server, keeping each RaidInstance in one static map keyed by its
 * owner's UUID. start checks the request, registers the raid and spawns the first wave at once.
 * onServerTick then drives each raid in turn: it prunes dead raiders, spawns waves from the pool,
 * then the bosses, then any boss summons that never joined, and finishes as won once nothing is
 * left. The death, join, target, attack and logout handlers read and update the same map and sets,
 * so every raid's counts stay current between ticks. Entities belong to a raid through a
 * persistent-data string holding the raid id, and sameRaid compares those strings to stop raid
 * members from fighting one another.
 */
package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Runs the raids themselves.
 *
 * Raiders are tagged with the raid id and kept aimed at the raid owner; targets
 * are re-checked once per second. The finish condition is cheap by design: a
 * raider set and a pending-summon list per raid, counted down on death/join events.
 *
 * Boss summons that join the world mid-fight are tagged exactly the same way,
 * so they are absorbed into the raid.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class RaidManager {

    /** Tag carried by every raider/escort of a raid. */
    public static final String NBT_RAID = "lostcentury_raid";

    /**
     * Set after every wave and counted down once per server tick, so a new wave waits at least 100
     * ticks and also needs room on the field.
     */
    private static final int WAVE_INTERVAL = 100;     // ticks between waves (5 s)
    private static final int BOSS_DELAY = 40;         // timer set once the boss has spawned
    /**
     * Example: with mobsPerWave 5, a wave only fires while fewer than 10 raiders are alive;
     * uniques and bosses count toward that total as well.
     */
    private static final int ALIVE_FACTOR = 2;        // waves only top up while below this x mobs/wave
    /**
     * Compared squared in nearRaider, against 144.
     */
    private static final double ESCORT_RADIUS = 12.0; // mobs born this close to a raider join as escort
    /**
     * spawnPos picks a horizontal distance uniformly between SPAWN_MIN and SPAWN_MAX blocks from
     * the center.
     */
    private static final double SPAWN_MIN = 8.0;
    private static final double SPAWN_MAX = 18.0;
    /** The whole fight happens in this sphere. */
    public static final double AREA_RADIUS = 64.0;

    /**
     * Keyed by owner, so a player can own at most one raid; lookups by raid id (onDeath) have to
     * scan the values instead.
     */
    private static final Map<UUID, RaidInstance> RAIDS = new HashMap<>();

    private RaidManager() {}

    // ---------------------------------------------------------------------
    // Lifecycle.
    // ---------------------------------------------------------------------

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // Hooks RaidRegistry.INSTANCE into the server's resource reload; start reads its arcs from
        // that registry.
        event.addListener(RaidRegistry.INSTANCE);
    }

    /**
     * Returns only the raid this player owns, or null; a player standing inside someone else's
     * raid gets null here.
     */
    public static RaidInstance of(ServerPlayer player) {
        return RAIDS.get(player.m_20148_());
    }

    /** The raid whose area contains this player, if any. */
    public static RaidInstance around(ServerPlayer player) {
        // Linear scan that returns the first match, so if two areas overlap the map's iteration
        // order decides which raid is returned.
        for (RaidInstance raid : RAIDS.values()) {
            if (raid.dimension == player.m_9236_().m_46472_() && raid.center.m_82557_(player.m_20182_()) <= AREA_RADIUS * AREA_RADIUS) {
                return raid;
            }
        }
        return null;
    }

    /**
     * Returns null on success, otherwise a translatable message saying why the raid was refused.
     */
    public static Component start(ServerPlayer player, String arcId, int stageId) {
        if (!LostCenturyGameRules.missions(player.m_9236_()))
            return Component.m_237115_("lostcentury.raid.disabled");
        if (player.m_9236_().m_46791_() == Difficulty.PEACEFUL)
            return Component.m_237115_("lostcentury.raid.peaceful");
        // Enforces one raid per owner before any registry lookup.
        if (RAIDS.containsKey(player.m_20148_()))
            return Component.m_237115_("lostcentury.raid.already");

        RaidArc arc = RaidRegistry.INSTANCE.arc(arcId);
        if (arc == null) return Component.m_237115_("lostcentury.raid.unknown");
        RaidStage stage = arc.stage(stageId).orElse(null);
        if (stage == null) return Component.m_237115_("lostcentury.raid.unknown");
        if (!RaidProgress.isUnlocked(player, arc, stage))
            return Component.m_237115_("lostcentury.raid.locked");

        // The center is the player's position right now and never moves afterwards, even if the
        // player does.
        RaidInstance raid = new RaidInstance(player.m_20148_(), player.m_9236_().m_46472_(), arcId, stage, player.m_20182_());
        RAIDS.put(player.m_20148_(), raid);
        // The bar starts with no viewers; updateBar adds the players in the area.
        raid.bar = new ServerBossEvent(barTitle(raid, player), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10);
        raid.bar.m_142711_(1f);

        // Kick off immediately so the player sees something happening.
        updateBar((net.minecraft.server.level.ServerLevel) player.m_9236_(), raid);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12355_.m_203334_(), SoundSource.HOSTILE, 1.0F, 1.0F);
        announce((net.minecraft.server.level.ServerLevel) player.m_9236_(), raid,
                Component.m_237115_("lostcentury.raid.start").m_130940_(ChatFormatting.RED));
        // The first wave comes immediately and sets waveTimer, so the next wave waits
        // WAVE_INTERVAL ticks.
        spawnWave((net.minecraft.server.level.ServerLevel) player.m_9236_(), raid);
        return null;
    }

    public static void cancel(ServerPlayer player) {
        RaidInstance raid = RAIDS.get(player.m_20148_());
        if (raid != null) finish((net.minecraft.server.level.ServerLevel) player.m_9236_(), raid, Reason.CANCELED);
    }

    public enum Reason { WON, FAILED, CANCELED }

    /**
     * Removing from RAIDS first means later ticks and event handlers no longer see this raid while
     * its field is cleared.
     */
    private static void finish(net.minecraft.server.level.ServerLevel level, RaidInstance raid, Reason reason) {
        RAIDS.remove(raid.ownerId);
        clearField(level, raid);
        if (raid.bar != null) {
            raid.bar.m_7706_();
            raid.bar = null;
        }
        // The owner may be offline, in which case they get no reward.
        ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(raid.ownerId);

        Component message = switch (reason) {
            case WON -> Component.m_237115_("lostcentury.raid.complete").m_130940_(ChatFormatting.GOLD);
            case FAILED -> Component.m_237115_("lostcentury.raid.failed").m_130940_(ChatFormatting.DARK_RED);
            case CANCELED -> Component.m_237115_("lostcentury.raid.canceled").m_130940_(ChatFormatting.GRAY);
        };
        // Messages go only to players inside the area in this level, so an owner far away does not
        // see them.
        announce(level, raid, message);

        // Progress and rewards are given only on a win with the owner online.
        if (reason == Reason.WON && owner != null) {
            RaidProgress.markCleared(owner, raid.arcId, raid.stage.id);
            RewardOverrides.effective(raid.arcId, raid.stage).give(owner);
            owner.m_9236_().m_5594_(null, owner.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.8F, 1.0F);
        }
    }

    // ---------------------------------------------------------------------
    // Tick.
    // ---------------------------------------------------------------------

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per server tick, in the END phase, and skips all work when no raid exists.
        if (event.phase != TickEvent.Phase.END || RAIDS.isEmpty()) return;
        MinecraftServer server = net.minecraftforge.server.ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;
        // Iterates over a copy because tick can call finish, which removes from RAIDS.
        for (RaidInstance raid : new ArrayList<>(RAIDS.values())) {
            ServerLevel level = server.m_129880_(raid.dimension);
            // A raid whose dimension is not loaded is skipped, not ended.
            if (level == null) continue;
            tick(level, raid);
        }
    }

    private static void tick(ServerLevel level, RaidInstance raid) {
        // True when the level's game time is a multiple of 20, so re-aiming happens once every 20
        // ticks.
        boolean reinforce = level.m_46467_() % 20 == 0;

        // 1) Prune the dead and keep raiders aimed at the hero.
        for (java.util.Iterator<UUID> it = raid.raiders.iterator(); it.hasNext(); ) {
            UUID id = it.next();
            Entity e = level.m_8791_(id);
            // An entity is dropped when this level cannot find it, which covers unloaded ones and
            // ones that changed dimension, or when it is dead; such drops do not add to defeated.
            if (e == null || !e.m_6084_()) it.remove();
            else if (reinforce) aim(level, raid, e);
        }
        for (java.util.Iterator<UUID> it = raid.escort.iterator(); it.hasNext(); ) {
            UUID id = it.next();
            Entity e = level.m_8791_(id);
            if (e == null || !e.m_6084_()) it.remove();
            else if (reinforce) aim(level, raid, e);
        }

        // 2) Waves.
        if (raid.waveTimer > 0) raid.waveTimer--;
        // Phases follow from the state: while the pool has mobs, waves spawn; once the pool is
        // empty and the field is clear, the bosses come; once they are spawned and the field is
        // clear again, summons or the win follow. While raiders still stand after the pool
        // empties, nothing spawns.
        if (raid.pendingSpawns > 0) {
            // Only top up the field so the player is never buried at once.
            boolean room = raid.raiders.size() < raid.stage.mobsPerWave * ALIVE_FACTOR;
            // Example: waveTimer 0 and 7 raiders alive with mobsPerWave 5 gives 7 < 10, so a wave
            // spawns.
            if (raid.waveTimer <= 0 && room) spawnWave(level, raid);
        } else if (!raid.bossSpawned && raid.raiders.isEmpty()) {
            // Since waveTimer must reach zero, the bosses arrive no sooner than WAVE_INTERVAL
            // ticks after the last wave.
            if (raid.waveTimer <= 0) spawnBoss(level, raid);
        } else if (raid.bossSpawned && raid.raiders.isEmpty()) {
            // Summons that never appeared through the join event are spawned directly; once those
            // die, the next empty check ends the raid.
            if (!raid.pendingSummons.isEmpty()) summonMissing(level, raid);
            else {
                finish(level, raid, Reason.WON);
                // Returns here because finish has already removed the bar and the raid.
                return;
            }
        }

        updateBar(level, raid);
    }

    /**
     * Uniques spawn only with the first wave and are not taken from pendingSpawns. pendingSpawns
     * drops even when a spawn fails, so a failed spawn shortens the raid without adding a raider.
     */
    private static void spawnWave(ServerLevel level, RaidInstance raid) {
        RaidStage s = raid.stage;
        if (!raid.uniqueSpawned) {
            raid.uniqueSpawned = true;
            for (ResourceLocation id : s.uniqueSpawns) spawn(level, raid, id);
        }
        // Example: pendingSpawns 3 with mobsPerWave 5 gives a final wave of 3.
        int count = Math.min(s.mobsPerWave, raid.pendingSpawns);
        for (int i = 0; i < count; i++) {
            RaidStage.PoolEntry e = draw(level, raid);
            if (e == null) {
                // Once every pool entry has hit its cap, all the spawns still pending are dropped.
                raid.pendingSpawns = 0;
                break;
            }
            raid.pendingSpawns--;
            // Only entities that actually spawned count toward an entry's cap.
            if (spawn(level, raid, e.id) != null) raid.spawned.merge(e.id, 1, Integer::sum);
        }
        raid.waveTimer = WAVE_INTERVAL;
    }

    /**
     * Draws uniformly among the entries still below their cap; a max of zero or less means no cap.
     * Example: an entry with max 2 that has spawned 2 is left out.
     */
    private static RaidStage.PoolEntry draw(ServerLevel level, RaidInstance raid) {
        List<RaidStage.PoolEntry> eligible = new ArrayList<>();
        for (RaidStage.PoolEntry e : raid.stage.spawnPool) {
            if (e.max <= 0 || raid.spawned.getOrDefault(e.id, 0) < e.max) eligible.add(e);
        }
        if (eligible.isEmpty()) return null;
        return eligible.get(level.m_213780_().m_188503_(eligible.size()));
    }

    /**
     * Pre-boss spawns arrive in the same call as the bosses and are tracked as raiders, so the
     * raid needs them dead as well.
     */
    private static void spawnBoss(ServerLevel level, RaidInstance raid) {
        if (!raid.stage.preBossSpawns.isEmpty() && !raid.bossSpawned) {
            for (ResourceLocation id : raid.stage.preBossSpawns) spawn(level, raid, id);
        }
        for (ResourceLocation id : raid.stage.bosses) spawn(level, raid, id);
        raid.bossSpawned = true;
        announce(level, raid, Component.m_237115_("lostcentury.raid.boss").m_130940_(ChatFormatting.DARK_RED));
        level.m_5594_(null, net.minecraft.core.BlockPos.m_274446_(raid.center), SoundEvents.f_12563_, SoundSource.HOSTILE, 1.0F, 1.0F);
        raid.waveTimer = BOSS_DELAY;
    }

    /**
     * spawn adds the entity to the level, and the join handler may remove its type from
     * pendingSummons during the loop; iterating over a copy keeps the list from being changed
     * under the loop.
     */
    private static void summonMissing(ServerLevel level, RaidInstance raid) {
        for (ResourceLocation id : new ArrayList<>(raid.pendingSummons)) spawn(level, raid, id);
        raid.pendingSummons.clear();
    }

    // ---------------------------------------------------------------------
    // Spawning & allegiance.
    // ---------------------------------------------------------------------

    private static Entity spawn(ServerLevel level, RaidInstance raid, ResourceLocation id) {
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        // The entity registry is defaulted (an unknown id reads as the pig), so the id is looked up.
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(id)) {
            LostCenturyMod.LOGGER.warn("[raid] entidade desconhecida: {}", id);
            // Callers treat null as a failed spawn: spawnWave does not count it, and nothing is
            // tracked.
            return null;
        }
        BlockPos at = spawnPos(level, raid);
        // Spawns with the EVENT reason at the chosen position; this can yield null, in which case
        // nothing is tracked.
        Entity entity = type.m_262496_(level, at, MobSpawnType.EVENT);
        if (entity == null) return null;
        track(level, raid, entity);
        return entity;
    }

    /**
     * Tag + aim used by spawns AND by summoned allies discovered via join event. A spawn joins the
     * level before it is tagged, so the join event may have taken it for escort: it is a raider.
     */
    private static void track(ServerLevel level, RaidInstance raid, Entity entity) {
        // The tag value is the raid id string that sameRaid and onDeath compare against.
        entity.getPersistentData().m_128359_(NBT_RAID, raid.id.toString());
        raid.escort.remove(entity.m_20148_());
        raid.raiders.add(entity.m_20148_());
        aim(level, raid, entity);
    }

    /**
     * Only Mobs are aimed. A live target is kept unless it belongs to the same raid; otherwise the
     * mob targets the owner, but only if the owner is online, alive and in this level.
     */
    private static void aim(ServerLevel level, RaidInstance raid, Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        LivingEntity current = mob.m_5448_();
        if (current != null && current.m_6084_() && !sameRaid(entity, current)) return;
        ServerPlayer owner = level.m_7654_().m_6846_().m_11259_(raid.ownerId);
        if (owner != null && owner.m_9236_() == level && owner.m_6084_()) mob.m_6710_(owner);
    }

    /**
     * A missing key reads as an empty string, and an empty tag never matches, so untagged entities
     * never count as allies.
     */
    private static boolean sameRaid(Entity a, Entity b) {
        if (a == null || b == null) return false;
        String ra = a.getPersistentData().m_128461_(NBT_RAID);
        return !ra.isEmpty() && ra.equals(b.getPersistentData().m_128461_(NBT_RAID));
    }

    /**
     * Picks a random angle and distance, then takes the heightmap top there. Example: with the
     * center at y 64 and a top of 90, the gap of 26 is over 12, so y 64 is used instead.
     */
    private static BlockPos spawnPos(ServerLevel level, RaidInstance raid) {
        double angle = level.m_213780_().m_188500_() * Math.PI * 2;
        double dist = SPAWN_MIN + level.m_213780_().m_188500_() * (SPAWN_MAX - SPAWN_MIN);
        double x = raid.center.f_82479_ + Math.cos(angle) * dist;
        double z = raid.center.f_82481_ + Math.sin(angle) * dist;
        BlockPos top = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.m_274561_(x, raid.center.f_82480_, z));
        // Don't drop them in the sky under a cliff or in a cave above the hero.
        if (Math.abs(top.m_123342_() - raid.center.f_82480_) > 12) top = BlockPos.m_274561_(x, raid.center.f_82480_, z);
        return top;
    }

    // ---------------------------------------------------------------------
    // Deaths, joins and teardown.
    // ---------------------------------------------------------------------

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        // A player's death fails only the raid that player owns, and is handled before any tag
        // check.
        LivingEntity dead = event.getEntity();
        if (dead instanceof ServerPlayer player) {
            RaidInstance raid = RAIDS.get(player.m_20148_());
            if (raid != null) finish((ServerLevel) player.m_9236_(), raid, Reason.FAILED);
            return;
        }
        String tag = dead.getPersistentData().m_128461_(NBT_RAID);
        if (tag.isEmpty()) return;
        for (RaidInstance raid : RAIDS.values()) {
            if (raid.id.toString().equals(tag)) {
                // Each tagged non-escort death of this raid adds to defeated, whether or not it
                // was still in raiders.
                if (raid.escort.remove(dead.m_20148_())) return; // escort deaths don't count as defeated
                raid.raiders.remove(dead.m_20148_());
                raid.defeated++;
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // With no raids, or on the client, joins are ignored.
        if (RAIDS.isEmpty() || !(event.getLevel() instanceof ServerLevel level)) return;
        Entity entity = event.getEntity();
        // Entities that already carry a raid tag are left as they are.
        if (!entity.getPersistentData().m_128461_(NBT_RAID).isEmpty()) return;
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        if (type == null) return;

        for (RaidInstance raid : RAIDS.values()) {
            // A summon is matched by type, dimension and distance, and the first raid that fits
            // takes it; List.remove drops one occurrence of that type.
            if (!raid.pendingSummons.contains(type) || raid.dimension != level.m_46472_()) continue;
            if (raid.center.m_82557_(entity.m_20182_()) > AREA_RADIUS * AREA_RADIUS) continue;
            track(level, raid, entity);
            raid.pendingSummons.remove(type);
            return;
        }
        // Not a tracked summon: if it is a mob born next to one of our raiders
        // inside the area, enlist it as escort.
        adopt(level, entity);
    }

    /** Joins this mob to the raid as escort so it and the raiders never fight each other. */
    private static void adopt(ServerLevel level, Entity entity) {
        // Only Mobs that are not OwnableEntity are adopted, and the first raid that fits takes
        // them.
        if (!(entity instanceof Mob) || entity instanceof OwnableEntity) return;
        for (RaidInstance raid : RAIDS.values()) {
            if (raid.dimension != level.m_46472_()) continue;
            if (raid.center.m_82557_(entity.m_20182_()) > AREA_RADIUS * AREA_RADIUS) continue;
            if (!nearRaider(level, raid, entity)) continue;
            entity.getPersistentData().m_128359_(NBT_RAID, raid.id.toString());
            raid.escort.add(entity.m_20148_());
            aim(level, raid, entity);
            return;
        }
    }

    /**
     * Looks up each raider in the level, so the cost grows with the raider count; the radius check
     * is squared, 12 gives 144.
     */
    private static boolean nearRaider(ServerLevel level, RaidInstance raid, Entity born) {
        for (UUID id : raid.raiders) {
            Entity raider = level.m_8791_(id);
            if (raider != null && raider.m_6084_() && raider.m_20280_(born) <= ESCORT_RADIUS * ESCORT_RADIUS) return true;
        }
        return false;
    }

    /** Raiders and their escort must never fight each other. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (RAIDS.isEmpty()) return;
        // A null new target never matches, so clearing a target is never blocked.
        if (sameRaid(event.getEntity(), event.getNewTarget())) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (RAIDS.isEmpty()) return;
        // Damage with no attacking entity never matches, so it is never canceled here.
        if (sameRaid(event.getSource().m_7639_(), event.getEntity())) event.setCanceled(true);
    }

    /** Logging out cancels the raid. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Only the raid the leaving player owns is canceled.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        RaidInstance raid = RAIDS.get(player.m_20148_());
        if (raid != null) finish((ServerLevel) player.m_9236_(), raid, Reason.CANCELED);
    }

    /**
     * Only live entities this level can find are removed; the sets are cleared either way.
     */
    private static void clearField(ServerLevel level, RaidInstance raid) {
        List<UUID> all = new ArrayList<>(raid.raiders);
        all.addAll(raid.escort);
        for (UUID id : all) {
            Entity e = level.m_8791_(id);
            if (e != null && e.m_6084_()) e.m_146870_();
        }
        raid.raiders.clear();
        raid.escort.clear();
    }

    // ---------------------------------------------------------------------
    // Bar / chat.
    // ---------------------------------------------------------------------

    private static void updateBar(ServerLevel level, RaidInstance raid) {
        // The bar is null after finish, so a raid that has already ended does nothing here.
        if (raid.bar == null) return;
        raid.bar.m_6456_(barTitle(raid, null));
        // Example: 6 remaining out of a total of 20 shows 0.3, clamped to the range 0 to 1.
        raid.bar.m_142711_(Math.max(0f, Math.min(1f, (float) raid.remaining() / raid.total())));
        // Dropping every viewer and then re-adding the current participants takes players who left
        // the area off the bar.
        raid.bar.m_7706_();
        for (ServerPlayer p : participants(level, raid)) raid.bar.m_6543_(p);
    }

    /**
     * Tick updates pass null, so the title is built for en_us; only start passes the player.
     */
    private static Component barTitle(RaidInstance raid, ServerPlayer viewer) {
        String lang = viewer == null ? "en_us" : viewer.getLanguage();
        return Component.m_237113_(raid.stage.name.get(lang) + "  —  ")
                .m_7220_(Component.m_237110_("lostcentury.raid.remaining", raid.remaining()));
    }

    /**
     * Includes every player in the level within 64 blocks of the center, not just the owner.
     */
    public static List<ServerPlayer> participants(ServerLevel level, RaidInstance raid) {
        List<ServerPlayer> out = new ArrayList<>();
        for (ServerPlayer p : level.m_6907_()) {
            if (p.m_20182_().m_82557_(raid.center) <= AREA_RADIUS * AREA_RADIUS) out.add(p);
        }
        return out;
    }

    private static void announce(ServerLevel level, RaidInstance raid, Component message) {
        // Sent to the action bar rather than to chat.
        for (ServerPlayer p : participants(level, raid)) p.m_5661_(message, true);
    }

    /** Drops every raid without any cleanup. */
    public static void clearAll() {
        // Once the map is empty, the tick and most event handlers return early.
        RAIDS.clear();
    }
}
