/*
 * Every 20 ticks on the server, at the end phase, reads the player's organization and bounty, then
 * grants the rank root advancement and every rank of that organization whose threshold is met and
 * whose raid advancement, if it has one, is done. Grants add up: one pass grants all qualifying
 * ranks, not only the highest. A player with no organization gets nothing, not even the root. has
 * checks the same advancement id that Rank.advancement builds.
 */
package net.mcreator.lostcentury.feature.rank;

import java.util.List;

import net.mcreator.lostcentury.compat.HakminePieceBridge;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Periodically grants a player's rank advancements from MinePiece bounty and organization.
@Mod.EventBusSubscriber(modid = "lostcentury")
public class Ranks {

	// A "gated" rank additionally requires a MinePiece raid advancement.
	private static final String NEW_WORLD_EX = "minepiece:battle_raid_new_world_20";

	/**
	 * requires holds the id of the advancement a gated rank also needs, or null when the rank is
	 * ungated.
	 */
	public record Rank(String id, HakminePieceBridge.Organization organization, double bounty, String requires) {
		// Ungated rank (no raid requirement).
		Rank(String id, HakminePieceBridge.Organization organization, double bounty) {
			this(id, organization, bounty, null);
		}

		public String advancement() {
			// For example, yonko becomes "lostcentury:rank/yonko". This must stay in step with the
			// id built in has.
			return "lostcentury:rank/" + id;
		}

		public boolean gated() {
			return requires != null;
		}
	}

	// Lowest bounty first within each faction.
	private static final double M = 1_000_000;
	/**
	 * Thresholds are doubles, so 30 * B = 3e10 fits without overflow.
	 */
	private static final double B = 1_000_000_000;

	/**
	 * Each rank is judged on its own, so the order only sets the order of grants. A pirate with a
	 * bounty of 1.5e9 gets worst_generation and warlord_of_the_sea but not yonko. A marine with a
	 * bounty of 0 still gets seaman_recruit, because the test is >=.
	 */
	private static final List<Rank> ALL = List.of(
			// --- Pirates ---
			new Rank("worst_generation", HakminePieceBridge.Organization.PIRATE, 100 * M),
			new Rank("warlord_of_the_sea", HakminePieceBridge.Organization.PIRATE, 1 * B),
			new Rank("yonko", HakminePieceBridge.Organization.PIRATE, 3 * B),
			new Rank("pirate_king", HakminePieceBridge.Organization.PIRATE, 5 * B),
			// --- Marines ---
			new Rank("seaman_recruit", HakminePieceBridge.Organization.MARINE, 0),
			new Rank("petty_officer", HakminePieceBridge.Organization.MARINE, 10 * M),
			new Rank("lieutenant", HakminePieceBridge.Organization.MARINE, 50 * M),
			new Rank("captain", HakminePieceBridge.Organization.MARINE, 100 * M),
			new Rank("commander", HakminePieceBridge.Organization.MARINE, 300 * M),
			new Rank("rear_admiral", HakminePieceBridge.Organization.MARINE, 500 * M),
			new Rank("vice_admiral", HakminePieceBridge.Organization.MARINE, 1 * B),
			new Rank("admiral", HakminePieceBridge.Organization.MARINE, 3 * B),
			new Rank("fleet_admiral", HakminePieceBridge.Organization.MARINE, 5 * B, NEW_WORLD_EX),
			new Rank("cp9", HakminePieceBridge.Organization.MARINE, 6 * B, NEW_WORLD_EX),
			new Rank("cp0", HakminePieceBridge.Organization.MARINE, 8 * B, NEW_WORLD_EX),
			new Rank("commander_in_chief", HakminePieceBridge.Organization.MARINE, 10 * B, NEW_WORLD_EX),
			new Rank("gods_knights", HakminePieceBridge.Organization.MARINE, 15 * B, NEW_WORLD_EX),
			new Rank("gorosei", HakminePieceBridge.Organization.MARINE, 20 * B, NEW_WORLD_EX),
			new Rank("imu", HakminePieceBridge.Organization.MARINE, 30 * B, NEW_WORLD_EX),
			// --- Revolutionaries ---
			new Rank("officer", HakminePieceBridge.Organization.REVOLUTIONARY, 100 * M),
			new Rank("deputy_commander", HakminePieceBridge.Organization.REVOLUTIONARY, 500 * M),
			new Rank("army_commander", HakminePieceBridge.Organization.REVOLUTIONARY, 1 * B),
			new Rank("chief_of_staff", HakminePieceBridge.Organization.REVOLUTIONARY, 3 * B),
			new Rank("supreme_commander", HakminePieceBridge.Organization.REVOLUTIONARY, 5 * B));

	/**
	 * With a value of 20, the check passes when the counter is 0, 20, 40, and so on.
	 */
	private static final int INTERVAL = 20;

	/** Whether the player holds the rank of that id (its advancement is done). */
	public static boolean has(Player player, String id) {
		// This builds the id by hand in the same form as Rank.advancement().
		return MinePieceBridge.hasAdvancement(player, "lostcentury:rank/" + id);
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Skips the start phase and the client side, so grants happen once per tick and only on
		// the server.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_())
			return;
		// Check each player once per INTERVAL of its own ticks.
		if (event.player.f_19797_ % INTERVAL != 0)
			return;
		Player player = event.player;
		HakminePieceBridge.Organization org = HakminePieceBridge.organization(player).orElse(null);
		if (org == null)
			return;
		double bounty = MinePieceBridge.getBounty(player);
		// The root is granted on every pass once the player has an organization.
		MinePieceBridge.grantAdvancement(player, "lostcentury:rank/root");
		// Grant a rank only if its bounty is reached AND (if gated) its raid is done.
		for (Rank rank : ALL) {
			// A marine with a bounty of 7e9 but without the raid advancement stops at admiral.
			// With the raid done, the same marine also gets fleet_admiral and cp9.
			if (rank.organization() == org && bounty >= rank.bounty()
					&& (!rank.gated() || MinePieceBridge.hasAdvancement(player, rank.requires())))
				MinePieceBridge.grantAdvancement(player, rank.advancement());
		}
	}
}
