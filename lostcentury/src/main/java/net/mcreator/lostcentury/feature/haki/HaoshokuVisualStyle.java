package net.mcreator.lostcentury.feature.haki;

/**
 * The Haoshoku visual style's place among the mod's networks. The setup only calls
 * {@link #register()}; nothing in the mod sends or reads a visual-style message (the discharge's
 * colour travels on the entity itself, see {@link HaoshokuColors}), so none is registered.
 */
public final class HaoshokuVisualStyle {

    private HaoshokuVisualStyle() {}

    public static void register() {
    }
}
