/*
 * Makes the orders item rare and unstackable; using it opens the orders screen on the server for a
 * Fleet Admiral, and anyone else gets a red refusal.
 */
package net.mcreator.lostcentury.item;

import net.mcreator.lostcentury.feature.shichibukai.GovernmentOrders;
import net.mcreator.lostcentury.feature.shichibukai.Titles;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/** The Fleet Admiral's Government Orders: using them opens the orders screen; in anyone else's hands they refuse. */
public class GovernmentOrdersItem extends Item {
	public GovernmentOrdersItem(Properties properties) {
		// Rarity and a stack size of 1 are set on the given properties before they reach Item.
		super(properties.m_41497_(Rarity.EPIC).m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The client skips the title check and falls through to the sided success result; only the
		// server decides.
		if (player instanceof ServerPlayer server) {
			if (!Titles.isFleetAdmiral(server)) {
				// The true flag shows the refusal above the hotbar instead of in chat.
				server.m_5661_(Component.m_237115_("lostcentury.audience.refused").m_130940_(ChatFormatting.RED), true);
				return InteractionResultHolder.m_19100_(stack);
			}
			GovernmentOrders.open(server);
		}
		// sidedSuccess reports success on the client and consume on the server.
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}
}
