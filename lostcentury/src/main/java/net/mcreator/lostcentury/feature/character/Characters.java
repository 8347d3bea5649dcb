package net.mcreator.lostcentury.feature.character;

import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.procedures.GetSwordNumProcedure;
import net.mcreator.minepiece.procedures.LogicRifleProcedure;
import net.mcreator.minepiece.procedures.PlayAnimationProcedure;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.LevelAccessor;

/**
 * MinePiece's numeric skill values for the characters handled here, the weapon held, and animation
 * playback.
 */
public final class Characters {
    /**
     * These are MinePiece's skill numbers and are compared with ==. They must stay distinct
     * because they key CharacterTechniques' Map.of.
     */
    public static final double GARP = 14.0;
    public static final double ROGER = 16.0;
    public static final double MIHAWK = 5.0;
    public static final double ROCKS = 618.0;

    private Characters() {}

    /** What the hands hold. */
    public enum Weapon {FIST, SWORD, AXE, RIFLE}

    /** What the wielder holds: a rifle first, then a sword, then an axe by its item tag, else fists. */
    public static Weapon weapon(LevelAccessor world, Entity player) {
        if (player == null) return Weapon.FIST;
        // The order decides ties. Anything the rifle check accepts counts as RIFLE, even if it
        // would also pass the sword or axe test.
        if (LogicRifleProcedure.execute(world, player, true)) return Weapon.RIFLE;
        if (GetSwordNumProcedure.execute(player) >= 1) return Weapon.SWORD;
        // Only the held item's tag is checked here, so any item carrying that tag counts as an
        // axe.
        if (player instanceof LivingEntity living && living.m_21205_().m_204117_(ItemTags.f_271207_)) return Weapon.AXE;
        return Weapon.FIST;
    }

    /**
     * Sets the two animation attributes {@link PlayAnimationProcedure} reads, then plays it.
     */
    public static void animate(LevelAccessor world, Entity player, Animation animation) {
        // Attributes exist only on living entities, so for anything else nothing is set and
        // nothing plays.
        if (!(player instanceof LivingEntity living)) return;
        set(living, MinepieceModAttributes.ANIMATION_1.get(), animation.group);
        set(living, MinepieceModAttributes.ANIMATION_2.get(), animation.variant);
        // Both attributes have to be written before this call, because the procedure reads them.
        PlayAnimationProcedure.execute(world, player);
    }

    /**
     * An entity without the attribute is skipped silently rather than failing.
     */
    private static void set(LivingEntity living, Attribute attribute, double value) {
        AttributeInstance instance = living.m_21051_(attribute);
        if (instance != null) instance.m_22100_(value);
    }

    /** Animation group and variant pairs as MinePiece's animation procedure reads them. */
    public enum Animation {
        /**
         * Several entries share group -25 and differ only in variant, so each pair must be unique
         * as a whole.
         */
        HAKOKU(-13, 2),
        CONQUER_OVERHEAD(-8, 2),
        BOTH_ARM_GROUND(-4, 2),
        ENERGY_CHARGE(-19, 3),
        ONIGIRI(-25, 0),
        SWORD_OVERHEAD(4, 0),
        SANZEN_SEKAI(-25, 4),
        SANZEN_SEKAI_2(-25, 5),
        IAI(-25, 6),
        SPEED_ATTACK_SWORD(-10, 2),
        PUNCH_RIGHT(-7, 6),
        GOMU_PISTOL(-7, 1),
        HEAD_OVERHEAD(-14, 3);

        private final double group;
        private final double variant;

        Animation(double group, double variant) {
            this.group = group;
            this.variant = variant;
        }

        public double group() { return group; }
        public double variant() { return variant; }
    }
}
