package net.mcreator.lostcentury;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;

/**
 * Boolean game-rule toggles for the mod's features, plus the registry of the
 * mod's own rules that the rules screen enumerates.
 */
public final class LostCenturyGameRules {

    /**
     * Static holder only; never instantiated.
     */
    private LostCenturyGameRules() {
    }

    /**
     * One registered gamerule: its key plus the lang keys the UI uses.
     */
    public record Entry(String id, GameRules.Key<GameRules.BooleanValue> key) {

        /** Lang key for the rule's title — also the row label on our own screen. */
        public String titleKey() {
            return "gamerule." + id;
        }

        /** Lang key for the rule's description (hover tooltip). */
        public String descriptionKey() {
            return "gamerule." + id + ".description";
        }
    }

    /**
     * Filled only by register() and empty before it, so all() is empty and every helper reads
     * false until then.
     */
    private static final List<Entry> ALL = new ArrayList<>();

    /**
     * Stays null until register() runs; read() turns a null key into false, not an exception.
     */
    public static GameRules.Key<GameRules.BooleanValue> UNIQUE_DEVIL_FRUITS;

    public static GameRules.Key<GameRules.BooleanValue> STEAL_FRUIT_ON_KILL;

    public static GameRules.Key<GameRules.BooleanValue> SKY_TRAVEL;

    public static GameRules.Key<GameRules.BooleanValue> GEAR5_BUFF;

    public static GameRules.Key<GameRules.BooleanValue> ROCKS_BUFF;

    public static GameRules.Key<GameRules.BooleanValue> BEAST_BUFF;

    public static GameRules.Key<GameRules.BooleanValue> INFINITE_FLIGHT;

    public static GameRules.Key<GameRules.BooleanValue> HAOSHOKU_VISUAL;

    public static GameRules.Key<GameRules.BooleanValue> GEAR5_MUSIC;

    public static GameRules.Key<GameRules.BooleanValue> NPC_HYBRID_MODEL;

    private static GameRules.Key<GameRules.BooleanValue> rule(String id, GameRules.Category category, boolean byDefault) {
        GameRules.Key<GameRules.BooleanValue> key = GameRules.m_46189_(id, category,
                GameRules.BooleanValue.m_46250_(byDefault));
        // List position is the rule's index: the rules screen sends and reads rules by this index,
        // so reordering the rule() calls changes which rule an index means.
        ALL.add(new Entry(id, key));
        return key;
    }

    /** Registers every rule, replacing any earlier registry contents. */
    public static void register() {
        // Clearing first keeps a repeated register() from leaving duplicate entries; the static
        // keys are reassigned to the new ones.
        ALL.clear();
        UNIQUE_DEVIL_FRUITS = rule("lostcenturyUniqueDevilFruits", GameRules.Category.DROPS, true);
        STEAL_FRUIT_ON_KILL = rule("lostcenturyStealFruitOnKill", GameRules.Category.PLAYER, true);
        SKY_TRAVEL = rule("lostcenturySkyTravel", GameRules.Category.PLAYER, true);
        GEAR5_BUFF = rule("lostcenturyGear5Buff", GameRules.Category.PLAYER, true);
        ROCKS_BUFF = rule("lostcenturyRocksBuff", GameRules.Category.PLAYER, true);
        // This and the next three start off by default; the other rules start on.
        BEAST_BUFF = rule("lostcenturyBeastBuff", GameRules.Category.PLAYER, false);
        INFINITE_FLIGHT = rule("lostcenturyInfiniteFlight", GameRules.Category.PLAYER, false);
        HAOSHOKU_VISUAL = rule("lostcenturyHaoshokuVisual", GameRules.Category.PLAYER, false);
        GEAR5_MUSIC = rule("lostcenturyGear5Music", GameRules.Category.PLAYER, false);
        NPC_HYBRID_MODEL = rule("lostcenturyNpcHybridModel", GameRules.Category.PLAYER, true);
    }

    /**
     * Every registered rule, in registration order, as a read-only view.
     */
    public static List<Entry> all() {
        // A read-only view over the live list, so it shows entries added by later register()
        // calls.
        return Collections.unmodifiableList(ALL);
    }

    private static boolean read(LevelAccessor world, GameRules.Key<GameRules.BooleanValue> key) {
        // Short-circuits, so a null level or a null key gives false without touching the level.
        return world != null && key != null && world.m_6106_().m_5470_().m_46207_(key);
    }

    // Each helper reads the level's own GameRules on every call; false when the
    // level or the rule is missing.
    public static boolean skyTravel(LevelAccessor world) {
        return read(world, SKY_TRAVEL);
    }

    public static boolean gear5Buff(LevelAccessor world) {
        return read(world, GEAR5_BUFF);
    }

    public static boolean rocksBuff(LevelAccessor world) {
        return read(world, ROCKS_BUFF);
    }

    public static boolean beastBuff(LevelAccessor world) {
        return read(world, BEAST_BUFF);
    }

    public static boolean infiniteFlight(LevelAccessor world) {
        return read(world, INFINITE_FLIGHT);
    }

    public static boolean haoshokuVisual(LevelAccessor world) {
        return read(world, HAOSHOKU_VISUAL);
    }

    public static boolean gear5Music(LevelAccessor world) {
        return read(world, GEAR5_MUSIC);
    }

    public static boolean npcHybridModel(LevelAccessor world) {
        return read(world, NPC_HYBRID_MODEL);
    }

    public static boolean uniqueFruits(LevelAccessor world) {
        return read(world, UNIQUE_DEVIL_FRUITS);
    }

    public static boolean stealOnKill(LevelAccessor world) {
        return read(world, STEAL_FRUIT_ON_KILL);
    }
}
