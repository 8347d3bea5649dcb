package net.mcreator.lostcentury.feature.fruit;

import net.minecraft.world.entity.Entity;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Pehkui calls for Gigant.
 *
 * <p>Kept in their own class so Pehkui's classes are only loaded when the
 * callers have checked that Pehkui is installed.
 */
final class GigantScale {

    private GigantScale() {
    }

    /** Set the entity's target scale, transitioning over {@code ticks}. */
    static void to(Entity entity, float scale, int ticks) {
        // The delay is set before the target, so the new target uses this many ticks. A delay of 0
        // resizes at once.
        ScaleData data = ScaleTypes.BASE.getScaleData(entity);
        data.setScaleTickDelay(ticks);
        data.setTargetScale(scale);
    }

    /** The entity's current target scale. */
    static float current(Entity entity) {
        // This is the target, not the size mid-transition, so during growth it already reads the
        // final scale.
        return ScaleTypes.BASE.getScaleData(entity).getTargetScale();
    }
}
