package net.mcreator.lostcentury;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;

/**
 * Single definition of the mod's boolean gamerules. Each rule is one
 * {@link GameRules.Key}, which is also what the GUI reads.
 */
public final class LostCenturyGameRules {
	/**
	 * One rule, in one place.
	 *
	 * The id is the {@code /gamerule} name.
	 */
	public record Entry(String id, GameRules.Key<GameRules.BooleanValue> key) {
		/** {@code gamerule.<id>} — the label the vanilla editor also shows. */
		public String titleKey() {
			// For example, the id "lostcenturySkyTravel" gives "gamerule.lostcenturySkyTravel".
			return "gamerule." + id;
		}

		/** {@code gamerule.<id>.description} — vanilla's per-rule hover text. */
		public String descriptionKey() {
			// For example, the id "lostcenturySkyTravel" gives
			// "gamerule.lostcenturySkyTravel.description".
			return "gamerule." + id + ".description";
		}
	}

	/**
	 * Filled only through rule(), so all() is an empty list until register() has run.
	 */
	private static final List<Entry> ALL = new ArrayList<>();

	/**
	 * Every key stays null until register() runs. read() turns a null key into false, so a getter
	 * called earlier reports the rule as off even when its default is true.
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
	public static GameRules.Key<GameRules.BooleanValue> HAOSHOKU_SOUND;
	public static GameRules.Key<GameRules.BooleanValue> JOYBOY_ROPE;
	public static GameRules.Key<GameRules.BooleanValue> JOYBOY_SKILL;
	public static GameRules.Key<GameRules.BooleanValue> HAOSHOKU_LIMIT;
	public static GameRules.Key<GameRules.BooleanValue> HAOSHOKU_OVERWHELM;
	public static GameRules.Key<GameRules.BooleanValue> MISSIONS;
	public static GameRules.Key<GameRules.BooleanValue> ROCKS_SKILLS;
	public static GameRules.Key<GameRules.BooleanValue> MIHAWK_SKILLS;
	public static GameRules.Key<GameRules.BooleanValue> CREW_BOUNTY;
	public static GameRules.Key<GameRules.BooleanValue> CREW_RAIDS;

	private LostCenturyGameRules() {
	}

	/**
	 * Every rule goes through here so that the GUI list and the static field hold the same key.
	 * The order of the calls in register() is the order all() returns.
	 */
	private static GameRules.Key<GameRules.BooleanValue> rule(String id, GameRules.Category category, boolean byDefault) {
		GameRules.Key<GameRules.BooleanValue> key = GameRules.m_46189_(id, category, GameRules.BooleanValue.m_46250_(byDefault));
		ALL.add(new Entry(id, key));
		return key;
	}

	/**
	 * Registers all the rules, replacing any entries from an earlier call.
	 */
	public static void register() {
		// Clearing first means a second call does not leave duplicate entries behind; the static
		// keys are then reassigned to the keys created by this call.
		ALL.clear();

		// This is the only rule under DROPS; every other rule is under PLAYER.
		UNIQUE_DEVIL_FRUITS = rule("lostcenturyUniqueDevilFruits", GameRules.Category.DROPS, false);
		STEAL_FRUIT_ON_KILL = rule("lostcenturyStealFruitOnKill", GameRules.Category.PLAYER, false);
		SKY_TRAVEL = rule("lostcenturySkyTravel", GameRules.Category.PLAYER, true);
		GEAR5_BUFF = rule("lostcenturyGear5Buff", GameRules.Category.PLAYER, true);
		ROCKS_BUFF = rule("lostcenturyRocksBuff", GameRules.Category.PLAYER, true);
		BEAST_BUFF = rule("lostcenturyBeastBuff", GameRules.Category.PLAYER, false);
		INFINITE_FLIGHT = rule("lostcenturyInfiniteFlight", GameRules.Category.PLAYER, false);
		HAOSHOKU_VISUAL = rule("lostcenturyHaoshokuVisual", GameRules.Category.PLAYER, false);
		GEAR5_MUSIC = rule("lostcenturyGear5Music", GameRules.Category.PLAYER, false);
		NPC_HYBRID_MODEL = rule("lostcenturyNpcHybridModel", GameRules.Category.PLAYER, true);
		HAOSHOKU_SOUND = rule("lostcenturyHaoshokuSound", GameRules.Category.PLAYER, true);
		JOYBOY_ROPE = rule("lostcenturyJoyBoyRope", GameRules.Category.PLAYER, true);
		JOYBOY_SKILL = rule("lostcenturyJoyBoySkill", GameRules.Category.PLAYER, true);
		HAOSHOKU_LIMIT = rule("lostcenturyHaoshokuLimit", GameRules.Category.PLAYER, true);
		HAOSHOKU_OVERWHELM = rule("lostcenturyHaoshokuOverwhelm", GameRules.Category.PLAYER, true);
		MISSIONS = rule("lostcenturyMissions", GameRules.Category.PLAYER, true);
		ROCKS_SKILLS = rule("lostcenturyRocksSkills", GameRules.Category.PLAYER, false);
		MIHAWK_SKILLS = rule("lostcenturyMihawkSkills", GameRules.Category.PLAYER, false);
		CREW_BOUNTY = rule("lostcenturyCrewBounty", GameRules.Category.PLAYER, false);
		CREW_RAIDS = rule("lostcenturyCrewRaids", GameRules.Category.PLAYER, false);
	}

	/** Read-only view of every registered rule, in registration order. */
	public static List<Entry> all() {
		// This wraps ALL itself, so a list taken before a later register() call shows the new
		// entries too.
		return Collections.unmodifiableList(ALL);
	}

	/** Reads a rule; false when the world or the key is missing. */
	private static boolean read(net.minecraft.world.level.LevelAccessor world, GameRules.Key<GameRules.BooleanValue> key) {
		// The null checks short-circuit, so a missing world or key gives false before any level
		// data is read.
		return world != null && key != null && world.m_6106_().m_5470_().m_46207_(key);
	}

	// The getters below keep the rest of the mod saying what it means rather than
	// which gamerule it is.

	public static boolean skyTravel(net.minecraft.world.level.LevelAccessor world) {
		return read(world, SKY_TRAVEL);
	}

	public static boolean gear5Buff(net.minecraft.world.level.LevelAccessor world) {
		return read(world, GEAR5_BUFF);
	}

	public static boolean rocksBuff(net.minecraft.world.level.LevelAccessor world) {
		return read(world, ROCKS_BUFF);
	}

	public static boolean rocksSkills(net.minecraft.world.level.LevelAccessor world) {
		return read(world, ROCKS_SKILLS);
	}

	public static boolean mihawkSkills(net.minecraft.world.level.LevelAccessor world) {
		return read(world, MIHAWK_SKILLS);
	}

	public static boolean crewBounty(net.minecraft.world.level.LevelAccessor world) {
		return read(world, CREW_BOUNTY);
	}

	public static boolean crewRaids(net.minecraft.world.level.LevelAccessor world) {
		return read(world, CREW_RAIDS);
	}

	public static boolean beastBuff(net.minecraft.world.level.LevelAccessor world) {
		return read(world, BEAST_BUFF);
	}

	public static boolean infiniteFlight(net.minecraft.world.level.LevelAccessor world) {
		return read(world, INFINITE_FLIGHT);
	}

	public static boolean missions(net.minecraft.world.level.LevelAccessor world) {
		return read(world, MISSIONS);
	}

	public static boolean haoshokuVisual(net.minecraft.world.level.LevelAccessor world) {
		return read(world, HAOSHOKU_VISUAL);
	}

	public static boolean gear5Music(net.minecraft.world.level.LevelAccessor world) {
		return read(world, GEAR5_MUSIC);
	}

	public static boolean npcHybridModel(net.minecraft.world.level.LevelAccessor world) {
		return read(world, NPC_HYBRID_MODEL);
	}

	public static boolean haoshokuSound(net.minecraft.world.level.LevelAccessor world) {
		return read(world, HAOSHOKU_SOUND);
	}

	public static boolean joyBoyRope(net.minecraft.world.level.LevelAccessor world) {
		return read(world, JOYBOY_ROPE);
	}

	public static boolean haoshokuLimit(net.minecraft.world.level.LevelAccessor world) {
		return read(world, HAOSHOKU_LIMIT);
	}

	public static boolean haoshokuOverwhelm(net.minecraft.world.level.LevelAccessor world) {
		return read(world, HAOSHOKU_OVERWHELM);
	}

	public static boolean joyBoySkill(net.minecraft.world.level.LevelAccessor world) {
		return read(world, JOYBOY_SKILL);
	}

	public static boolean uniqueFruits(net.minecraft.world.level.LevelAccessor world) {
		return read(world, UNIQUE_DEVIL_FRUITS);
	}

	public static boolean stealOnKill(net.minecraft.world.level.LevelAccessor world) {
		return read(world, STEAL_FRUIT_ON_KILL);
	}
}
