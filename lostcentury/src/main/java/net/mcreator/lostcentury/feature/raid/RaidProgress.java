package net.mcreator.lostcentury.feature.raid;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * The stages each player has cleared, kept in his persistent data while the raidPersist rule is on.
 * With the freeRaidOrder rule off, a stage opens only once the one before it in its arc is cleared.
 */
public final class RaidProgress {
	private static final String KEY = "lostcentury_raids_cleared";

	private RaidProgress() {
	}

	public static boolean isCleared(ServerPlayer player, String arcId, int stageId) {
		return player.getPersistentData().m_128469_("PlayerPersisted").m_128469_(KEY).m_128471_(RaidNetwork.key(arcId, stageId));
	}

	public static boolean isUnlocked(ServerPlayer player, RaidArc arc, RaidStage stage) {
		if (LostCenturyGameRules.freeRaidOrder(player.m_9236_()))
			return true;
		int index = arc.stages.indexOf(stage);
		return index <= 0 || isCleared(player, arc.id, arc.stages.get(index - 1).id);
	}

	public static void markCleared(ServerPlayer player, String arcId, int stageId) {
		if (!LostCenturyGameRules.raidPersist(player.m_9236_()))
			return;
		CompoundTag data = player.getPersistentData();
		CompoundTag persisted = data.m_128469_("PlayerPersisted");
		CompoundTag cleared = persisted.m_128469_(KEY);
		cleared.m_128379_(RaidNetwork.key(arcId, stageId), true);
		persisted.m_128365_(KEY, cleared);
		data.m_128365_("PlayerPersisted", persisted);
	}

	public static RaidNetwork.State state(ServerPlayer player, RaidArc arc, RaidStage stage) {
		if (isCleared(player, arc.id, stage.id))
			return RaidNetwork.State.CLEARED;
		return isUnlocked(player, arc, stage) ? RaidNetwork.State.OPEN : RaidNetwork.State.LOCKED;
	}
}
