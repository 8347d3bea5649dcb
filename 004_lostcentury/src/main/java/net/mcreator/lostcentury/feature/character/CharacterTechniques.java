package net.mcreator.lostcentury.feature.character;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * キャラ (元スキル番号) ごとの技を、 <b>元スキルの技と同じスロット番号</b> で並べた一覧。
 *
 * <p>
 * 技の仕組みそのものはここでは実装しない。スロットを選んで確定し、
 * 手持ちの武器で使えない技を飛ばすだけ。
 */
public final class CharacterTechniques {

	/**
	 * 1 つの技。
	 *
	 * @param slot     選択スロット番号。
	 * @param nameKey  技名の翻訳キー。
	 * @param cost     技の消費量。
	 * @param weapon   必要な武器。null ならどの武器でも選べる。
	 * @param physical 物理技か。
	 */
	public record Technique(int slot, String nameKey, double cost, Characters.Weapon weapon, boolean physical) {
	}

	private CharacterTechniques() {
	}

	// ─── ロックス (キャラ番号618) ───────────────
	public static final List<Technique> ROCKS = List.of(
			new Technique(6,  "lostcentury.technique.precise_shot",           200, Characters.Weapon.RIFLE, true),
			new Technique(7,  "lostcentury.technique.overhead_attack",         50, Characters.Weapon.FIST,  true),
			new Technique(10, "lostcentury.technique.gigantic_hammer",        300, Characters.Weapon.SWORD, true),
			new Technique(11, "lostcentury.technique.gigantic_hammer_overpower", 300, Characters.Weapon.SWORD, true),
			new Technique(12, "lostcentury.technique.conquer_strike",         400, Characters.Weapon.SWORD, true),
			new Technique(13, "lostcentury.technique.conquer_overhead",       400, Characters.Weapon.SWORD, true),
			new Technique(15, "lostcentury.technique.pandemonium_abyss",      800, null, true),
			new Technique(16, "lostcentury.technique.strong_slash",           250, Characters.Weapon.AXE, true),
			new Technique(17, "lostcentury.technique.conquer_strike",         400, Characters.Weapon.AXE, true),
			new Technique(18, "lostcentury.technique.conquer_overhead",       400, Characters.Weapon.AXE, true));

	// ─── ロジャー (キャラ番号16) ────────────
	public static final List<Technique> ROGER = List.of(
			new Technique(6,  "minepiece.technique.projectile_slash1", 100, Characters.Weapon.SWORD, true),
			new Technique(10, "minepiece.technique.roger8",            400, Characters.Weapon.SWORD, true),
			new Technique(11, "lostcentury.technique.aramitama",        250, Characters.Weapon.SWORD, true),
			new Technique(15, "minepiece.technique.shanks10",           500, Characters.Weapon.SWORD, true));

	// ─── ガープ (キャラ番号14) ─────────────────
	public static final List<Technique> GARP = List.of(
			new Technique(6,  "minepiece.technique.attack7",  50, null, true),
			new Technique(7,  "minepiece.technique.attack9", 150, null, true),
			new Technique(8,  "minepiece.technique.garp1",   250, null, true),
			new Technique(9,  "minepiece.technique.garp5",   400, null, true),
			new Technique(10, "minepiece.technique.garp4",   400, null, true),
			new Technique(12, "lostcentury.technique.meteor_fist", 250, null, true),
			new Technique(14, "minepiece.technique.garp2",   400, null, true),
			new Technique(15, "minepiece.technique.garp3",   800, null, true));

	/**
	 * Keys are boxed doubles, so lookup in of matches only on Double equality with the skill
	 * value, such as 618.0.
	 */
	private static final Map<Double, List<Technique>> BY_CHARACTER = Map.of(
			Characters.ROCKS, ROCKS,
			Characters.ROGER, ROGER,
			Characters.GARP, GARP);

	/** 現在の元スキルの技一覧を返す。対応しないキャラなら空。 */
	public static List<Technique> of(Entity entity) {
		return BY_CHARACTER.getOrDefault(MinePieceBridge.getSkill(entity), List.of());
	}

	/**
	 * 技選択を 1 つ進め (しゃがみ中は 1 つ戻し)、そのスロットの技を確定する。
	 * 選べる技が無ければ何もせず false。
	 */
	public static boolean cycle(LevelAccessor world, Entity entity) {
		if (entity == null)
			return false;
		// 悪魔の実の能力で戦っている間はキャラの技を切り替えない。
		if (MinePieceBridge.usingDevilAbilities(entity))
			return false;
		List<Technique> all = of(entity);
		if (all.isEmpty())
			return false;
		// visible keeps the order of all, so the slot order that landOn needs survives filtering.
		List<Technique> visible = visible(all, Characters.weapon(world, entity));
		if (visible.isEmpty())
			return false;
		// landOn is only reached with a non-empty list, because both empty cases returned above.
		commit(entity, landOn(visible, candidate(entity), entity.m_6144_()));
		return true;
	}

	/** 手持ちの武器で使える技だけを残す。 */
	private static List<Technique> visible(List<Technique> all, Characters.Weapon held) {
		List<Technique> result = new ArrayList<>(all.size());
		for (Technique technique : all)
			if (technique.weapon() == null || technique.weapon() == held)
				result.add(technique);
		return result;
	}

	/**
	 * 次に狙うスロット番号。技選択がロック中なら現在の番号のまま返し、
	 * {@link #landOn} の完全一致でその技に留まる。しゃがみ中は前、それ以外は次。
	 */
	private static int candidate(Entity entity) {
		double current = MinePieceBridge.getSelectNumber(entity);
		// When locked, the current slot is kept. If that slot's technique is not usable with the
		// held weapon, landOn falls through to the nearest search.
		if (MinePieceBridge.isTechniqueLocked(entity))
			return (int) current;
		// The cast truncates. A current value of 10 while sneaking gives 9.
		return (int) (current + (entity.m_6144_() ? -1 : 1));
	}

	/**
	 * 候補スロットの技を返す。無ければ進む方向で最も近い技を選び、端を越えたら反対の端へ折り返す。
	 */
	private static Technique landOn(List<Technique> techniques, int candidate, boolean backwards) {
		for (Technique technique : techniques)
			if (technique.slot() == candidate)
				return technique;
		// With ROGER holding a sword (slots 6, 10, 11, 15), candidate 9 lands on 10 forward or 6
		// backward. Candidate 16 forward wraps to 6, and candidate 5 backward wraps to 15.
		if (backwards) {
			for (int i = techniques.size() - 1; i >= 0; i--)
				if (techniques.get(i).slot() < candidate)
					return techniques.get(i);
			return techniques.get(techniques.size() - 1);
		}
		for (Technique technique : techniques)
			if (technique.slot() > candidate)
				return technique;
		return techniques.get(0);
	}

	/**
	 * 選んだ技を TechniqueDecideProcedure で確定する (スロット・名前・消費量)。
	 */
	private static void commit(Entity entity, Technique technique) {
		TechniqueDecideProcedure.execute(entity,
				false,
				technique.physical(), // 物理技か
				technique.cost(), // 消費量
				technique.slot(), // 選択番号
				Component.m_237115_(technique.nameKey()).getString()); // 技の名前
	}
}
