package net.mcreator.lostcentury.feature.haki;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * The client render + HUD side of a Haoshoku Clash, the scene that
 * {@link HaoshokuClashScene} describes.
 *
 * <p>Two lines of force driven from the combatants toward the meeting point,
 * a shockwave where they meet, a crimson ring and cracks across the ground and
 * a rift tearing open above the impact, all scaling with the higher level.
 *
 * <p>The HUD above it shows the combatants, the balance bar, a crimson
 * vignette, the impact flash and the verdict; the camera shakes at the impact.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class HaoshokuClashCinematic {

    /** End of the build-up, as a fraction of the scene. */
    private static final float BUILD = 0.20F;
    /** The moment the two forces finish meeting, and everything ejects. */
    private static final float IMPACT = 0.30F;
    /** Beyond this the scene fades out over whatever is left. */
    private static final float HOLD = 0.75F;
    /** Distance from the clash beyond which the HUD is not drawn and the shake dies out. */
    private static final double HUD_RANGE = 40.0D;

    /** The will's red, a brighter tone for the stronger side, and the near-black core. */
    private static final HaoshokuColors.Glow WILL =
            new HaoshokuColors.Glow(215, 30, 30);
    private static final HaoshokuColors.Glow STRONG =
            new HaoshokuColors.Glow(255, 150, 120);
    private static final HaoshokuColors.Glow BLACK =
            new HaoshokuColors.Glow(10, 0, 0);

    /** Beam tessellation — enough that the jagged silhouette holds close up. */
    private static final int BEAM_SEGMENTS = 14;
    private static final int CRACKS = 10;
    /** Jag is re-seeded this often (ticks) so the lines crackle, not vibrate. */
    private static final int RESHAPE = 2;

    private static boolean active;
    private static long startedAt;
    private static int duration = 70;
    private static int idA;
    private static int idB;
    private static String nameA = "";
    private static String nameB = "";
    private static int levelA;
    private static int levelB;
    private static HaoshokuClashScene.Outcome outcome = HaoshokuClashScene.Outcome.EVEN;
    /** Where the two wills meet — the beams drive into it, the ring scores around it. */
    private static Vec3 middle = Vec3.f_82478_;

    /** Whether the clash is a duel driven by the live meter rather than a fixed outcome. */
    private static boolean duel;
    /** Where the duel is standing, -1 (down A's throat) to +1 (down B's). */
    private static float meter;

    private HaoshokuClashCinematic() {}

    /** Point the live scene where the duel has moved. */
    public static void meter(float value) {
        // Values outside -1..1 are clamped, so the balance seam and the beams never leave their
        // range.
        meter = Mth.m_14036_(value, -1.0F, 1.0F);
    }

    /** The duel over — how it should wind down. */
    public static void decide(HaoshokuClashScene.Outcome result) {
        // Beams ignore this in a duel, but the verdict always reads it.
        outcome = result;
    }

    /** Whether gameplay should stand itself down while the wills are held. */
    public static boolean holding() {
        // Only the two combatants are held, and only until HOLD; the fade-out is never held.
        return active
                && (mine(idA) || mine(idB))
                && progress(0.0F) < HOLD;
    }

    /** Whether that hold is a duel. */
    public static boolean duelling() {
        return holding() && duel;
    }

    /** Where the wills are locked. */
    public static Vec3 middle() {
        return middle;
    }

    /**
     * Play out a clash. {@code middle} is where the two wills are held open.
     */
    public static void begin(int idA, int idB, String nameA, String nameB, int levelA, int levelB, HaoshokuClashScene.Outcome outcome, Vec3 middle, int duration,
            boolean duel) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        // With no level there is no clock to time against, so the call is dropped and any scene
        // already playing carries on.
        if (level == null) {
            return;
        }
        HaoshokuClashCinematic.duel = duel;
        // Each scene starts centred, whatever the previous duel left behind.
        HaoshokuClashCinematic.meter = 0.0F;
        HaoshokuClashCinematic.idA = idA;
        HaoshokuClashCinematic.idB = idB;
        HaoshokuClashCinematic.nameA = nameA;
        HaoshokuClashCinematic.nameB = nameB;
        HaoshokuClashCinematic.levelA = levelA;
        HaoshokuClashCinematic.levelB = levelB;
        HaoshokuClashCinematic.outcome = outcome;
        HaoshokuClashCinematic.middle = middle;
        // Floored at 1 so progress never divides by zero; a zero or negative duration plays as a
        // one-tick scene.
        HaoshokuClashCinematic.duration = Math.max(1, duration);
        startedAt = level.m_46467_();
        // Starting a scene replaces any scene already playing; only one is kept.
        active = true;
    }

    /** Switching levels discards a half-played scene. */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        active = false;
    }

    /**
     * Scene progress in 0..1, from the level's game time plus the partial tick.
     */
    private static float progress(float partialTick) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            // With no level the scene reads as finished, so holding() is false and rendering stops
            // it.
            return 1.0F;
        }
        return Mth.m_14036_((level.m_46467_() - startedAt + partialTick) / (float) duration, 0.0F, 1.0F);
    }

    /** Where {@code t} sits within a slice of the scene, clamped to its span. */
    private static float span(float t, float from, float to) {
        // from and to must differ, or this divides by zero. Callers rely on BUILD < IMPACT < HOLD
        // < 1.
        return Mth.m_14036_((t - from) / (to - from), 0.0F, 1.0F);
    }

    /** Fast out of nothing, settling. */
    private static float easeOut(float t) {
        float u = 1.0F - t;
        return 1.0F - u * u * u;
    }

    /** Coiled in late, then all at once. */
    private static float easeIn(float t) {
        return t * t * t;
    }

    /** 1 while the scene holds, falling to 0 by its end. */
    private static float fade(float t) {
        return 1.0F - span(t, HOLD, 1.0F);
    }

    /** The higher of the two levels; the effects scale with it. */
    private static int level() {
        return Math.max(levelA, levelB);
    }

    // render

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (!active || event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) {
            return;
        }
        float partial = event.getPartialTick();
        float t = progress(partial);
        // Only the world render stops a finished scene. The HUD simply draws nothing past the end,
        // and leaves active as it is.
        if (t >= 1.0F) {
            active = false;
            return;
        }

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();

        pose.m_85836_();
        // All geometry below is relative to the meeting point, so the pose is moved there from the
        // camera.
        pose.m_85837_(middle.f_82479_ - camera.f_82479_,
                middle.f_82480_ - camera.f_82480_,
                middle.f_82481_ - camera.f_82481_);
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Vec3 toCamera = camera.m_82546_(middle);
        float age = mc.f_91073_.m_46467_() - startedAt + partial;

        VertexConsumer out = buffers.m_6299_(RenderType.m_110502_());
        // The core consumer exists only for this draw. It is cleared below so that ribbon, called
        // from anywhere else, draws the halo alone. It is built on the tesselator's builder: asked
        // of the same buffer source, it would end the halo's batch and take the halo in.
        MultiBufferSource.BufferSource coreBuffers = MultiBufferSource.m_109898_(Tesselator.m_85913_().m_85915_());
        core = coreBuffers.m_6299_(RenderType.m_269166_());
        beams(matrix, out, toCamera, t, age);
        burst(matrix, out, toCamera, t, age);
        ring(matrix, out, toCamera, t, age);
        cracks(matrix, out, toCamera, t, age);
        tear(matrix, out, toCamera, t, age);
        pose.m_85849_();

        // Both render types are ended here so the clash is flushed at this stage, halo first and
        // dark core over it.
        buffers.m_109912_(RenderType.m_110502_());
        coreBuffers.m_109912_(RenderType.m_269166_());
        core = null;
    }

    /**
     * The consumer {@link #ribbon} fills the dark core through, beside the
     * main consumer it fills the halo with. {@code null} outside
     * {@link #onRenderLevel}, where the core pass is skipped.
     */
    private static VertexConsumer core;

    /**
     * One jagged tube drawn through the shared discharge ribbon, with a
     * narrower dark core over it while a core consumer is set.
     */
    private static void ribbon(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, Vec3[] points, float width, HaoshokuColors.Glow color, int alpha, float age) {
        HaoshokuDischargeRenderer.drawRibbon(matrix, out, toCamera, points, width, color, alpha, age);
        if (core != null) {
            HaoshokuDischargeRenderer.drawRibbon(matrix, core, toCamera, points, width * 0.34F, BLACK, Math.min(255, alpha + 40), age);
        }
    }

    /**
     * The two lines of force, driven from each combatant toward the meeting point.
     *
     * <p>They reach it by {@link #BUILD}; after {@link #IMPACT} the point where
     * they meet sways and leans toward the loser's side, or follows the meter
     * in a duel.
     */
    private static void beams(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, float t, float age) {
        float extend = easeOut(span(t, 0.0F, BUILD));
        float alpha = fade(t);
        float taut = span(t, IMPACT, HOLD);
        double bias;
        if (duel) {
            // The meter's sign is flipped so +1 (down B's throat) leans the same way as A_WON, and
            // -1 as B_WON.
            bias = -meter * 0.35D;
        } else {
            switch (outcome) {
                case A_WON -> bias = -0.35D;
                case B_WON -> bias = 0.35D;
                default -> bias = 0.0D;
            }
        }
        // The sway swings up to 0.12 blocks either way, two radians per 3.6 ticks. It and the bias
        // are both held at zero until IMPACT by taut.
        double stretch = (Math.sin(age * 0.55D) * 0.12D + bias) * taut;

        // On equal levels both beams are drawn in the stronger colour.
        beam(matrix, out, toCamera, side(idA, -1), extend, stretch, levelA >= levelB, alpha * dim(idA), age, 1L);
        // B takes the negated stretch because its direction vector points the other way. Both tips
        // therefore shift together toward the same side.
        beam(matrix, out, toCamera, side(idB, 1), extend, -stretch, levelB >= levelA, alpha * dim(idB), age, 2L);
    }

    /**
     * Fades the beam of the local player while in first person, so the line
     * driven out of their own chest does not cover the screen.
     */
    private static float dim(int id) {
        Minecraft mc = Minecraft.m_91087_();
        // Only the local player's own beam dims, to 18%, and only in first-person view.
        return mc.f_91074_ != null && mc.f_91074_.m_19879_() == id && mc.f_91066_.m_92176_().m_90612_() ? FIRST_PERSON : 1.0F;
    }

    private static final float FIRST_PERSON = 0.18F;

    private static void beam(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, Vec3 from, float extend, double stretch, boolean winning, float alpha, float age,
            long salt) {
        // Aim at the middle, shifted along the from->middle line by the stretch.
        Vec3 to = from.m_82541_().m_82490_(stretch);
        Vec3 far = from.m_165921_(to, extend);
        // age is in ticks, so the epoch advances every RESHAPE ticks.
        int epoch = (int) (age / RESHAPE);
        // Seed from the scene start, the beam's salt and the two-tick epoch. Each beam keeps its
        // shape for RESHAPE ticks and differs from the other and from other scenes.
        RandomSource rng = RandomSource.m_216335_(startedAt * 31L + salt * 7919L + epoch);
        Vec3[] path = jag(rng, from, far, BEAM_SEGMENTS, 0.55D + level() * 0.05D);

        // Level 4 gives a width of 0.65 and jag of 0.75.
        float width = 0.45F + level() * 0.05F;
        ribbon(matrix, out, toCamera, path, width, winning ? STRONG : WILL, (int) (235.0F * alpha), age);
    }

    /** Where the gap is crossed from — the combatant at chest height, relative to the middle. */
    private static Vec3 side(int id, int otherwise) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        Entity entity = level == null ? null : level.m_6815_(id);
        if (entity instanceof LivingEntity living) {
            // Chest height is 60% of the entity's height, and the result is relative to the
            // middle, as the pose is.
            return living.m_20182_().m_82520_(0.0D, living.m_20206_() * 0.6D, 0.0D).m_82546_(middle);
        }
        // Not loaded: fall back to a point beside the meeting place.
        return new Vec3(otherwise * 3.0D, 0.0D, 0.0D);
    }

    /**
     * The shockwave where they collide — radial spikes, weighted out and back.
     *
     * <p>In a duel the burst holds until the scene fades and keeps reshaping.
     */
    private static void burst(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, float t, float age) {
        // Outside a duel the burst dies 0.18 of the scene after IMPACT.
        float hit = duel
                ? span(t, BUILD, IMPACT) * fade(t)
                : span(t, BUILD, IMPACT) * (1.0F - span(t, IMPACT, IMPACT + 0.18F));
        if (hit <= 0.01F) {
            return;
        }
        // Outside a duel the seed is fixed for the scene, so the spikes only grow and shrink. In a
        // duel it changes every RESHAPE ticks.
        RandomSource rng = RandomSource.m_216335_(duel ? startedAt * 131L + (long) (age / RESHAPE) : startedAt * 131L);
        // Level 5 throws 20 spikes; at level 0 and full hit each reaches 1.5 to 4 blocks.
        int count = 10 + level() * 2;
        for (int i = 0; i < count; i++) {
            double yaw = rng.m_188500_() * Math.PI * 2.0D;
            double pitch = (rng.m_188500_() - 0.5D) * Math.PI;
            double reach = (1.5D + rng.m_188500_() * 2.5D) * hit * (1.0D + level() * 0.15D);
            Vec3 tip = new Vec3(Math.cos(yaw) * Math.cos(pitch), Math.sin(pitch), Math.sin(yaw) * Math.cos(pitch)).m_82490_(reach);
            ribbon(matrix, out, toCamera, jag(rng, Vec3.f_82478_, tip, 5, 0.35D), 0.30F * hit, STRONG, (int) (255.0F * hit), age);
        }
    }

    /**
     * The crimson ring expanding out across the ground — flat against it, and
     * jittered so it is a boiling edge, not a perfect circle.
     */
    private static void ring(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, float t, float age) {
        float expand = easeOut(span(t, BUILD, HOLD));
        if (expand <= 0.0F) {
            return;
        }
        // At full expansion level 5 gives a 9.5-block radius, 57 segments. There are never fewer
        // than 24, so small rings stay round.
        double radius = expand * (5.0D + level() * 0.9D);
        // Never fully opaque — it should look like it is letting light through, not like paint.
        float alpha = fade(t) * (1.0F - expand * 0.45F);
        int segments = Math.max(24, (int) (radius * 6.0D));
        Vec3[] loop = new Vec3[segments + 1];
        RandomSource rng = RandomSource.m_216335_(startedAt * 977L + (int) (age / RESHAPE));
        double ground = groundOffset();
        for (int i = 0; i <= segments; i++) {
            double theta = (Math.PI * 2.0D) * i / segments;
            double jitter = radius + (rng.m_188500_() - 0.5D) * 0.35D;
            loop[i] = new Vec3(Math.cos(theta) * jitter, ground, Math.sin(theta) * jitter);
        }
        ribbon(matrix, out, toCamera, loop, 0.35F, WILL, (int) (200.0F * alpha), age);
    }

    /** Fissures running out across the ground from under the impact. */
    private static void cracks(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, float t, float age) {
        float grow = easeOut(span(t, IMPACT, HOLD));
        if (grow <= 0.0F) {
            return;
        }
        float alpha = fade(t);
        double ground = groundOffset();
        // No epoch in this seed, so the cracks keep one shape for the whole scene. Each crack also
        // draws from the same stream, so reordering the draws reshapes every crack after it.
        RandomSource rng = RandomSource.m_216335_(startedAt * 613L);
        for (int i = 0; i < CRACKS; i++) {
            double theta = (Math.PI * 2.0D) * i / CRACKS + rng.m_188500_() * 0.5D;
            // Each crack runs 4 to 10 blocks plus the level, scaled by growth.
            double length = (4.0D + rng.m_188500_() * 6.0D + level()) * grow;
            Vec3 centre = new Vec3(0.0D, ground, 0.0D);
            Vec3 tip = new Vec3(Math.cos(theta) * length, ground, Math.sin(theta) * length);
            ribbon(matrix, out, toCamera, jag(rng, centre, tip, 8, 0.9D), 0.22F, WILL, (int) (180.0F * alpha), age);
        }
    }

    /**
     * The rift tearing open above the impact — a vertical column of force with
     * smaller bolts thrown off its flanks; its height scales with the level.
     */
    private static void tear(Matrix4f matrix, VertexConsumer out, Vec3 toCamera, float t, float age) {
        float rise = easeOut(span(t, IMPACT, HOLD));
        if (rise <= 0.0F) {
            return;
        }
        // Level 5 at full rise is 37 blocks tall. The column starts a block above the middle, and
        // the flank bolts leave it at 45% of that height.
        double height = rise * (22.0D + level() * 3.0D);
        float alpha = fade(t);
        int epoch = (int) (age / RESHAPE);
        RandomSource rng = RandomSource.m_216335_(startedAt * 7717L + epoch);

        Vec3 base = new Vec3(0.0D, 1.0D, 0.0D);
        Vec3 top = new Vec3(0.0D, height, 0.0D);
        ribbon(matrix, out, toCamera, jag(rng, base, top, 16, 1.6D), 0.50F + level() * 0.05F, WILL, (int) (215.0F * alpha), age);
        for (int i = 0; i < 2; i++) {
            double side = rng.m_188500_() * Math.PI * 2.0D;
            double reach = height * 0.35D;
            Vec3 from = new Vec3(0.0D, height * 0.45D, 0.0D);
            Vec3 to = from.m_82520_(Math.cos(side) * reach, reach * 0.6D, Math.sin(side) * reach);
            ribbon(matrix, out, toCamera, jag(rng, from, to, 8, 1.1D), 0.24F, WILL, (int) (170.0F * alpha), age);
        }
    }

    /** Just above the feet of the first combatant, relative to the middle; one block below it otherwise. */
    private static double groundOffset() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level != null && level.m_6815_(idA) instanceof LivingEntity living) {
            // Relative to the middle, 0.1 above the first combatant's feet. With A unloaded it
            // falls back to a block below the middle.
            return living.m_20186_() - middle.f_82480_ + 0.1D;
        }
        return -1.0D;
    }

    /**
     * Randomly displaced jag between two points. The end points are pinned so
     * lines genuinely connect; only the interior wanders, and it wanders most in
     * the middle (a sine envelope) so the ends still join cleanly to anything
     * else drawn at them.
     */
    private static Vec3[] jag(RandomSource rng, Vec3 from, Vec3 to, int segments, double displacement) {
        // segments + 1 points, so segments must be at least 1 or u divides by zero.
        Vec3[] out = new Vec3[segments + 1];
        for (int i = 0; i <= segments; i++) {
            double u = i / (double) segments;
            // The sine envelope is zero at u = 0 and u = 1, so the first and last points are
            // exactly from and to. Three random draws are still taken for them, which keeps the
            // stream's position fixed per point.
            double envelope = displacement * Math.sin(Math.PI * u);
            out[i] = from.m_165921_(to, u).m_82520_(
                    (rng.m_188500_() - 0.5D) * envelope,
                    (rng.m_188500_() - 0.5D) * envelope,
                    (rng.m_188500_() - 0.5D) * envelope);
        }
        return out;
    }

    // camera

    /**
     * The recoil — no shake before the forces have met — scaled to the viewer's
     * distance from the clash.
     */
    @SubscribeEvent
    public static void onCamera(ViewportEvent.ComputeCameraAngles event) {
        if (!active) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }
        float t = progress((float) event.getPartialTick());
        // The shake rises from BUILD to IMPACT and dies away by HOLD, which is longer than the
        // burst or the flash. For example, level 4, hit 1, at 20 blocks: near 0.5, strength 0.5 *
        // 1.9 = 0.95 degrees.
        float hit = span(t, BUILD, IMPACT) * (1.0F - span(t, IMPACT, HOLD));
        if (hit <= 0.01F) {
            return;
        }
        // Distance is taken from the local player, not the camera, as in the HUD range check.
        double distance = mc.f_91074_.m_20182_().m_82554_(middle);
        float near = (float) Mth.m_14008_(1.0D - distance / HUD_RANGE, 0.0D, 1.0D);
        float strength = hit * near * (0.9F + level() * 0.25F);
        if (strength <= 0.01F) {
            return;
        }
        // Detuned sines per axis, or it reads as a swing rather than a shock.
        long clock = mc.f_91073_ == null ? 0L : mc.f_91073_.m_46467_();
        float time = (float) clock + (float) event.getPartialTick();
        // 2.7, 3.3 and 1.9 radians per tick keep the three axes from lining up into one sweep.
        event.setYaw(event.getYaw() + (float) Math.sin(time * 2.7) * strength);
        event.setPitch(event.getPitch() + (float) Math.cos(time * 3.3) * strength * 0.6F);
        event.setRoll(event.getRoll() + (float) Math.sin(time * 1.9) * strength * 0.8F);
    }

    // hud

    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Setup {
        private Setup() {
        }

        @SubscribeEvent
        public static void register(RegisterGuiOverlaysEvent event) {
            // Registered on the mod bus, drawn just above the chat panel.
            event.registerAbove(VanillaGuiOverlay.CHAT_PANEL.id(), "haoshoku_clash",
                    (gui, graphics, partialTick, width, height) -> draw(graphics, partialTick, width, height));
        }
    }

    private static void draw(GuiGraphics graphics, float partialTick, int width, int height) {
        if (!active) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
            return;
        }
        // The HUD only shows near the clash.
        if (mc.f_91074_.m_20182_().m_82554_(middle) > HUD_RANGE) {
            return;
        }
        float t = progress(partialTick);
        if (t >= 1.0F) {
            return;
        }
        // Drawn in this order, so the flash covers the bars and vignette but not the heads,
        // balance bar or verdict.
        bars(graphics, width, height, t);
        vignette(graphics, width, height, t);
        flash(graphics, width, height, t);
        fighters(graphics, width, height, t);
        balance(graphics, width, height, t);
        verdict(graphics, width, height, t);
    }

    /** Black bars close in at the top and bottom. */
    private static void bars(GuiGraphics graphics, int width, int height, float t) {
        float open = easeOut(span(t, 0.0F, BUILD)) * fade(t);
        // Each bar reaches 11% of the screen height at full.
        int bar = (int) (height * 0.11F * open);
        if (bar <= 0) {
            return;
        }
        graphics.m_280509_(0, 0, width, bar, 0xFF000000);
        graphics.m_280509_(0, height - bar, width, height, 0xFF000000);
    }

    /**
     * Dark crimson gradients at the top and bottom and stepped bands at the
     * sides, darkest at the edges.
     */
    private static void vignette(GuiGraphics graphics, int width, int height, float t) {
        int alpha = (int) (110.0F * easeOut(span(t, 0.0F, IMPACT)) * fade(t));
        if (alpha <= 2) {
            return;
        }
        int edge = (alpha << 24) | 0x1A0000;
        // Zero alpha, so the gradients fade out to nothing.
        int clear = 0x001A0033;
        int bar = height / 5;
        graphics.m_280024_(0, 0, width, bar, edge, clear);
        graphics.m_280024_(0, height - bar, width, height, clear, edge);
        int steps = 8;
        // Each side band is width / 40 pixels, so for a 400-pixel screen eight bands of 10 cover
        // the outer fifth. Alpha steps down from full at the edge to an eighth.
        int step = Math.max(1, width / 5 / steps);
        for (int i = 0; i < steps; i++) {
            int a = (alpha * (steps - i) / steps) << 24 | 0x1A0000;
            graphics.m_280509_(i * step, 0, (i + 1) * step, height, a);
            graphics.m_280509_(width - (i + 1) * step, 0, width - i * step, height, a);
        }
    }

    /** The strike lands as a white break that dies almost at once. */
    private static void flash(GuiGraphics graphics, int width, int height, float t) {
        // Peaks at 200 alpha at IMPACT and is gone 0.12 of the scene later.
        float hit = span(t, BUILD, IMPACT) * (1.0F - span(t, IMPACT, IMPACT + 0.12F));
        int alpha = (int) (200.0F * hit);
        if (alpha > 2) {
            graphics.m_280509_(0, 0, width, height, (alpha << 24) | 0xFFFFFF);
        }
    }

    /**
     * Two skin heads with names and levels, flown in from either side, with a
     * pulsing "VS" between them.
     */
    private static void fighters(GuiGraphics graphics, int width, int height, float t) {
        float enter = easeOut(span(t, 0.0F, BUILD));
        float alpha = fade(t);
        if (alpha <= 0.01F) {
            return;
        }
        int y = height / 2 - 46;
        // Each head starts a quarter of the screen width further out and slides to 96 pixels from
        // centre by BUILD.
        int travel = (int) ((1.0F - enter) * width * 0.25F);
        fighter(graphics, idA, nameA, levelA, width / 2 - 96 - travel, y, alpha, true);
        fighter(graphics, idB, nameB, levelB, width / 2 + 96 + travel, y, alpha, false);

        int versus = 0xFF000000 | tint(alpha, 0xFF7A5A);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(width / 2.0D, y - 2.0D, 0.0D);
        // The VS swells by up to 12% only between BUILD and HOLD.
        float pulse = 1.6F + (float) Math.sin(t * 40.0F) * 0.12F * span(t, BUILD, HOLD);
        graphics.m_280168_().m_85841_(pulse, pulse, 1.0F);
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, "VS", 0, 0, versus);
        graphics.m_280168_().m_85849_();
    }

    private static void fighter(GuiGraphics graphics, int id, String name, int level, int x, int y, float alpha, boolean left) {
        Minecraft mc = Minecraft.m_91087_();
        int color = 0xFF000000 | tint(alpha, 0xFFFFFF);
        ResourceLocation skin = skin(id);
        if (skin != null) {
            PlayerFaceRenderer.m_280354_(graphics, skin, x - 12, y - 26, 24);
        }
        graphics.m_280137_(mc.f_91062_, name, x, y + 4, color);
        graphics.m_280653_(mc.f_91062_, Component.m_237110_("gui.lostcentury.clash.will", level), x, y + 16, 0xFF000000 | tint(alpha, 0xFF9A8A));
        // A short accent line on the side facing the centre.
        int bar = 40;
        int barAt = left ? x + 20 : x - 20 - bar;
        graphics.m_280509_(barAt, y + 28, barAt + bar, y + 29, 0xFF000000 | tint(alpha, 0x8A1414));
    }

    private static ResourceLocation skin(int id) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        return level != null && level.m_6815_(id) instanceof AbstractClientPlayer player ? player.m_108560_() : null;
    }

    /**
     * One bar split between the two wills — red for the left combatant, dark
     * for the right, with a white seam where they meet.
     *
     * <p>A wager eases the seam to the ratio of the levels; a duel puts it
     * where the meter stands.
     */
    private static void balance(GuiGraphics graphics, int width, int height, float t) {
        float alpha = fade(t) * easeOut(span(t, BUILD, IMPACT));
        if (alpha <= 0.01F) {
            return;
        }
        int bar = 180;
        int left = width / 2 - bar / 2;
        int y = height / 2 - 12;
        graphics.m_280509_(left - 1, y - 1, left + bar + 1, y + 7, 0xFF000000 | tint(alpha, 0x140404));
        float split;
        if (duel) {
            // The meter's -1..1 mapped onto the bar.
            split = 0.5F + meter * 0.5F;
        } else {
            // Floored at 1 so two level-0 combatants cannot divide by zero.
            int total = Math.max(1, levelA + levelB);
            float want = levelA == levelB ? 0.5F : levelA / (float) total;
            // The seam eases from centre to the level ratio between IMPACT and HOLD. For levels 3
            // and 1 it settles at 0.75, 135 of the 180 pixels red.
            split = Mth.m_14179_(easeIn(span(t, IMPACT, HOLD)), 0.5F, want);
        }
        int cut = left + (int) (bar * split);
        graphics.m_280509_(left, y, cut, y + 6, 0xFF000000 | tint(alpha, 0xD62828));
        graphics.m_280509_(cut, y, left + bar, y + 6, 0xFF000000 | tint(alpha, 0x260808));
        graphics.m_280509_(cut - 1, y - 2, cut + 1, y + 8, 0xFF000000 | tint(alpha, 0xFFFFFF));
    }

    /** The result, named — won or lost for the combatants, a witness line for anyone else. */
    private static void verdict(GuiGraphics graphics, int width, int height, float t) {
        // Fades in from 0.65 to 0.83 and out again from 0.93, ending with the scene.
        float show = span(t, 0.65F, 0.83F) * (1.0F - span(t, 0.93F, 1.0F));
        if (show <= 0.01F) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        // UNDECIDED shows no verdict at all, so its empty key below is never looked up.
        if (outcome == HaoshokuClashScene.Outcome.UNDECIDED) {
            return;
        }
        String key = switch (outcome) {
            case A_WON -> mine(idA) ? "gui.lostcentury.clash.won" : "gui.lostcentury.clash.lost";
            case B_WON -> mine(idB) ? "gui.lostcentury.clash.won" : "gui.lostcentury.clash.lost";
            case EVEN -> "gui.lostcentury.clash.even";
            case UNDECIDED -> "";
        };
        // Anyone who is neither combatant gets the witness line, even for EVEN.
        if (!mine(idA) && !mine(idB)) {
            key = "gui.lostcentury.clash.witness";
        }
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(width / 2.0D, height / 2.0D + 24.0D, 0.0D);
        graphics.m_280168_().m_85841_(2.0F, 2.0F, 1.0F);
        graphics.m_280653_(mc.f_91062_, Component.m_237115_(key), 0, 0, 0xFF000000 | tint(show, 0xFF7A5A));
        graphics.m_280168_().m_85849_();
    }

    private static boolean mine(int id) {
        Minecraft mc = Minecraft.m_91087_();
        return mc.f_91074_ != null && mc.f_91074_.m_19879_() == id;
    }

    /**
     * An RGB colour with each channel scaled by {@code alpha}, used to fade the
     * HUD toward black.
     */
    private static int tint(float alpha, int rgb) {
        float a = Mth.m_14036_(alpha, 0.0F, 1.0F);
        int r = (int) (((rgb >> 16) & 0xFF) * a);
        int g = (int) (((rgb >> 8) & 0xFF) * a);
        int b = (int) ((rgb & 0xFF) * a);
        return (r << 16) | (g << 8) | b;
    }
}
