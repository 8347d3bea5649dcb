package net.mcreator.lostcentury.feature.morph;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.zoan.FullBeastForms;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Draws a morph entity in the player's place.
 *
 * <h3>Why a proxy entity</h3>
 * <p>Instead of drawing the morph model on the player's body, we create a
 * throw-away copy of the morph entity, keep its world, position and rotation
 * pinned to the player, and hand <i>it</i> to the vanilla entity renderer, so
 * the model animates as the entity it was made for.
 *
 * <p>The proxy is only ever <i>rendered</i>; it is never added to the world.
 * {@link #onLevelUnload(LevelEvent.Unload)} throws the proxies away on world change.
 *
 * <h3>Shared model</h3>
 * <p>A beast look is applied to the proxy through Mine Piece's {@code form}
 * attribute and, where the entity supports it, its {@code setTexture} method.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public class MorphRenderer {

    /** Species + look a proxy was built for; a mismatch invalidates the cache entry. */

    private static final class Proxy {

        /**
         * Species the proxy was built for; proxyFor rebuilds on a mismatch, and noteRenderFailure
         * drops every proxy that carries a benched id.
         */
        ResourceLocation id;
        Entity entity;
        ResourceLocation animationFile;
        /**
         * Clip lookups are done once at build time, so copyPose can gate crouch, sprint and walk
         * each frame without asking the animation file again.
         */
        boolean hasGuard;
        boolean hasSprint;
        boolean hasWalk;
        FullBeastForms.Beast look;
        /** The look's skin did not resolve when built, so the texture backstop's choice stands. */
        boolean backstopped;
        /**
         * Starts at Integer.MIN_VALUE so the first frame always counts as a new tick.
         */
        int lastTick = Integer.MIN_VALUE;
        /**
         * Last player tick the attack state was read on, so several frames in a
         * single tick never read it twice.
         */
        int lastAttackTick = Integer.MIN_VALUE;
        /** Last player tick a swing was seen. */
        int lastSwingTick = Integer.MIN_VALUE;
        /**
         * Swing flag from the previous read; a melee clip starts only on a false-to-true edge.
         */
        boolean wasSwinging;
        /** Technique flag from the previous read, for edge detection. */
        boolean wasTechnique;
        /** Alternates between the two melee attack clips. */
        boolean alternateAttack;
        /** {@code f_19797_} tick the playing animation ends; stops clips that loop. */
        int animationEndsAtTick = Integer.MIN_VALUE;

    }

    /** One proxy per player; rebuilt when the morph species changes. */
    private static final Map<UUID, Proxy> PROXIES = new HashMap<>();

    /** Which entrance clip each player has already been shown, and as which form. */
    private static final Map<UUID, String> ENTRANCE_DONE = new HashMap<>();

    /** Models that throw while drawing; dropped so one bad morph cannot blind us. */
    private static final Set<ResourceLocation> BROKEN = new HashSet<>();

    /** Frames a model failed to draw. */
    private static final Map<ResourceLocation, Integer> FAILURES = new HashMap<>();

    /** After this many failures a model is benched instead of warned about every frame. */
    private static final int GIVE_UP_AFTER = 3;

    /**
     * Ticks after a player swing during which a beam is held back, so a swing is
     * not swallowed by a technique starting at the same time.
     */
    private static final int SWING_GRACE_TICKS = 8;

    /**
     * The vanilla body is cancelled only once a proxy exists, so every early return below leaves
     * the player drawn normally.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        // The automatic (beast) morph takes precedence; the chosen morph is the fallback.
        ResourceLocation id = MorphState.getClientAuto(player.m_20148_());
        FullBeastForms.Beast look = id == null ? null : FullBeastForms.byEntity(id);
        boolean zoan = false;
        if (id == null) {
            id = MorphState.getClient(player.m_20148_());
            if (MinePieceBridge.isTransformed(player)) {
                // Transformed by Mine Piece: only a hybrid look is drawn here.
                zoan = true;
                look = hybridLook(player, id);
                // A transformed player with no hybrid look this frame keeps the plain player
                // render.
                if (look == null) return;
            }
        }
        // Benched models fall back to the player's own body until the level unloads.
        if (id == null || BROKEN.contains(id)) return;

        Proxy proxy = proxyFor(player, id, look);
        if (proxy == null) return;

        // Cancel after proxyFor succeeds, never before, or a morph that cannot be built would
        // leave the player invisible.
        event.setCanceled(true);
        if (zoan) cancelExternalScale(event.getPoseStack());
        copyPose(player, proxy);
        // Re-applied every frame, unless the texture backstop replaced it; applyBeastLook writes
        // the form attribute only when the value differs.
        if (look != null && !proxy.backstopped) applyBeastLook(proxy.entity, look);
        driveAttackAnimations(player, proxy);

        // A model that fails here will fail every frame. Count it and, after a few,
        // bench the morph locally so the player sees their own body again.
        try {
            // Drawn at 0,0,0 because the pose stack is already placed at the player; the yaw
            // passed is the one copyPose just took from the player.
            Minecraft.m_91087_().m_91290_().m_114384_(proxy.entity, 0, 0, 0, proxy.entity.m_146908_(), event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        } catch (Throwable t) {
            // The vanilla body is already cancelled here, so the failing frame draws neither body.
            noteRenderFailure(id, t);
        }
    }

    /**
     * Failures are counted per model id, not per player: the first failure is logged with its
     * stack trace, and the third benches the model.
     */
    private static void noteRenderFailure(ResourceLocation id, Throwable t) {
        int count = FAILURES.merge(id, 1, Integer::sum);
        if (count == 1) LostCenturyMod.LOGGER.warn("Modelo de morph {} falhou ao desenhar", id, t);
        if (count >= GIVE_UP_AFTER) {
            BROKEN.add(id);
            // Removes the proxies of every player wearing this id, not just the one whose frame
            // failed.
            PROXIES.values().removeIf(p -> p.id.equals(id));
            LostCenturyMod.LOGGER.warn("Desistindo do modelo {} depois de {} falhas — o jogador volta ao corpo normal", id, count);
        }
    }

    /**
     * World change or logout: throw the proxies away, since each is bound to the
     * old level, and reset the cached client morph state.
     */
    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        PROXIES.clear();
        ENTRANCE_DONE.clear();
        // Benched models and failure counts are wiped too, so a model gets a fresh chance in the
        // next world.
        BROKEN.clear();
        FAILURES.clear();
        MorphAnimations.clearCache();
        MorphState.clearClient();
    }

    /**
     * Maps the player's attack state onto the proxy's animation controller.
     *
     * <p>Comparing against the last seen value turns the raw swing and technique
     * flags into one event each.
     */
    private static void driveAttackAnimations(Player player, Proxy proxy) {
        // Render events fire once per frame, often several times per tick; reading once per tick
        // keeps the edge detection below from firing twice.
        if (proxy.lastAttackTick == player.f_19797_) return; // already read this tick
        proxy.lastAttackTick = player.f_19797_;

        // Once the playing clip's end tick has passed, stop it so looping clips end.
        if (proxy.animationEndsAtTick != Integer.MIN_VALUE && player.f_19797_ >= proxy.animationEndsAtTick) {
            MorphAnimations.stop(proxy.entity);
            proxy.animationEndsAtTick = Integer.MIN_VALUE;
        }

        boolean swinging = player.f_20911_;
        if (swinging) proxy.lastSwingTick = player.f_19797_;
        // Each tick the swing flag is set refreshes lastSwingTick. A swing at tick 100 holds
        // techniques back through tick 108.
        boolean recentSwing = proxy.lastSwingTick != Integer.MIN_VALUE
                && player.f_19797_ - proxy.lastSwingTick <= SWING_GRACE_TICKS;
        // A technique right after a swing is held back so it doesn't swallow the punch.
        boolean technique = MinePieceBridge.isUsingTechnique(player) && !recentSwing;
        // A melee clip that is still playing is not restarted by a new swing.
        boolean playing = proxy.animationEndsAtTick != Integer.MIN_VALUE;
        // Zero means no clip was started, and the end tick is left as it was.
        int duration = 0;
        // A technique wins over a melee swing.
        if (technique && !proxy.wasTechnique) {
            // A technique is not blocked by a playing melee clip; only swings check it.
            duration = MorphAnimations.playAttack(proxy.entity, proxy.animationFile, true, false);
        } else if (swinging && !proxy.wasSwinging && !playing) {
            duration = MorphAnimations.playAttack(proxy.entity, proxy.animationFile, false, proxy.alternateAttack);
            // Flips on every swing that asked for a clip, whatever duration came back.
            proxy.alternateAttack = !proxy.alternateAttack;
        }
        // Example: at tick 200 with a 15-tick clip, the clip ends at 215 and is stopped on the
        // first read at or after 215.
        if (duration > 0) proxy.animationEndsAtTick = player.f_19797_ + duration;
        // Stored on every read tick, including when nothing played, so a held swing or technique
        // never fires again until it is released.
        proxy.wasSwinging = swinging;
        proxy.wasTechnique = technique;
    }

    /**
     * Mine Piece played a base animation on this player: the player's morph proxy plays the clip of
     * that name when its animation file has one. A player without a proxy plays nothing.
     */
    public static void onBaseAnimation(Player player, String animation) {
        Proxy proxy = player == null ? null : PROXIES.get(player.m_20148_());
        if (proxy == null) return;
        int duration = MorphAnimations.play(proxy.entity, proxy.animationFile, new String[] { animation });
        // The clip is stopped at its end, as the attack clips are.
        if (duration > 0) proxy.animationEndsAtTick = player.f_19797_ + duration;
    }

    /**
     * Shows the entrance clip the first time a player takes a morph — and again
     * the first time they take a <i>different</i> one in the same session.
     *
     * <p>The identity is what is stored, not a flag, so rebuilding the same body
     * stays silent and a different species or look plays it.
     */
    private static void playEntranceOnce(Player player, Proxy proxy, String identity) {
        // The identity is "id#texture", or "id#normal" without a look. It is called only when a
        // proxy is built, keyed by player UUID.
        if (identity.equals(ENTRANCE_DONE.get(player.m_20148_()))) return;
        ENTRANCE_DONE.put(player.m_20148_(), identity);
        int duration = MorphAnimations.playEntrance(proxy.entity, proxy.animationFile);
        // Sets the same end tick melee uses, so a swing does not restart the entrance clip
        // mid-play.
        if (duration > 0) proxy.animationEndsAtTick = player.f_19797_ + duration;
    }

    /**
     * Reuses the cached proxy while species, look and level all match; otherwise it builds a new
     * one. Returns null when the type does not resolve or creation fails, and the caller then
     * draws the plain player.
     */
    private static Proxy proxyFor(Player player, ResourceLocation id, FullBeastForms.Beast look) {
        Proxy current = PROXIES.get(player.m_20148_());
        if (current != null && current.id.equals(id)
                && Objects.equals(current.look, look)
                && current.entity.m_9236_() == player.m_9236_()) {
            return current;
        }

        EntityType<?> type = MorphState.resolve(id);
        if (type == null) return null;

        Entity proxy;
        try {
            // Entity constructors from other mods may throw; the exception is caught so that one
            // bad type only skips the morph.
            proxy = type.m_20615_(player.m_9236_());
        } catch (Exception e) {
            LostCenturyMod.LOGGER.warn("Nao consegui criar o molde de morph {}: {}", id, e.toString());
            proxy = null;
        }
        if (proxy == null) return null;
        proxy.m_20225_(true);
        proxy.m_20242_(true);
        // The look goes on before ensureTexture, so the texture check sees the beast skin first.
        if (look != null) applyBeastLook(proxy, look);
        boolean resolved = MorphAnimations.resourceExists(MorphAnimations.textureOf(proxy));
        ensureTexture(proxy, id);
        current = new Proxy();
        current.backstopped = !resolved;
        current.id = id;
        current.entity = proxy;
        current.look = look;
        // The look's animation is passed in, so a beast variant can use its own animation file.
        current.animationFile = MorphAnimations.fileFor(proxy, id, look == null ? null : look.animation());
        current.hasGuard = MorphAnimations.has(current.animationFile, "guard");
        current.hasSprint = MorphAnimations.has(current.animationFile, "sprint");
        current.hasWalk = MorphAnimations.has(current.animationFile, "walk");
        PROXIES.put(player.m_20148_(), current);
        // Run after the put, so the entrance end tick lands on the proxy now in the cache.
        playEntranceOnce(player, current, id + "#" + (look == null ? "normal" : look.texture()));
        return current;
    }

    /**
     * Undoes an external render scale on the current pose, so the proxy is drawn
     * at its own size.
     */
    private static void cancelExternalScale(PoseStack poses) {
        // The scale is the length of the matrix's first column (the x axis). A uniform scale of 2
        // gives 2, and the stack is multiplied by 0.5 on all three axes.
        Matrix4f pose = poses.m_85850_().m_252922_();
        float scale = (float) Math.sqrt(pose.m00() * pose.m00() + pose.m01() * pose.m01()
                + pose.m02() * pose.m02());
        // Near zero it is skipped to avoid a huge inverse; near 1 there is nothing to undo.
        if (scale < 0.001F || Math.abs(scale - 1.0F) < 0.001F) return;
        poses.m_85841_(1.0F / scale, 1.0F / scale, 1.0F / scale);
    }

    /**
     * The hybrid look for this frame, or {@code null} when none applies.
     *
     * <p>Only player form 1 resolves to a hybrid look.
     */
    private static FullBeastForms.Beast hybridLook(Player player, ResourceLocation id) {
        // The form is truncated to int before the comparison with 1.
        if (id == null || (int) MinePieceBridge.getPlayerForm(player) != 1) return null;
        return FullBeastForms.hybridOf(id);
    }

    /**
     * Backstop for the skin.
     *
     * <p>If the proxy's texture does not resolve, retry with the entity path as
     * texture, then with form attribute 2.0, and only log once everything has failed.
     */
    private static void ensureTexture(Entity proxy, ResourceLocation id) {
        // Runs only when a proxy is built. Each step re-checks the texture and stops at the first
        // one that resolves.
        if (MorphAnimations.resourceExists(MorphAnimations.textureOf(proxy))) return;

        // Try the skin named after the entity path.
        applyTexture(proxy, id.m_135815_());
        if (MorphAnimations.resourceExists(MorphAnimations.textureOf(proxy))) return;

        // Try the form attribute at 2.0; reset it to 0.0 if that doesn't help either.
        if (proxy instanceof LivingEntity living) {
            AttributeInstance form = living.m_21051_(MinePieceBridge.formAttribute());
            if (form != null) {
                form.m_22100_(2.0);
                if (MorphAnimations.resourceExists(MorphAnimations.textureOf(proxy))) return;
                form.m_22100_(0.0);
            }
        }
        LostCenturyMod.LOGGER.warn("Modelo {} ficou sem textura valida ({})", id, MorphAnimations.textureOf(proxy));
    }

    /**
     * Hands a beast variant to the proxy: its build via the form attribute, its skin
     * via the model's {@code setTexture}.
     */
    private static void applyBeastLook(Entity proxy, FullBeastForms.Beast beast) {
        // A non-living proxy gets neither the form nor the texture, since the return comes before
        // applyTexture.
        if (!(proxy instanceof LivingEntity living)) return;

        AttributeInstance form = living.m_21051_(MinePieceBridge.formAttribute());
        if (form != null && form.m_22115_() != beast.formValue()) form.m_22100_(beast.formValue());

        applyTexture(proxy, beast.texture());
    }

    /**
     * Points the proxy at a texture, if this model's entity exposes a
     * {@code setTexture} method; otherwise the failure is only logged at debug level.
     */
    private static void applyTexture(Entity proxy, String texture) {
        // Null or empty skips the reflective lookup entirely.
        if (texture == null || texture.isEmpty()) return;
        try {
            // getMethod finds only public methods, inherited ones included. An exception thrown
            // inside setTexture arrives wrapped as a ReflectiveOperationException and is logged at
            // debug as well.
            proxy.getClass().getMethod("setTexture", String.class).invoke(proxy, texture);
        } catch (ReflectiveOperationException e) {
            LostCenturyMod.LOGGER.debug("Molde {} nao aceita setTexture", proxy.m_6095_());
        }
    }

    /** Mirrors the player's pose onto the proxy so the render looks seamless. */
    private static void copyPose(Player player, Proxy current) {
        // The proxy never ticks, so every field is rewritten from the player each frame rather
        // than kept from the last one.
        Entity proxy = current.entity;

        proxy.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        proxy.f_19854_ = player.f_19854_;
        proxy.f_19855_ = player.f_19855_;
        proxy.f_19856_ = player.f_19856_;
        proxy.f_19790_ = player.f_19790_;
        proxy.f_19791_ = player.f_19791_;
        proxy.f_19792_ = player.f_19792_;

        proxy.m_146922_(player.m_146908_());
        proxy.f_19859_ = player.f_19859_;
        proxy.m_146926_(player.m_146909_());
        proxy.f_19860_ = player.f_19860_;
        // The proxy never ticks itself, so its tick count follows the player's.
        proxy.f_19797_ = player.f_19797_;

        proxy.m_20282_(player.m_6069_());
        proxy.m_20256_(player.m_20184_());
        proxy.m_6853_(player.m_20096_());
        proxy.m_20124_(player.m_20089_());
        proxy.m_6842_(player.m_20145_());
        // Crouch and sprint are only passed on when the model has a matching clip.
        proxy.m_20260_(player.m_6144_() && current.hasGuard);
        proxy.m_6858_(player.m_20142_() && current.hasSprint);

        if (proxy instanceof LivingEntity living) {
            living.f_20883_ = player.f_20883_;
            living.f_20884_ = player.f_20884_;
            living.f_20885_ = player.f_20885_;
            living.f_20886_ = player.f_20886_;
            living.f_20916_ = player.f_20916_;
            living.f_20917_ = player.f_20917_;
            living.f_20919_ = player.f_20919_;
            living.f_20921_ = player.f_20921_;
            living.f_20920_ = player.f_20920_;
            living.f_20911_ = player.f_20911_;
            living.f_20913_ = player.f_20913_;
            living.f_20912_ = player.f_20912_;
            living.m_7910_(player.m_6113_());
            // Advanced once per player tick, fed 0 when the model has no walk clip; frames within
            // the same tick leave it alone.
            if (current.lastTick != player.f_19797_) {
                living.f_267362_.m_267566_(current.hasWalk ? player.f_267362_.m_267731_() : 0f, 1.0f);
            }
        }

        // Must stay after the check above; updating lastTick earlier would stop the walk update
        // from ever running.
        if (current.lastTick != player.f_19797_) current.lastTick = player.f_19797_;
    }

}
