package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** One ongoing raid: the owner, where it happened, and the mutable wave state. */
public class RaidInstance {

    public final UUID id = UUID.randomUUID();
    public final UUID ownerId;
    public final ResourceKey<Level> dimension;
    public final String arcId;
    public final RaidStage stage;
    public final Vec3 center;

    /** Enemies still to spawn from the pool. */
    public int pendingSpawns;
    public final Map<ResourceLocation, Integer> spawned = new HashMap<>();

    /** Live raiders (pool + bosses). Constant time, never a world scan. */
    public final Set<UUID> raiders = new HashSet<>();
    /** Allies adopted mid-fight. */
    public final Set<UUID> escort = new HashSet<>();

    public int waveTimer;
    public boolean uniqueSpawned;
    public boolean bossSpawned;
    public final List<ResourceLocation> pendingSummons;
    public int defeated;

    public ServerBossEvent bar;

    public RaidInstance(UUID ownerId, ResourceKey<Level> dimension, String arcId, RaidStage stage, Vec3 center) {
        this.ownerId = ownerId;
        this.dimension = dimension;
        this.arcId = arcId;
        this.stage = stage;
        this.center = center;
        this.pendingSpawns = stage.totalEnemies;
        this.pendingSummons = new ArrayList<>(stage.bossSummons);
    }

    /** Hostiles still "on the field": queued + pending summons + alive. */
    public int remaining() {
        return pendingSpawns + pendingSummons.size() + raiders.size();
    }

    /** Denominator for the bar. */
    public int total() {
        return Math.max(1, stage.totalEnemies + stage.bosses.size()
                + stage.uniqueSpawns.size() + stage.preBossSpawns.size()
                + stage.bossSummons.size());
    }

    /** Box of the given radius around the raid center. */
    public AABB area(double radius) {
        return new AABB(center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
                center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius);
    }
}
