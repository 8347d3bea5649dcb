package net.mcreator.lostcentury.feature.morph;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.zoan.FullBeastForms;
import net.mcreator.lostcentury.feature.zoan.FullBeastState;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Makes a morphed player's hitbox and eye line match the body drawn over it.
 *
 * <p>The hitbox is clamped into a range rather than taken straight from the
 * model, so very large or very small models still give a usable box.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class MorphSize {

    /** Widest hitbox a morph may get. */
    private static final float MAX_WIDTH = 1.9f;

    /** Tallest hitbox a morph may get. */
    private static final float MAX_HEIGHT = 2.9f;

    /** Smallest hitbox a morph may get. */
    private static final float MIN_WIDTH = 0.3f;
    /**
     * Smallest height, paired with MIN_WIDTH.
     */
    private static final float MIN_HEIGHT = 0.4f;

    /** Eye line as a fraction of the model's (unclamped) height. */
    private static final float EYE_RATIO = 0.9f;

    /** Upper bound on the eye line, whatever the model. */
    private static final float MAX_EYE_HEIGHT = 12.0f;

    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.m_9236_() == null) return;

        float eyes = desiredEyeHeight(player);
        // No morph: the event keeps its vanilla size and eye height.
        if (Float.isNaN(eyes)) return;

        // Only a worn morph gets a clamped box here; a beast form keeps the box it has.
        if (!isBeast(player)) {
            // A beast form keeps the size already in the event but still gets the morph eye line
            // below.
            EntityDimensions real = boxFor(morphType(player));
            if (real != null) event.setNewSize(real);
        }
        event.setNewEyeHeight(eyes);
    }

    /** Eye line for the current morph, or {@code NaN} for no morph. */
    public static float desiredEyeHeight(Player player) {
        if (player == null || player.m_9236_() == null) return Float.NaN;
        EntityType<?> type = morphType(player);
        if (type == null) return Float.NaN;
        // Taken from the unclamped height, so it can sit above the clamped box. A 2.0 model gives
        // 1.8; a 20.0 model gives 18, capped to 12.
        return Math.min(type.m_20680_().f_20378_ * EYE_RATIO, MAX_EYE_HEIGHT);
    }

    /** The height of the model as authored, unclamped, or {@code NaN} for no morph. */
    public static float modelHeight(Player player) {
        if (player == null || player.m_9236_() == null) return Float.NaN;
        EntityType<?> type = morphType(player);
        return type == null ? Float.NaN : type.m_20680_().f_20378_;
    }

    /** Camera lift of the current beast form, or zero when there is none. */
    public static float beastCameraLift(Player player) {
        if (player == null || player.m_9236_() == null) return 0f;
        ResourceLocation id = beastId(player);
        if (id == null) return 0f;
        FullBeastForms.Beast beast = FullBeastForms.byEntity(id);
        return beast == null ? 0f : beast.cameraLift();
    }

    /** What the player is wearing, or {@code null} for bare skin. */
    private static EntityType<?> morphType(Player player) {
        // A beast form wins over a chosen morph.
        ResourceLocation id = isBeast(player) ? beastId(player) : MorphState.effective(player);
        if (id == null) return null;
        // A player transformed by Mine Piece is only sized here when the morph has a hybrid look.
        if (!isBeast(player) && MinePieceBridge.isTransformed(player)
                && FullBeastForms.hybridOf(id) == null) return null;
        return MorphState.resolve(id);
    }

    private static EntityDimensions boxFor(EntityType<?> type) {
        if (type == null) return null;
        EntityDimensions real = type.m_20680_();
        // Example: a 0.2 × 3.5 model gets a 0.3 × 2.9 box.
        return EntityDimensions.m_20395_(
                clamp(real.f_20377_, MIN_WIDTH, MAX_WIDTH),
                clamp(real.f_20378_, MIN_HEIGHT, MAX_HEIGHT));
    }

    /** True while the player is in a beast form rather than wearing a chosen morph. */
    private static boolean isBeast(Player player) {
        return beastId(player) != null;
    }

    private static ResourceLocation beastId(Player player) {
        // When m_5776_ holds, the id comes from the cached client auto morph; otherwise it comes
        // from FullBeastState.
        if (player.m_9236_().m_5776_()) return MorphState.getClientAuto(player.m_20148_());
        if (!FullBeastState.isActive(player)) return null;
        FullBeastForms.Beast beast = FullBeastForms.forEntity(player);
        return beast == null ? null : beast.entity();
    }

    private static float clamp(float value, float lo, float hi) {
        return Math.max(lo, Math.min(hi, value));
    }

}
