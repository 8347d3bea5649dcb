package net.mcreator.lostcentury.feature.shichibukai;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.init.LostCenturyModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The law of the crown.
 *
 * <ul>
 *   <li>A Shichibukai may not attack the Marine forces.</li>
 *   <li>A Shichibukai's bounty never grows — it stays frozen at his seat's value.</li>
 *   <li>Only the Fleet Admiral may carry the Government Orders; anyone else loses them.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class ShichibukaiRules {
	/** Entity types a Shichibukai may not attack, from the {@code lostcentury:marine_forces} tag. */
	public static final TagKey<EntityType<?>> MARINE_FORCES = TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("lostcentury", "marine_forces"));

	/** Ticks between checks. */
	private static final int INTERVAL = 40;

	/**
	 * Counts END-phase ticks only. With INTERVAL 40 the checks run at ticks 40, 80, 120 and so on,
	 * which is every 2 seconds at 20 ticks per second.
	 */
	private static int counter;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (++counter % INTERVAL != 0)
			return;

		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		Titles.State state = Titles.state(server);

		/* Only the Fleet Admiral may keep the Government Orders. */
		for (ServerPlayer player : server.m_6846_().m_11314_())
			collectOrders(player, state);

		if (state.seats().isEmpty())
			return;
		for (Titles.Seat seat : state.seats()) {
			ServerPlayer player = server.m_6846_().m_11259_(seat.id());
			if (player == null)
				continue; /* offline: nothing to clamp */
			double bounty = MinePieceBridge.getBounty(player);
			// The bounty is only ever lowered. One already below the frozen value is left as it
			// is.
			if (bounty > seat.frozenBounty())
				MinePieceBridge.setBounty(player, seat.frozenBounty());
		}
	}

	/** Takes the Government Orders from anyone but the Fleet Admiral. */
	private static void collectOrders(ServerPlayer player, Titles.State state) {
		// Everyone except the Fleet Admiral is checked on every interval.
		if (player.m_20148_().equals(state.fleetAdmiral()))
			return;
		Inventory inventory = player.m_150109_();
		boolean had = false;
		// The container size covers the main inventory, armor and offhand, so no slot keeps the
		// orders.
		for (int slot = 0; slot < inventory.m_6643_(); slot++) {
			if (inventory.m_8020_(slot).m_150930_(LostCenturyModItems.GOVERNMENT_ORDERS.get())) {
				// The whole stack is cleared, whatever its count. The message is sent once per
				// check, not once per slot.
				inventory.m_6836_(slot, ItemStack.f_41583_);
				had = true;
			}
		}
		if (had)
			player.m_5661_(Component.m_237115_("lostcentury.orders.lost")
					.m_130940_(ChatFormatting.GRAY), false);
	}

	/** Cancels a Shichibukai's attacks on the Marine forces. */
	@SubscribeEvent
	public static void onAttack(LivingAttackEvent event) {
		Entity attacker = event.getSource().m_7639_();
		// The attacker is the entity credited with the damage source, so a projectile the player
		// fired counts too.
		if (!(attacker instanceof ServerPlayer player))
			return;
		if (!event.getEntity().m_6095_().m_204039_(MARINE_FORCES))
			return;
		if (!Titles.isShichibukai(player))
			return;
		event.setCanceled(true);
		// True sends the warning to the action bar rather than chat.
		player.m_5661_(Component.m_237115_("lostcentury.shichibukai.no_attack").m_130940_(ChatFormatting.LIGHT_PURPLE), true);
	}
}
