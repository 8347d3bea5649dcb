package net.mcreator.lostcentury.feature.shichibukai;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** A Buster Call: after a warning lead, shells rain down at random spots around where it was ordered, each going off
 *  once on the surface and once below it. */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class BusterCall {

    /** Radius of the bombardment around the issuing player. */
    public static final int RADIUS = 50;
    /**
     * The warning lead is 400 ticks, which is 20 seconds, shown as "0:20".
     */
    private static final int WARNING = 400;
    /**
     * Firing time after the lead; a barrage's counter starts at WARNING + DURATION = 1300.
     */
    private static final int DURATION = 900;
    /**
     * One volley every 10 ticks of firing time. Remaining ticks 900, 890, ..., 0 give 91 volleys,
     * at most 364 shells.
     */
    private static final int INTERVAL = 10;
    private static final int VOLLEY = 4;
    /**
     * Ticks from landing to detonation, counted down from the tick the shell is placed.
     */
    private static final int FUSE = 20;
    /**
     * Power of each of a shell's two blasts.
     */
    private static final float POWER = 6.0F;
    /**
     * Applies only to the surface blast; the blast below never starts fires.
     */
    private static final boolean FIRE = true;
    /** Depth below the surface of each shell's second blast. */
    private static final int UNDER = 5;
    /** Per-player cooldown: one in-game day. */
    private static final int COOLDOWN = 24000;

    /**
     * The game time at which each player may order again.
     */
    private static final Map<UUID, Long> READY_AT = new HashMap<>();
    /**
     * Running barrages in all levels, advanced together on each server tick.
     */
    private static final List<Barrage> BARRAGES = new ArrayList<>();

    private BusterCall() {
    }

    /** Issues the order at the player's position. Returns the message for the caller. */
    public static Component order(ServerPlayer owner) {
        ServerLevel level = owner.serverLevel();
        long now = level.getGameTime();
        long readyAt = READY_AT.getOrDefault(owner.getUUID(), 0L);
        if (now < readyAt)
            return Component.translatable("lostcentury.buster.cooldown", clock(readyAt - now)).withStyle(ChatFormatting.RED);
        BlockPos center = owner.blockPosition();
        // No second barrage centred within the radius of one already running.
        for (Barrage barrage : BARRAGES) {
            // closerThan uses strict 3D distance, so a centre exactly 50 blocks away is allowed.
            // Barrages in other levels never block.
            if (barrage.level == level && barrage.center.closerThan(center, RADIUS))
                return Component.translatable("lostcentury.buster.busy").withStyle(ChatFormatting.RED);
        }

        BARRAGES.add(new Barrage(level, center));
        // The cooldown runs from the order, not from the end of the barrage: 24000 ticks, shown as
        // "20:00".
        READY_AT.put(owner.getUUID(), now + COOLDOWN);
        level.playSound(null, center, SoundEvents.f_12355_.value(), SoundSource.HOSTILE, 4.0F, 0.5F);
        // Every player on the server is told, along with the target's x and z.
        owner.server.getPlayerList().broadcastSystemMessage(
                Component.translatable("lostcentury.buster.warning", center.getX(), center.getZ(), clock(WARNING))
                        .withStyle(ChatFormatting.DARK_RED), false);
        return Component.translatable("lostcentury.buster.ordered", clock(WARNING))
                .withStyle(ChatFormatting.GOLD);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || BARRAGES.isEmpty())
            return;
        Iterator<Barrage> barrages = BARRAGES.iterator();
        while (barrages.hasNext()) {
            if (barrages.next().tick())
                barrages.remove();
        }
    }

    /** One bombardment: a warning lead, then volleys of shells that each go off after a fuse. */
    private static final class Barrage {
        private final ServerLevel level;
        private final BlockPos center;
        private final List<Shell> shells = new ArrayList<>();
        private int ticksLeft = WARNING + DURATION;
        /**
         * Set once the open-fire message has gone out, so it is sent only once.
         */
        private boolean opened;

        Barrage(ServerLevel level, BlockPos center) {
            this.level = level;
            this.center = center;
        }

        /** Advances the barrage one tick; true once it has spent every shell and the last has fallen. */
        boolean tick() {
            if (ticksLeft > 0) {
                ticksLeft--;
                if (ticksLeft <= DURATION) {
                    // The warning lead is over: announce the firing once, then fire a volley every interval.
                    if (!opened) {
                        opened = true;
                        level.getServer().getPlayerList().broadcastSystemMessage(
                                Component.translatable("lostcentury.buster.open_fire")
                                        .withStyle(ChatFormatting.DARK_RED), false);
                    }
                    if (ticksLeft % INTERVAL == 0) {
                        for (int shot = 0; shot < VOLLEY; shot++)
                            fire();
                    }
                }
            }

            Iterator<Shell> flying = shells.iterator();
            while (flying.hasNext()) {
                Shell shell = flying.next();
                if (--shell.fuse > 0)
                    continue;
                // Both blasts go off in the middle of the block column.
                double x = shell.at.getX() + 0.5;
                double z = shell.at.getZ() + 0.5;
                // Surface blast, with fire.
                level.explode(null, null, null, x, shell.at.getY() + 0.5, z, POWER, FIRE, Level.ExplosionInteraction.TNT);
                // Second blast below the surface.
                level.explode(null, null, null, x, shell.at.getY() - UNDER, z, POWER, false, Level.ExplosionInteraction.TNT);
                flying.remove();
            }
            // A barrage is done only once firing has ended and every shell has gone off, so the
            // last volley still detonates.
            return ticksLeft <= 0 && shells.isEmpty();
        }

        /** Drops one shell on a uniformly random ground spot inside the radius (sqrt keeps the scatter even from the centre out). */
        private void fire() {
            double angle = level.random.nextDouble() * Math.PI * 2.0;
            // For example, a draw of 0.25 lands 25 blocks out, not 12.5.
            double distance = Math.sqrt(level.random.nextDouble()) * RADIUS;
            double x = center.getX() + Math.cos(angle) * distance;
            double z = center.getZ() + Math.sin(angle) * distance;
            // Height does not matter here; the heightmap lookup uses only x and z.
            BlockPos aim = BlockPos.containing(x, center.getY(), z);
            if (!level.hasChunkAt(aim))
                return; // the chunk is not loaded - the shell is skipped
            // Leaves are ignored, so shells strike the ground beneath tree canopies.
            BlockPos at = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, aim);
            shells.add(new Shell(at));
            level.playSound(null, at, SoundEvents.f_11932_, SoundSource.HOSTILE, 3.0F, 0.6F);
            // A column of particles above the impact point marks the incoming shell.
            level.sendParticles(ParticleTypes.f_123762_, at.getX() + 0.5, at.getY() + 6.0, at.getZ() + 0.5,
                    24, 0.4D, 5.0D, 0.4D, 0.0D);
        }
    }

    private static final class Shell {
        private final BlockPos at;
        private int fuse = FUSE;

        Shell(BlockPos at) {
            this.at = at;
        }
    }

    private static String clock(long ticks) {
        long seconds = Math.max(0L, ticks) / 20L;
        return String.format("%d:%02d", seconds / 60L, seconds % 60L);
    }

    /** Drops every barrage in flight and every cooldown when the server stops, so none of it carries into another world. */
    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Each Barrage keeps its ServerLevel, so a queued one would otherwise outlive the stopped
        // server.
        BARRAGES.clear();
        READY_AT.clear();
    }
}
