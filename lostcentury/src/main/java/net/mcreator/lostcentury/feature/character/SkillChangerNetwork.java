package net.mcreator.lostcentury.feature.character;

/**
 * The skill changer's place among the mod's networks. The setup only calls {@link #register()};
 * nothing in the mod sends or reads a skill-changing message (a skill is chosen through
 * {@link SkillNetwork}), so none is registered.
 */
public final class SkillChangerNetwork {

    private SkillChangerNetwork() {
    }

    public static void register() {
    }
}
