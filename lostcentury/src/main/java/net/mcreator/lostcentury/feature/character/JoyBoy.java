/*
 * Grants, keeps up and removes a JoyBoy skill on server players, storing the skill and gear flags
 * as booleans inside the "PlayerPersisted" compound of the player's persistent data. apply runs
 * the MinePiece fighter selection while the static applying flag is up, then records the skill and
 * gives the Gomu Gomu fruit. toggleGear flips the gear flag and either applies gear five or clears
 * its effect, form and clothes. The END-phase player tick then re-gives the fruit, raises the
 * Haoshoku limit, reapplies gear and syncs the form.
 */
package net.mcreator.lostcentury.feature.character;

import java.util.Optional;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.haki.HaoshokuLimit;
import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ジョイボーイスキルの付与/解除、ギア5 の切り替え、ゴムゴムの実の維持。
 *
 * <ul>
 *   <li>スキルはゲームルールで有効なときだけ付与・維持される。
 *   <li>ギア5 はボタンで切り替え、有効な間は定期的に掛け直す。
 *   <li>ゴムゴムの実はスキル所持中は定期的に与え直し、解除時に外す。
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class JoyBoy {

	private static final String NBT_SKILL = "lostcentury_joyboy";
	private static final String NBT_GEAR = "lostcentury_joyboy_gear";
	/** このクラスがギア5 のフォームを設定したときだけ立つ。 */
	private static final String NBT_OUR_FORM = "lostcentury_joyboy_form";
	/** 維持処理の間隔 (tick)。 */
	private static final int INTERVAL = 10;
	private static final int GEAR_FIFTH = 4;
	/** 掛け直しのたびに渡すギアの持続値。 */
	private static final int GEAR_TICKS = 60;
	/** {@link #apply} がファイター選択を呼んでいる間だけ true。 */
	private static boolean applying = false;

	/**
	 * Lets other code tell that a fighter selection is running inside apply; the flag is static,
	 * so it is shared by all players rather than held per player.
	 */
	public static boolean isApplying() {
		return applying;
	}

	private JoyBoy() {
	}

	public static boolean has(Player player) {
		// A null player gives false, and a missing key reads as false.
		return player != null && player.getPersistentData().m_128469_("PlayerPersisted").m_128471_(NBT_SKILL);
	}

	public static boolean gearOn(Player player) {
		return player != null && player.getPersistentData().m_128469_("PlayerPersisted").m_128471_(NBT_GEAR);
	}

	/**
	 * Writing the compound back under the same key keeps the change even when the read gave a
	 * fresh compound for a missing key.
	 */
	private static void persist(Player player, String key, boolean value) {
		CompoundTag data = player.getPersistentData();
		CompoundTag persisted = data.m_128469_("PlayerPersisted");
		persisted.m_128379_(key, value);
		data.m_128365_("PlayerPersisted", persisted);
	}

	/**
	 * ジョイボーイスキルの付与 — MinePiece のファイター選択を呼んでからスキルを記録し、
	 * ゴムゴムの実を与える。サーバ側でのみ呼ぶ。
	 */
	public static boolean apply(ServerPlayer player) {
		if (player == null || !LostCenturyGameRules.joyBoySkill(player.m_9236_()))
			return false;
		applying = true;
		// The finally block lowers the flag even if the fighter selection throws, so isApplying
		// never stays stuck at true.
		try {
			MinePieceBridge.selectFighter(player.m_9236_(), player);
		} finally {
			applying = false;
		}
		// The skill is recorded only after the fighter selection has returned.
		persist(player, NBT_SKILL, true);
		giveGomuGomu(player);
		return true;
	}

	/** 解除: スキルとギアの記録を消し、悪魔の実・ギア効果・フォーム・ギア5 の服を外す。 */
	public static void remove(ServerPlayer player) {
		if (player == null || !has(player))
			return;
		persist(player, NBT_SKILL, false);
		persist(player, NBT_GEAR, false);
		MinePieceBridge.clearDevilFruit(player);
		player.m_21195_(MinePieceBridge.gearEffect());
		restoreForm(player);
		HakminePieceBridge.stripGearFifthClothes(player);
	}

	/**
	 * ギア5 を切り替える。スキル無し / ゲームルールで無効なら Optional.empty() を返す。
	 */
	public static Optional<Boolean> toggleGear(ServerPlayer player) {
		if (player == null || !has(player))
			return Optional.empty();
		if (!LostCenturyGameRules.joyBoySkill(player.m_9236_()))
			return Optional.empty();
		// A stored true becomes false, and a missing or false flag becomes true.
		boolean on = !gearOn(player);
		persist(player, NBT_GEAR, on);
		if (on) {
			MinePieceBridge.applyGear(player, GEAR_FIFTH, GEAR_TICKS);
			followGear(player);
		} else {
			player.m_21195_(MinePieceBridge.gearEffect());
			restoreForm(player);
			HakminePieceBridge.stripGearFifthClothes(player);
		}
		player.m_5661_(
				Component.m_237115_(on ? "lostcentury.message.gear5_on" : "lostcentury.message.gear5_off")
						.m_130940_(on ? ChatFormatting.GOLD : ChatFormatting.GRAY),
				true);
		return Optional.of(on);
	}

	/**
	 * 維持ループ — {@link #INTERVAL} tick ごとに、スキル所持中ならゴムゴムの実と覇王色の上限を保ち、
	 * ギアが有効なら掛け直してフォームを追従させる。そうでなければフォームを戻す。
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player))
			return;
		// Uses the player's tick counter, so with INTERVAL 10 the work runs on ticks 0, 10, 20 and
		// so on.
		if (player.f_19797_ % INTERVAL != 0)
			return;
		// With the game rule off, only the form is restored; the skill flag and the fruit stay.
		if (has(player) && LostCenturyGameRules.joyBoySkill(player.m_9236_())) {
			giveGomuGomu(player);
			HaoshokuLimit.raise(player);
			if (gearOn(player))
				MinePieceBridge.applyGear(player, GEAR_FIFTH, GEAR_TICKS);
			followGear(player);
		} else {
			restoreForm(player);
		}
	}

	private static void giveGomuGomu(ServerPlayer player) {
		if (MinePieceBridge.hasGomuGomu(player))
			return;
		MinePieceBridge.setDevilFruit(player, MinePieceBridge.gomuGomuFruit());
	}

	private static void followGear(ServerPlayer player) {
		// ギア5 中ならフォーム 5 を設定し、自分で設定したことを記録する。それ以外ならフォームを戻す。
		if (MinePieceBridge.isGearFifth(player)) {
			// Returns early so that form 5 is not set again on every maintenance pass.
			if (ourForm(player))
				return;
			// The flag is raised only when setPlayerForm reports success.
			if (HakminePieceBridge.setPlayerForm(player, 5.0D))
				player.getPersistentData().m_128379_(NBT_OUR_FORM, true);
		} else {
			restoreForm(player);
		}
	}

	/**
	 * This flag sits at the top level of the persistent data, not inside PlayerPersisted.
	 */
	private static boolean ourForm(ServerPlayer player) {
		return player.getPersistentData().m_128471_(NBT_OUR_FORM);
	}

	private static void restoreForm(ServerPlayer player) {
		// Does nothing unless this class set the form, so a form set by other code is never reset
		// here.
		if (!ourForm(player))
			return;
		HakminePieceBridge.setPlayerForm(player, 0.0D);
		player.getPersistentData().m_128379_(NBT_OUR_FORM, false);
	}
}
