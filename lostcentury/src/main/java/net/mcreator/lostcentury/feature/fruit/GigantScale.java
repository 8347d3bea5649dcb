package net.mcreator.lostcentury.feature.fruit;

import net.minecraft.world.entity.Entity;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/**
 * Muda o tamanho real da entidade, não só o modelo.
 *
 * <p>Usa a escala base do <strong>Pehkui</strong>.
 */
public final class GigantScale {

    /**
     * Only static helpers; never instantiated.
     */
    private GigantScale() {}

    /**
     * Anima a escala até {@code alvo} em {@code ticks}.
     *
     * <p>{@code setTargetScale} interpola até o alvo ao longo do atraso definido,
     * em vez de trocar o tamanho de uma vez.
     */
    public static void to(Entity entity, float alvo, int ticks) {
        // The delay is set before the target so the new interpolation runs over these ticks.
        ScaleData escala = ScaleTypes.BASE.getScaleData(entity);
        escala.setScaleTickDelay(ticks);
        escala.setTargetScale(alvo);
    }

    /** A escala até onde se está indo — pode ser maior que a atual, se o crescimento ainda não acabou. */
    public static float current(Entity entity) {
        // Returns the target rather than the current scale, so a call mid-growth already sees the
        // final size.
        return ScaleTypes.BASE.getScaleData(entity).getTargetScale();
    }
}
