package net.mcreator.lostcentury.feature.fruit;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "lostcentury")
public class FruitEvents {

	private static final int SCAN_INTERVAL = 60; // ticks (~3 s) between ownership sweeps
	private static int tickCounter = 0;

	/**
	 * Periodically records, for every online player, whether they currently own a
	 * fruit and which one.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (++tickCounter % SCAN_INTERVAL != 0)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		ServerLevel overworld = server.m_129783_();
		// While the rule is off, claims are neither added nor released.
		if (!LostCenturyGameRules.uniqueFruits(overworld))
			return;
		FruitClaims claims = FruitClaims.get(overworld);
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			String held = ownedFruitId(player);
			UUID id = player.m_20148_();
			// Only online players are swept, so an offline player's claims persist until they next
			// log in. A fruit another player has claimed stays theirs: a carried copy takes nothing.
			if (held != null) {
				if (!claims.isClaimedByOther(held, id))
					claims.claimExclusively(held, id);
			} else
				claims.releaseAllOf(id);
		}
	}

	/** Block a newly spawned copy of a fruit that somebody already holds. */
	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event) {
		// Only item entities in server levels are checked.
		if (event.getLevel().m_5776_() || !(event.getEntity() instanceof ItemEntity item))
			return;
		if (!LostCenturyGameRules.uniqueFruits(event.getLevel()))
			return;
		String id = fruitId(item.m_32055_());
		if (id == null || !(event.getLevel() instanceof ServerLevel level))
			return; // not a fruit, or not a server level
		// The new entity is blocked while the fruit's owner still holds it (or is away), so a copy
		// never appears. A fruit that left its owner's hands (tossed, dropped at death, or stolen
		// and dropped at the killer's feet) is no copy.
		UUID owner = FruitClaims.get(level).ownerOf(id);
		ServerPlayer holder = owner == null ? null : level.m_7654_().m_6846_().m_11259_(owner);
		if (owner != null && (holder == null || id.equals(ownedFruitId(holder)))) {
			event.setCanceled(true);
			LostCenturyMod.LOGGER.debug("Bloqueada copia extra de {} (ja reivindicada)", id);
		}
	}

	/** Stop anyone from eating a fruit that another player already owns. */
	@SubscribeEvent
	public static void onStartEating(LivingEntityUseItemEvent.Start event) {
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		if (!(player.m_9236_() instanceof ServerLevel level))
			return;
		if (!LostCenturyGameRules.uniqueFruits(level))
			return;
		String id = fruitId(event.getItem());
		if (id == null)
			return;
		// Unclaimed fruits and the player's own fruit can still be eaten.
		if (FruitClaims.get(level).isClaimedByOther(id, player.m_20148_())) {
			event.setCanceled(true);
			player.m_5661_(
					Component.m_237115_("lostcentury.message.fruit_taken").m_130940_(ChatFormatting.RED), true);
		}
	}

	/** Apply the "dying with a fruit grants it to the killer" rule. Runs at HIGHEST
	 *  priority so the fruit is read before other death handlers. */
	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public static void onDeath(LivingDeathEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer victim))
			return;
		if (!(victim.m_9236_() instanceof ServerLevel level))
			return;
		ItemStack fruit = MinePieceBridge.getDevilFruit(victim);
		String id = fruitId(fruit);
		if (id == null)
			return;
		// The victim must hold a fruit and have a different player as the damage source. The game
		// rule is checked only after that.
		if (!(event.getSource().m_7639_() instanceof Player killer) || killer.m_20148_().equals(victim.m_20148_()))
			return; // not killed by another player
		if (!LostCenturyGameRules.stealOnKill(level))
			return;
		transferFruit(victim, killer, fruit, FruitClaims.get(level));
	}

	/** Moves the victim's fruit into the killer's possession and updates the world claim. */
	private static void transferFruit(ServerPlayer victim, Player killer, ItemStack fruit, FruitClaims claims) {
		// A copy is made because clearing the victim's fruit below may change the original stack.
		ItemStack stolen = fruit.m_41777_();
		stolen.m_41764_(1); // a fruit is a single, unique item
		String stolenId = fruitId(stolen);
		// The name is read before the clear.
		Component fruitName = stolen.m_41786_(); // capture before anything else mutates state

		// Clear the fruit from the victim first so it can't be kept or reused.
		MinePieceBridge.clearDevilFruit(victim);

		// The copy is dropped at the killer when their inventory cannot take it.
		if (!killer.m_150109_().m_36054_(stolen))
			killer.m_36176_(stolen, false);
		// Moves the claim to the killer and drops any other fruit they had claimed.
		claims.claimExclusively(stolenId, killer.m_20148_());

		killer.m_5661_(Component.m_237110_("lostcentury.message.fruit_stolen", victim.m_5446_(), fruitName).m_130940_(ChatFormatting.GOLD), false);
		victim.m_5661_(Component.m_237110_("lostcentury.message.fruit_lost", fruitName, killer.m_5446_()).m_130940_(ChatFormatting.RED), false);
	}

	/** Id of the fruit the player currently possesses (eaten or still carried), or null. */
	private static String ownedFruitId(ServerPlayer player) {
		// An eaten fruit wins over carried ones. Among carried stacks, the first fruit in
		// inventory order wins.
		String eaten = fruitId(MinePieceBridge.getDevilFruit(player));
		if (eaten != null)
			return eaten;
		for (ItemStack stack : player.m_150109_().f_35974_) {
			String carried = fruitId(stack);
			if (carried != null)
				return carried;
		}
		return null;
	}

	private static String fruitId(ItemStack stack) {
		if (!MinePieceBridge.isDevilFruit(stack))
			return null;
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		// The full registry id string is the same key that FruitClaims stores.
		return key == null ? null : key.toString();
	}
}
