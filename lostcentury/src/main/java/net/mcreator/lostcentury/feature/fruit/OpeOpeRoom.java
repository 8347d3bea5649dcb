package net.mcreator.lostcentury.feature.fruit;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Vector3f;

/**
 * Ope Ope no Mi — the Room.
 *
 * <p>Toggling opens a sphere of particles centred on the player, whose radius grows
 * with the player's maximum energy. Opening it while sneaking makes an awakened
 * room with its own colour. Rooms are kept per player UUID and close when the
 * player changes dimension or logs out.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class OpeOpeRoom {

    /** Minimum radius, before any energy bonus. */
    private static final double MIN_RADIUS = 10.0;
    /** Largest radius, however much energy the user has. */
    private static final double MAX_RADIUS = 26.0;
    /** Maximum energy needed for each extra block of radius. */
    private static final double ENERGY_PER_BLOCK = 120.0;
    /**
     * Redraw interval in ticks: 8 gives about 2.5 redraws per second.
     */
    private static final int DRAW_EVERY = 8;                 // ticks
    /**
     * Distance along each ring between neighbouring dust particles.
     */
    private static final double POINT_SPACING = 1.6;         // blocks between particles
    private static final int SPARKLE_POINTS = 20;

    private static final Vector3f ROOM_COLOR = new Vector3f(0.35F, 0.8F, 1.0F);
    /** Colour of an awakened room. */
    private static final Vector3f K_ROOM_COLOR = new Vector3f(0.45F, 1.0F, 0.55F);
    private static final float DUST_SCALE = 1.4F;

    private OpeOpeRoom() {}

    /**
     * A snapshot taken at opening: the centre and radius stay fixed and do not follow the player.
     */
    public record Room(Vec3 center, double radius, ResourceKey<Level> dimension,
                       boolean awakened) {

        public boolean contains(Entity entity) {
            // An entity in another dimension is never inside, whatever its coordinates.
            if (entity.level().dimension() != dimension) return false;
            // Squared distances avoid a square root; the boundary itself counts as inside.
            return entity.position().distanceToSqr(center) <= radius * radius;
        }
    }

    /** player UUID → active room. */
    private static final Map<UUID, Room> ROOMS =
            new ConcurrentHashMap<>();

    public static Optional<Room> of(Player player) {
        return Optional.ofNullable(ROOMS.get(player.getUUID()));
    }

    public static boolean isOpen(Player player) {
        return ROOMS.containsKey(player.getUUID());
    }

    /** Closes the player's room if one is open, otherwise opens a new one around them. */
    public static void toggle(ServerPlayer player) {
        // The removal doubles as the open check, so a second toggle closes the room.
        if (ROOMS.remove(player.getUUID()) != null) {
            player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_DEACTIVATE,
                    SoundSource.PLAYERS, 0.6F, 1.6F);
            return;
        }
        // Sneaking at the moment of opening decides whether the room is awakened; this is fixed
        // for the room's lifetime.
        boolean awakened = player.isShiftKeyDown();
        // Centred at the player's mid-height rather than at their feet.
        Room room = new Room(player.position().add(0, player.getBbHeight() / 2.0F, 0),
                radiusFor(player), player.level().dimension(), awakened);
        ROOMS.put(player.getUUID(), room);
        player.level().playSound(null, player.blockPosition(), SoundEvents.BEACON_ACTIVATE,
                SoundSource.PLAYERS, 0.8F, awakened ? 1.0F : 1.4F);
        player.displayClientMessage(Component.translatable(
                awakened ? "lostcentury.message.k_room" : "lostcentury.message.room")
                .withStyle(awakened ? ChatFormatting.GREEN : ChatFormatting.AQUA), true);
        // Drawn at once instead of waiting for the next DRAW_EVERY tick.
        shell(player, room);
    }

    private static double radiusFor(Player player) {
        Optional<MinepieceModVariables.PlayerVariables> vars =
                MinePieceBridge.vars(player);
        // Without MinePiece variables the energy is 0, giving MIN_RADIUS.
        double energy = vars.map(v -> v.PlayerEnergyMAX).orElse(0.0);
        // 960 max energy gives 10 + 8 = 18 blocks; 1920 or more reaches the cap of 26.
        return Math.min(MAX_RADIUS, MIN_RADIUS + energy / ENERGY_PER_BLOCK);
    }

    /** The living thing a room will claim: the aimed body if it is inside the room,
     *  otherwise the closest one the sphere encloses. */
    public static Optional<LivingEntity> target(ServerPlayer player, Room room) {
        // The look ray is as long as the radius and starts at the eye.
        Optional<LivingEntity> aimed = looked(player, room.radius());
        // An aimed entity outside the sphere falls through to the nearest enclosed one.
        if (aimed.isPresent() && room.contains(aimed.get())) return aimed;
        // A cube around the sphere; contains() trims the corners.
        AABB box = new AABB(room.center(), room.center()).inflate(room.radius());
        return player.level()
                .getEntitiesOfClass(LivingEntity.class, box,
                        e -> e.isAlive() && e != player && room.contains(e))
                .stream().min((a, b) -> Double.compare(a.distanceToSqr(player), b.distanceToSqr(player)));
    }

    private static Optional<LivingEntity> looked(ServerPlayer player, double reach) {
        Vec3 eye = player.getEyePosition();
        Vec3 end = eye.add(player.getLookAngle().scale(reach));
        // The broad-phase box sweeps along the look direction, widened by 1 block.
        AABB box = player.getBoundingBox().expandTowards(player.getLookAngle().scale(reach)).inflate(1.0);
        EntityHitResult hit = ProjectileUtil
                .getEntityHitResult(player, eye, end, box, entity -> entity instanceof LivingEntity
                        && entity != player && entity.isAlive(), reach * reach);
        return hit == null ? Optional.empty() : Optional.of((LivingEntity) hit.getEntity());
    }

    /** Everyone currently enclosed — for effects that grip the room itself. */
    public static List<LivingEntity> everyoneIn(ServerPlayer player, Room room) {
        AABB box = new AABB(room.center(), room.center()).inflate(room.radius());
        return player.level().getEntitiesOfClass(LivingEntity.class, box,
                e -> e.isAlive() && e != player && room.contains(e));
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        Room room = ROOMS.get(player.getUUID());
        if (room == null) return;
        // The room closes when the player changes dimension.
        if (player.level().dimension() != room.dimension()) {
            ROOMS.remove(player.getUUID());
            return;
        }
        // Only every DRAW_EVERY-th tick of the player's tickCount is drawn.
        if (player.tickCount % DRAW_EVERY != 0) return;
        shell(player, room);
    }

    /** Draws the sphere as three great circles at POINT_SPACING intervals plus random sparkles on its surface. */
    private static void shell(ServerPlayer player, Room room) {
        if (!(player.level() instanceof ServerLevel level)) return;
        DustParticleOptions dust = new DustParticleOptions(
                room.awakened() ? K_ROOM_COLOR : ROOM_COLOR, DUST_SCALE);
        // Three perpendicular rings so it reads as "hollow."
        int steps = (int) Math.max(24.0, (2 * Math.PI * room.radius()) / POINT_SPACING);
        // The step count is never below 24: radius 10 gives 2π·10/1.6 ≈ 39 steps and radius 26
        // about 102. Each step emits three particles.
        for (int i = 0; i < steps; i++) {
            double a = 2.0 * Math.PI * i / steps;
            double y = Math.cos(a) * room.radius();
            double r = Math.sin(a) * room.radius();
            // These three calls trace the horizontal XZ circle, the vertical XY circle and the
            // vertical YZ circle, all great circles through the centre.
            ring(level, dust, room.center(), y, 0.0, r);
            ring(level, dust, room.center(), y, r, 0.0);
            ring(level, dust, room.center(), 0.0, y, r);
        }
        // Random points spread over the sphere's surface.
        RandomSource random = level.random;
        for (int i = 0; i < SPARKLE_POINTS; i++) {
            // A uniform height in [-1, 1] with a uniform angle spreads points evenly over the
            // sphere's surface. band is the radius of the slice at that height.
            double height = random.nextDouble() * 2.0 - 1.0;
            double band = Math.sqrt(1.0 - height * height);
            double theta = random.nextDouble() * Math.PI * 2.0;
            level.sendParticles(ParticleTypes.END_ROD,
                    room.center().x + Math.cos(theta) * band * room.radius(),
                    room.center().y + height * room.radius(),
                    room.center().z + Math.sin(theta) * band * room.radius(),
                    1, 0, 0, 0, 0);
        }
    }

    private static void ring(ServerLevel level, ParticleOptions dust,
                             Vec3 center, double x, double y, double z) {
        // A count of 1 with zero spread places each particle exactly on its point.
        level.sendParticles(dust, center.x + x, center.y + y, center.z + z, 1, 0, 0, 0, 0);
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Rooms are not kept across logout.
        ROOMS.remove(event.getEntity().getUUID());
    }
}
