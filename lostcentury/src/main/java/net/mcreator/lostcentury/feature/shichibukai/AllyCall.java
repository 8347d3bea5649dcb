package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Lets a player call troops, taken from entity type tags, that fight beside them for a while. Troops of the same
 *  owner never target or hurt each other or their owner. */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class AllyCall {

    /** The troops a player can call, each with its own squads, arrival delay, duration and cooldown (in ticks). */
    public enum Troop {
        /** Every type in the warlords tag. */
        WARLORDS(List.of(new Squad("warlords", 0)), 240, 6000, 12000, "lostcentury.warlords"),
        /** Every type in the admirals tag. */
        ADMIRALS(List.of(new Squad("admirals", 0)), 400, 6000, 18000, "lostcentury.admirals"),
        /** Twelve low rank marines and three vice admirals. */
        BATTALION(List.of(new Squad("low_rank_marines", 12), new Squad("vice_admirals", 3)), 300, 6000, 9600,
                "lostcentury.battalion");

        /**
         * Squads are fielded in this order; a count of 0 takes every type in its tag.
         */
        private final List<Squad> squads;
        private final int delay;
        private final int duration;
        private final int cooldown;
        /**
         * Prefix of this troop's translation keys; see message.
         */
        private final String messages;

        Troop(List<Squad> squads, int delay, int duration, int cooldown, String messages) {
            this.squads = squads;
            this.delay = delay;
            this.duration = duration;
            this.cooldown = cooldown;
            this.messages = messages;
        }

        /**
         * For example, "lostcentury.warlords" and "cooldown" give "lostcentury.warlords.cooldown".
         */
        private String message(String suffix) {
            return messages + "." + suffix;
        }
    }

    /** A group drawn from one entity type tag, and how many to bring (0 brings every type in the tag). */
    private record Squad(TagKey<EntityType<?>> tag, int count) {
        /**
         * The tag lives in the lostcentury namespace, so "warlords" names the entity type tag
         * lostcentury:warlords.
         */
        Squad(String tag, int count) {
            this(TagKey.create(Registries.ENTITY_TYPE, new ResourceLocation("lostcentury", tag)), count);
        }
    }

    /**
     * Persistent data key holding the owner's UUID; only entities carrying it count as anyone's
     * ally.
     */
    private static final String NBT_ALLY = "lostcentury_ally_of";
    /**
     * Half the side of the search box, so the reach is a cube up to 24 blocks along each axis, not
     * a sphere.
     */
    private static final double SEARCH_RADIUS = 24.0D;

    private AllyCall() {
    }

    /**
     * One live call: the UUIDs of what was spawned, and the ticks until all of it is dismissed.
     */
    private static final class Call {
        final List<UUID> allies = new ArrayList<>();
        /** The level the allies were fielded in, wherever the owner goes later. */
        final ServerLevel level;
        int ticksLeft;

        Call(ServerLevel level, int ticksLeft) {
            this.level = level;
            this.ticksLeft = ticksLeft;
        }
    }

    /** Calls and cooldowns are tracked per player and troop. */
    private record Slot(UUID owner, Troop troop) {
    }

    /** Live troops, by player and troop: the allies to dismiss and the ticks left before they leave. */
    private static final Map<Slot, Call> CALLS = new HashMap<>();
    /** Troops that have been called and are counting down their delay before they arrive. */
    private static final Map<Slot, Integer> COMING = new HashMap<>();
    /** Per-troop game time at which calling it again is allowed. */
    private static final Map<Slot, Long> READY_AT = new HashMap<>();

    /** Pause after any order before the same player may order another troop. */
    private static final int SHARED_COOLDOWN = 2400;
    /** When each player's next order becomes legal. */
    private static final Map<UUID, Long> NEXT_ORDER = new HashMap<>();

    /** Orders a troop; it arrives once its delay has run out. Returns the message for the caller. */
    public static Component summon(ServerPlayer owner, Troop troop) {
        ServerLevel level = owner.serverLevel();
        var slot = new Slot(owner.getUUID(), troop);
        long now = level.getGameTime();
        long readyAt = READY_AT.getOrDefault(slot, 0L);
        // The checks run in this order: per-troop cooldown, then the shared pause, then a pending
        // arrival. A refusal spends no clock.
        if (now < readyAt)
            return Component.translatable(troop.message("cooldown"), clock(readyAt - now)).withStyle(ChatFormatting.RED);
        long nextOrder = NEXT_ORDER.getOrDefault(owner.getUUID(), 0L);
        if (now < nextOrder)
            return Component.translatable("lostcentury.ally.busy", clock(nextOrder - now)).withStyle(ChatFormatting.RED);
        if (COMING.containsKey(slot))
            return Component.translatable(troop.message("coming"), clock(COMING.get(slot))).withStyle(ChatFormatting.YELLOW);
        // This only proves that the tags yield something now; the actual line-up is drawn again on
        // arrival. It runs before any clock is set, so an empty tag costs nothing.
        if (lineup(troop).isEmpty())
            return Component.translatable(troop.message("none")).withStyle(ChatFormatting.RED);
        // The delay is in ticks and counts down once per server tick. For example, WARLORDS waits
        // 240 ticks, shown as "0:12".
        COMING.put(slot, troop.delay);
        // Both clocks run from the order, not from the arrival. For example, BATTALION is ready
        // again 9600 ticks later, shown as "8:00".
        READY_AT.put(slot, now + troop.cooldown);
        NEXT_ORDER.put(owner.getUUID(), now + SHARED_COOLDOWN);
        level.playSound(null, owner.blockPosition(), SoundEvents.f_12355_.value(), SoundSource.HOSTILE, 0.8F, 0.6F);
        return Component.translatable(troop.message("coming"), clock(troop.delay)).withStyle(ChatFormatting.YELLOW);
    }

    /** Which types this call brings, drawn from its squads: every member when a count is 0, or a random sample of that many. */
    private static List<EntityType<?>> lineup(Troop troop) {
        List<EntityType<?>> lineup = new ArrayList<>();
        for (Squad squad : troop.squads) {
            List<EntityType<?>> types = roster(squad.tag());
            if (types.isEmpty())
                continue;
            if (squad.count() <= 0)
                lineup.addAll(types);
            else {
                // roster builds a new list for every call, so shuffling it in place touches
                // nothing shared.
                Collections.shuffle(types);
                // Counts larger than the tag wrap round. For example, 12 marines from 5 types
                // bring each type twice, and the first two after shuffling a third time.
                for (int i = 0; i < squad.count(); i++)
                    lineup.add(types.get(i % types.size()));
            }
        }
        return lineup;
    }

    /** Every registered entity type in the tag. */
    private static List<EntityType<?>> roster(TagKey<EntityType<?>> tag) {
        // This walks the whole registry on every call.
        List<EntityType<?>> roster = new ArrayList<>();
        for (EntityType<?> type : ForgeRegistries.ENTITY_TYPES.getValues()) {
            if (type.is(tag))
                roster.add(type);
        }
        return roster;
    }

    /**
     * Fields a call whose delay has run out and starts its duration. The tick handler removes the
     * pending entry before calling this.
     */
    private static void arrive(ServerPlayer owner, Troop troop) {
        ServerLevel level = owner.serverLevel();
        var slot = new Slot(owner.getUUID(), troop);
        List<EntityType<?>> lineup = lineup(troop);
        // A fresh order replaces a lingering one instead of doubling the host.
        dismiss(slot);

        var call = new Call(level, troop.duration);
        int spawned = 0;
        for (EntityType<?> type : lineup) {
            // The ring index is the number spawned so far, so a type that fails to spawn leaves
            // its place to the next one.
            Entity ally = type.spawn(level, ring(level, owner, spawned, lineup.size()), MobSpawnType.EVENT);
            if (ally == null)
                continue;
            // The mark is what protects them: read back by the hurt and aggro gates.
            ally.getPersistentData().putUUID(NBT_ALLY, owner.getUUID());
            call.allies.add(ally.getUUID());
            // Allies are aimed at once rather than waiting for the first once-a-second patrol.
            aim(level, owner, ally);
            spawned++;
        }
        if (spawned == 0) {
            // Nothing could be fielded: refund both clocks so they can be tried again.
            READY_AT.remove(slot);
            NEXT_ORDER.remove(owner.getUUID());
            owner.displayClientMessage(Component.translatable(troop.message("none")).withStyle(ChatFormatting.RED), false);
            return;
        }
        // A call is recorded only when at least one ally stands, so an empty call never holds a
        // slot.
        CALLS.put(slot, call);
        level.playSound(null, owner.blockPosition(), SoundEvents.f_12355_.value(), SoundSource.HOSTILE, 1.0F, 1.2F);
        owner.displayClientMessage(Component.translatable(troop.message("called"), spawned)
                .withStyle(ChatFormatting.LIGHT_PURPLE), false);
    }

    /** A point on a ring of radius 4 around the owner, settled to the surface. */
    private static BlockPos ring(ServerLevel level, ServerPlayer owner, int index, int total) {
        // Allies are spaced evenly: 15 allies stand 24 degrees apart. The max keeps a total of 0
        // from dividing by zero.
        double angle = index * (Math.PI * 2.0D / Math.max(1, total));
        double x = owner.getX() + Math.cos(angle) * 4.0D;
        double z = owner.getZ() + Math.sin(angle) * 4.0D;
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BlockPos.containing(x, owner.getY(), z));
        // Fall back to the owner's height when the surface is more than 8 blocks above or below them.
        return Math.abs(surface.getY() - owner.getY()) > 8.0D ? BlockPos.containing(x, owner.getY(), z) : surface;
    }

    /**
     * Converts ticks to m:ss at 20 ticks a second and shows negative counts as 0:00. For example,
     * 6000 ticks is "5:00".
     */
    private static String clock(long ticks) {
        long seconds = Math.max(0L, ticks) / 20L;
        return String.format("%d:%02d", seconds / 60L, seconds % 60L);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, at its end, and not at all while nothing is pending or live.
        if (event.phase != TickEvent.Phase.END || (CALLS.isEmpty() && COMING.isEmpty()))
            return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null)
            return;

        // Troops on their way first: once the delay runs out they are spawned and become an ordinary call.
        Iterator<Map.Entry<Slot, Integer>> coming = COMING.entrySet().iterator();
        while (coming.hasNext()) {
            var entry = coming.next();
            ServerPlayer owner = server.getPlayerList().getPlayer(entry.getKey().owner());
            if (owner == null) {
                coming.remove(); // who called them is not online
                continue;
            }
            // A stored delay of 1 or less arrives on the first tick it is seen.
            int left = entry.getValue() - 1;
            if (left > 0) {
                entry.setValue(left);
                continue;
            }
            coming.remove();
            // This is safe here because CALLS is not being iterated yet, and arrive removes and
            // adds CALLS entries. The new call is already counted down once by the loop below in
            // this same tick.
            arrive(owner, entry.getKey().troop());
        }
        if (CALLS.isEmpty())
            return;

        Iterator<Map.Entry<Slot, Call>> calls = CALLS.entrySet().iterator();
        while (calls.hasNext()) {
            var entry = calls.next();
            ServerPlayer owner = server.getPlayerList().getPlayer(entry.getKey().owner());
            Call call = entry.getValue();
            // Expiry and a missing owner both end the call. Allies are discarded only when the
            // owner is online; they are looked up in the level they were fielded in.
            if (owner == null || --call.ticksLeft <= 0) {
                if (owner != null)
                    discard(call.level, call);
                calls.remove();
                continue;
            }
            // Retargets once a second, every 20 ticks of the remaining time.
            if (call.ticksLeft % 20 == 0)
                patrol(owner, call);
        }
    }

    /**
     * Allies not found alive in the level they were fielded in are dropped from the list for good.
     * Later dismissals no longer reach them.
     */
    private static void patrol(ServerPlayer owner, Call call) {
        ServerLevel level = call.level;
        Iterator<UUID> allies = call.allies.iterator();
        while (allies.hasNext()) {
            Entity ally = level.getEntity(allies.next());
            if (ally == null || !ally.isAlive()) {
                allies.remove();
                continue;
            }
            aim(level, owner, ally);
        }
    }

    /** Points a mob ally at the nearest enemy unless it already has a living, non-friendly target. */
    private static void aim(ServerLevel level, ServerPlayer owner, Entity ally) {
        if (!(ally instanceof Mob mob))
            return;
        // Keep a viable target already won, so patrols do not twitch between two mobs.
        LivingEntity current = mob.getTarget();
        if (current != null && current.isAlive() && !friendly(ally, current))
            return;
        LivingEntity enemy = nearestEnemy(level, owner, ally);
        if (enemy != null)
            mob.setTarget(enemy);
    }

    private static LivingEntity nearestEnemy(ServerLevel level, ServerPlayer owner, Entity ally) {
        LivingEntity best = null;
        double bestDistance = Double.MAX_VALUE;
        // The box reaches ±24 blocks around the ally. Squared distance ranks candidates the same
        // as true distance.
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class,
                new AABB(ally.blockPosition()).inflate(SEARCH_RADIUS))) {
            // Players are never chosen, whoever they are.
            if (candidate == ally || candidate instanceof Player || friendly(ally, candidate))
                continue;
            // Monsters always, and whoever was last hurt by the owner.
            if (!(candidate instanceof Enemy) && candidate.getLastHurtByMob() != owner)
                continue;
            double distance = ally.distanceToSqr(candidate);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = candidate;
            }
        }
        return best;
    }

    /** Cheap early-out first: the NBT reads only happen while at least one call is alive on the server. */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (CALLS.isEmpty())
            return;
        LivingEntity target = event.getNewTarget();
        if (target == null)
            return;
        // Never accept an ally of the same owner, or the owner themselves, as a target.
        if (friendly(event.getEntity(), target))
            event.setCanceled(true);
    }

    /** A call's troops cannot hurt their own side. */
    @SubscribeEvent
    public static void onAttack(LivingAttackEvent event) {
        if (CALLS.isEmpty())
            return;
        // The source's entity is the one responsible, so a projectile fired by an ally is blocked
        // as well as its melee.
        Entity attacker = event.getSource().getEntity();
        if (attacker != null && friendly(attacker, event.getEntity()))
            event.setCanceled(true);
    }

    /**
     * Two entities are friendly when both carry the same owner, or when one carries the other's
     * UUID. Two unmarked entities are never friendly.
     */
    private static boolean friendly(Entity left, Entity right) {
        UUID a = owner(left);
        UUID b = owner(right);
        if (a != null && a.equals(b))
            return true; // both belong to the same owner
        if (a != null && a.equals(right.getUUID()))
            return true; // right is their owner
        return b != null && b.equals(left.getUUID()); // left is the owner, right is their ally
    }

    private static UUID owner(Entity entity) {
        // Null for any entity without the mark.
        return entity.getPersistentData().hasUUID(NBT_ALLY) ? entity.getPersistentData().getUUID(NBT_ALLY) : null;
    }

    private static void dismiss(Slot slot) {
        // The call leaves the map whether or not any of its allies can still be found.
        Call call = CALLS.remove(slot);
        if (call != null)
            discard(call.level, call);
    }

    private static void discard(ServerLevel level, Call call) {
        for (UUID id : call.allies) {
            Entity ally = level.getEntity(id);
            // Only allies loaded in this level and still alive are taken; they are removed
            // outright, not killed.
            if (ally != null && ally.isAlive())
                ally.discard();
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel))
            return;
        // Nobody left to lead them: dismiss live troops and cancel those on their way.
        for (Troop troop : Troop.values()) {
            var slot = new Slot(player.getUUID(), troop);
            dismiss(slot);
            // Cooldowns are kept, so logging out and back in does not reset them.
            COMING.remove(slot);
        }
    }

    /** Drops every call, pending arrival and cooldown. Cooldowns are absolute game times and would be meaningless
     *  against another world. */
    public static void clearAll() {
        // Only the records are dropped; allies already in the world are left where they stand.
        CALLS.clear();
        COMING.clear();
        READY_AT.clear();
        NEXT_ORDER.clear();
    }
}
