package net.mcreator.lostcentury.feature.raid;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mine Piece's base raids, one per crew while the crewRaids rule is on. While a crew member's
 * raid-flag click runs (enter .. leave), the raid procedures see only that crew: its players, its
 * recruits and the raiders born during its clicks; their "@a" commands and their broadcasts reach
 * only its players; and Mine Piece's raid map variables hold the crew's own raid, swapped in and
 * out of the shared one. Outside a flag click, or with the rule off, Mine Piece is left alone.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class BaseRaids {
	/** A raider's crew, stamped on the entities that join while the crew's click runs. */
	private static final String NBT_CREW = "lostcentury_crew";
	private static final String DATA_NAME = "lostcentury_crew_raids";

	/** The crew whose flag click is running, else null. */
	private static String crew;
	private static MinecraftServer server;
	/** The map variables last swapped, and whose raid they hold (null: the shared one). */
	private static MinepieceModVariables.MapVariables swapped;
	private static String holding;

	private BaseRaids() {
	}

	public static void enter(LevelAccessor world, Entity entity) {
		if (world instanceof ServerLevel level && entity instanceof Player && LostCenturyGameRules.crewRaids(world)) {
			crew = MinePieceBridge.crewKey(entity);
			server = level.m_7654_();
		}
	}

	public static void leave() {
		crew = null;
		// The shared raid goes back into the map variables at once.
		if (swapped != null)
			swap(swapped);
	}

	private static String crewOf(Entity entity) {
		if (entity instanceof Player)
			return MinePieceBridge.crewKey(entity);
		if (entity.getPersistentData().m_128441_(NBT_CREW))
			return entity.getPersistentData().m_128461_(NBT_CREW);
		return entity.getPersistentData().m_128441_("CONVENE_UUID") ? MinePieceBridge.crewKey(entity) : null;
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		if (crew != null && !(event.getEntity() instanceof Player) && !event.getLevel().m_5776_())
			event.getEntity().getPersistentData().m_128359_(NBT_CREW, crew);
	}

	public static List<? extends Player> ourPlayers(List<? extends Player> players) {
		if (crew == null)
			return players;
		return players.stream().filter(player -> crew.equals(MinePieceBridge.crewKey(player))).toList();
	}

	public static Iterable<Entity> ourEntities(Iterable<Entity> entities) {
		if (crew == null)
			return entities;
		List<Entity> ours = new ArrayList<>();
		for (Entity entity : entities)
			if (crew.equals(crewOf(entity)))
				ours.add(entity);
		return ours;
	}

	/** "@a" in a crew's raid means its players: the command is run as each of them with "@s". */
	public static String crewCommand(String command) {
		if (crew == null || !command.contains("@a"))
			return command;
		return command.replace("@a", "@s");
	}

	public static void runScoped(LevelAccessor world, String command) {
		for (ServerPlayer player : crewPlayers())
			server.getCommands().performPrefixedCommand(player.m_20203_().m_81324_().m_81325_(2), command);
	}

	/** A raid broadcast goes to the crew's players only. */
	public static boolean crewChat(Component message, boolean actionBar) {
		if (crew == null)
			return false;
		for (ServerPlayer player : crewPlayers())
			player.m_5661_(message, actionBar);
		return true;
	}

	private static List<ServerPlayer> crewPlayers() {
		return server.m_6846_().m_11314_().stream().filter(player -> crew.equals(MinePieceBridge.crewKey(player))).toList();
	}

	/** Puts the raid of the running crew (or, outside a click, the shared one) into the map variables. */
	public static void swap(LevelAccessor world, MinepieceModVariables.MapVariables vars) {
		if (vars != null && !world.m_5776_() && (crew != null || swapped == vars))
			swap(vars);
	}

	private static void swap(MinepieceModVariables.MapVariables vars) {
		if (Objects.equals(holding, crew) && swapped == vars)
			return;
		Raids raids = raids();
		raids.put(holding, raidOf(vars.save(new CompoundTag())));
		CompoundTag wanted = raids.get(crew);
		vars.read(wanted != null ? wanted : raidOf(new MinepieceModVariables.MapVariables().save(new CompoundTag())));
		holding = crew;
		swapped = crew == null ? null : vars;
	}

	/** Only the raid's own variables change hands. */
	private static CompoundTag raidOf(CompoundTag all) {
		CompoundTag raid = new CompoundTag();
		for (String key : all.m_128431_())
			if (key.toLowerCase().contains("raid"))
				raid.m_128365_(key, all.m_128423_(key));
		return raid;
	}

	/** A crew's raid is kept from the other players: only saved, not sent to every client. */
	public static boolean syncPerCrew(LevelAccessor world, MinepieceModVariables.MapVariables vars) {
		if (crew == null)
			return false;
		vars.m_77762_();
		return true;
	}

	private static Raids raids() {
		return server.m_129880_(Level.f_46428_).m_8895_().m_164861_(Raids::load, Raids::new, DATA_NAME);
	}

	/** Each crew's raid variables while they are not swapped in ("" keeps the shared one). */
	public static class Raids extends SavedData {
		private CompoundTag byCrew = new CompoundTag();

		static Raids load(CompoundTag tag) {
			Raids raids = new Raids();
			raids.byCrew = tag.m_128469_("crews");
			return raids;
		}

		CompoundTag get(String crew) {
			String key = crew == null ? "" : crew;
			return byCrew.m_128441_(key) ? byCrew.m_128469_(key) : null;
		}

		void put(String crew, CompoundTag raid) {
			byCrew.m_128365_(crew == null ? "" : crew, raid);
			m_77762_();
		}

		@Override
		public CompoundTag m_7176_(CompoundTag tag) {
			tag.m_128365_("crews", byCrew);
			return tag;
		}
	}
}
