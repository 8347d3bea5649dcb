/*
 * Declares the mod's twenty-five boolean world rules, with one static reader for each. register()
 * creates every rule through rule(). That call registers the rule with the game, records an Entry
 * of its id and key in the shared ALL list, and returns the key, which register() stores in a
 * public static field. The readers look those fields up at call time, so register() must run
 * first; until then every key is null and every reader returns false. all() gives other code the
 * recorded entries in registration order.
 */
package net.mcreator.lostcentury;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.LevelAccessor;

// Boolean gamerules registered by the mod, with helpers that read them for a
// world. Flip them with /gamerule <name> <true|false>.
public final class LostCenturyGameRules {
	/**
	 * Only static members; no instances are made.
	 */
	private LostCenturyGameRules() {
	}

	/**
	 * Pairs a rule's id with its key and builds text keys from the id, e.g. id
	 * lostcenturySkyTravel gives gamerule.lostcenturySkyTravel and
	 * gamerule.lostcenturySkyTravel.description.
	 */
	public record Entry(String id, GameRules.Key<GameRules.BooleanValue> key) {
		public String titleKey() {
			return "gamerule." + id;
		}

		public String descriptionKey() {
			return "gamerule." + id + ".description";
		}
	}

	/**
	 * Only rule() adds to this list and only register() empties it, so it holds one Entry per rule
	 * from the latest register() call, in call order.
	 */
	private static final List<Entry> ALL = new ArrayList<>();

	/**
	 * Each of these stays null until register() assigns it, and the readers below fetch the
	 * field's current value on every call.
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
	public static GameRules.Key<GameRules.BooleanValue> DODGE_IN_PLACE;
	public static GameRules.Key<GameRules.BooleanValue> CLASH_VISUAL_ONLY;
	public static GameRules.Key<GameRules.BooleanValue> RAID_PERSIST;
	public static GameRules.Key<GameRules.BooleanValue> FREE_RAID_ORDER;
	public static GameRules.Key<GameRules.BooleanValue> NPC_SCALING;

	/**
	 * Registers one boolean rule with the game under id and category, starting at byDefault, and
	 * appends its Entry to ALL before returning the key for the caller to store.
	 */
	private static GameRules.Key<GameRules.BooleanValue> rule(String id, GameRules.Category category, boolean byDefault) {
		GameRules.Key<GameRules.BooleanValue> key = GameRules.m_46189_(id, category, GameRules.BooleanValue.m_46250_(byDefault));
		ALL.add(new Entry(id, key));
		return key;
	}

	public static void register() {
		// Clearing first keeps ALL to the 25 entries made by this call, so a repeated call does
		// not stack a second set of entries on the first.
		ALL.clear();
		// The order of these calls sets the order of all(). Defaults differ per rule: this one and
		// stealing on kill start off, while sky travel starts on.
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
		DODGE_IN_PLACE = rule("lostcenturyDodgeInPlace", GameRules.Category.PLAYER, true);
		CLASH_VISUAL_ONLY = rule("lostcenturyClashVisualOnly", GameRules.Category.PLAYER, true);
		RAID_PERSIST = rule("lostcenturyRaidPersist", GameRules.Category.MOBS, true);
		FREE_RAID_ORDER = rule("lostcenturyFreeRaidOrder", GameRules.Category.PLAYER, true);
		NPC_SCALING = rule("lostcenturyNpcScaling", GameRules.Category.MOBS, true);
	}

	/**
	 * Returns a read-only view over ALL, not a copy, so entries from a later register() show
	 * through; any attempt to modify it throws UnsupportedOperationException.
	 */
	public static List<Entry> all() {
		return Collections.unmodifiableList(ALL);
	}

	/**
	 * Returns false instead of failing when world is null, or when key is null as it is before
	 * register(); otherwise returns the rule's current value in that world.
	 */
	private static boolean read(LevelAccessor world, GameRules.Key<GameRules.BooleanValue> key) {
		return world != null && key != null && world.m_6106_().m_5470_().m_46207_(key);
	}

	/**
	 * Every reader has this shape: it passes its field to read(), so the answer is per world and
	 * is false before register().
	 */
	public static boolean skyTravel(LevelAccessor world) {
		return read(world, SKY_TRAVEL);
	}

	public static boolean gear5Buff(LevelAccessor world) {
		return read(world, GEAR5_BUFF);
	}

	public static boolean rocksBuff(LevelAccessor world) {
		return read(world, ROCKS_BUFF);
	}

	public static boolean rocksSkills(LevelAccessor world) {
		return read(world, ROCKS_SKILLS);
	}

	public static boolean mihawkSkills(LevelAccessor world) {
		return read(world, MIHAWK_SKILLS);
	}

	public static boolean crewBounty(LevelAccessor world) {
		return read(world, CREW_BOUNTY);
	}

	/**
	 * RAID_PERSIST and NPC_SCALING, read here and below, are the two rules registered under MOBS;
	 * only UNIQUE_DEVIL_FRUITS uses DROPS.
	 */
	public static boolean raidPersist(LevelAccessor world) {
		return read(world, RAID_PERSIST);
	}

	public static boolean freeRaidOrder(LevelAccessor world) {
		return read(world, FREE_RAID_ORDER);
	}

	public static boolean npcScaling(LevelAccessor world) {
		return read(world, NPC_SCALING);
	}

	public static boolean clashVisualOnly(LevelAccessor world) {
		return read(world, CLASH_VISUAL_ONLY);
	}

	public static boolean dodgeInPlace(LevelAccessor world) {
		return read(world, DODGE_IN_PLACE);
	}

	public static boolean crewRaids(LevelAccessor world) {
		return read(world, CREW_RAIDS);
	}

	public static boolean beastBuff(LevelAccessor world) {
		return read(world, BEAST_BUFF);
	}

	public static boolean infiniteFlight(LevelAccessor world) {
		return read(world, INFINITE_FLIGHT);
	}

	public static boolean missions(LevelAccessor world) {
		return read(world, MISSIONS);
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

	public static boolean haoshokuSound(LevelAccessor world) {
		return read(world, HAOSHOKU_SOUND);
	}

	public static boolean joyBoyRope(LevelAccessor world) {
		return read(world, JOYBOY_ROPE);
	}

	public static boolean haoshokuLimit(LevelAccessor world) {
		return read(world, HAOSHOKU_LIMIT);
	}

	public static boolean haoshokuOverwhelm(LevelAccessor world) {
		return read(world, HAOSHOKU_OVERWHELM);
	}

	public static boolean joyBoySkill(LevelAccessor world) {
		return read(world, JOYBOY_SKILL);
	}

	/**
	 * Reader names are shorter than their fields: this one reads UNIQUE_DEVIL_FRUITS, and
	 * stealOnKill below reads STEAL_FRUIT_ON_KILL.
	 */
	public static boolean uniqueFruits(LevelAccessor world) {
		return read(world, UNIQUE_DEVIL_FRUITS);
	}

	public static boolean stealOnKill(LevelAccessor world) {
		return read(world, STEAL_FRUIT_ON_KILL);
	}
}
