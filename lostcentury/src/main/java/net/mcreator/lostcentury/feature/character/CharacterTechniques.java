package net.mcreator.lostcentury.feature.character;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * What each character can use, resolved by the character's exact skill number.
 *
 * <p>Each entry carries the technique slot, its translation key and its cost; a slot with no entry here
 * is skipped when cycling.
 */
public final class CharacterTechniques {

    /**
     * {@code weapon} is the weapon the move needs, or {@code null} when it works in any hand (or
     * barehanded).
     */
    public record Technique(int slot, String nameKey, double cost, Characters.Weapon weapon, boolean physical) {}

    /** Rocks. */
    public static final List<Technique> ROCKS = List.of(
            new Technique(5, "minepiece.technique.projectile_slash1", 150, Characters.Weapon.SWORD, true),
            new Technique(6, "lostcentury.technique.precise_shot", 200, Characters.Weapon.RIFLE, true),
            new Technique(7, "lostcentury.technique.overhead_attack", 50, Characters.Weapon.FIST, true),
            new Technique(10, "lostcentury.technique.gigantic_hammer", 300, Characters.Weapon.SWORD, true),
            new Technique(11, "lostcentury.technique.gigantic_hammer_overpower", 300, Characters.Weapon.SWORD, true),
            new Technique(12, "lostcentury.technique.conquer_strike", 400, Characters.Weapon.SWORD, true),
            new Technique(13, "lostcentury.technique.conquer_overhead", 400, Characters.Weapon.SWORD, true),
            new Technique(15, "lostcentury.technique.pandemonium_abyss", 800, null, true),
            // The axe variants of the strikes above.
            new Technique(16, "lostcentury.technique.strong_slash", 250, Characters.Weapon.AXE, true),
            new Technique(17, "lostcentury.technique.conquer_strike", 400, Characters.Weapon.AXE, true),
            new Technique(18, "lostcentury.technique.conquer_overhead", 400, Characters.Weapon.AXE, true));

    /** Roger. */
    public static final List<Technique> ROGER = List.of(
            new Technique(6, "minepiece.technique.projectile_slash1", 100, Characters.Weapon.SWORD, true),
            new Technique(10, "minepiece.technique.roger8", 400, Characters.Weapon.SWORD, true),
            new Technique(11, "lostcentury.technique.aramitama", 250, Characters.Weapon.SWORD, true),
            new Technique(15, "minepiece.technique.shanks10", 500, Characters.Weapon.SWORD, true));

    /** Garp: every move works in any hand. */
    public static final List<Technique> GARP = List.of(
            new Technique(6, "minepiece.technique.attack7", 50, null, true),
            new Technique(7, "minepiece.technique.attack9", 150, null, true),
            new Technique(8, "minepiece.technique.garp1", 250, null, true),
            new Technique(9, "minepiece.technique.garp5", 400, null, true),
            new Technique(10, "minepiece.technique.garp4", 400, null, true),
            new Technique(12, "lostcentury.technique.meteor_fist", 250, null, true),
            new Technique(14, "minepiece.technique.garp2", 400, null, true),
            new Technique(15, "minepiece.technique.garp3", 800, null, true));

    /** Mihawk: the sword is the whole fight. */
    public static final List<Technique> MIHAWK = List.of(
            new Technique(6, "minepiece.technique.projectile_slash1", 100, Characters.Weapon.SWORD, true),
            new Technique(7, "minepiece.technique.mihawk7", 150, Characters.Weapon.SWORD, true),
            new Technique(8, "minepiece.technique.shanks7", 200, Characters.Weapon.SWORD, true),
            new Technique(10, "minepiece.technique.mihawk10", 400, Characters.Weapon.SWORD, true),
            new Technique(11, "lostcentury.technique.chi_o_hau_zangeki", 250, Characters.Weapon.SWORD, true),
            new Technique(12, "lostcentury.technique.dark_blade_one_flash", 400, Characters.Weapon.SWORD, true),
            new Technique(13, "lostcentury.technique.dark_blade_arc_moon", 800, Characters.Weapon.SWORD, true),
            new Technique(15, "minepiece.technique.mihawk15", 1000, Characters.Weapon.SWORD, true));

    /**
     * Lookup is by exact double equality with MinePiece's skill number, so the keys must match
     * those values exactly. Map.of throws at class load if two characters share a number. Each
     * list must stay in ascending slot order, because landOn depends on it.
     */
    private static final Map<Double, List<Technique>> BY_CHARACTER = Map.of(
            Characters.ROCKS, ROCKS,
            Characters.ROGER, ROGER,
            Characters.GARP, GARP,
            Characters.MIHAWK, MIHAWK);

    private CharacterTechniques() {}

    /** A character's skill list, or nothing for anyone without one. Sorted by slot already. */
    public static List<Technique> of(Entity player) {
        // Compared with == below, so 618.0 matches Rocks but a value like 618.5 matches no one.
        double skill = MinePieceBridge.getSkill(player);
        // Rocks' list is only available while its game rule is on.
        if (skill == Characters.ROCKS && !LostCenturyGameRules.rocksSkills(player.m_9236_())) return List.of();
        // Same switch for Mihawk.
        if (skill == Characters.MIHAWK && !LostCenturyGameRules.mihawkSkills(player.m_9236_())) return List.of();
        return BY_CHARACTER.getOrDefault(skill, List.of());
    }

    /**
     * Steps the selection one place, backwards while crouching.
     *
     * @return whether a technique was selected
     */
    public static boolean cycle(LevelAccessor world, Entity player) {
        if (player == null) return false;
        // Devil-fruit abilities use their own selection.
        if (MinePieceBridge.usingDevilAbilities(player)) return false;
        // An empty list here means no character, or a character whose game rule is off.
        List<Technique> skills = of(player);
        if (skills.isEmpty()) return false;
        // Filtered after the game-rule check, so an off rule never falls through to this step.
        skills = visible(skills, Characters.weapon(world, player));
        // Nothing usable with what is held.
        if (skills.isEmpty()) return false;

        // The crouch flag is read twice, once for the candidate and once for the direction, so
        // both always agree. With Mihawk holding a sword (slots 6, 7, 8, 10, 11, 12, 13, 15): from
        // 8 the candidate is 9, which has no entry, so it lands on 10. From 15 the candidate is
        // 16, which wraps to 6. Crouching from 6 gives 5, which wraps to 15.
        commit(player, landOn(skills, candidate(player), player.m_6144_()));
        return true;
    }

    /** Only the moves the held weapon can use. */
    private static List<Technique> visible(List<Technique> skills, Characters.Weapon held) {
        // A new list is built, so the shared immutable lists are never touched.
        List<Technique> result = new ArrayList<>(skills.size());
        for (Technique technique : skills) {
            // A null weapon passes whatever is held, fists included.
            if (technique.weapon() != null && technique.weapon() != held) continue;
            result.add(technique);
        }
        return result;
    }

    /** The slot to try first. A locked technique is tried as itself. */
    private static int candidate(Entity player) {
        double current = MinePieceBridge.getSelectNumber(player);
        // The cast truncates toward zero. A locked slot that is still visible is matched exactly
        // and kept. If it is not visible, landOn moves on from it in the pressed direction.
        if (MinePieceBridge.isTechniqueLocked(player)) return (int) current;
        return (int) (current + (player.m_6144_() ? -1 : 1));
    }

    /** First owned move from {@code candidate} in the pressed direction, wrapping at the end of the list. */
    private static Technique landOn(List<Technique> skills, int candidate, boolean down) {
        // An exact hit wins before any stepping, which is what keeps a locked technique in place.
        for (Technique technique : skills) {
            if (technique.slot() == candidate) return technique;
        }
        if (down) {
            for (int i = skills.size() - 1; i >= 0; i--) {
                if (skills.get(i).slot() < candidate) return skills.get(i);
            }
            // Nothing lies below the candidate, so the selection wraps to the highest slot.
            return skills.get(skills.size() - 1);
        }
        for (Technique technique : skills) {
            if (technique.slot() > candidate) return technique;
        }
        // Nothing lies above the candidate, so the selection wraps to the lowest slot.
        return skills.get(0);
    }

    /** Selects the technique through MinePiece's own selection procedure. */
    private static void commit(Entity player, Technique technique) {
        // The name is resolved to a plain string here, in whatever language this side has loaded.
        TechniqueDecideProcedure.execute(player, false, technique.physical(), technique.cost(), technique.slot(),
                Component.m_237115_(technique.nameKey()).getString());
    }
}
