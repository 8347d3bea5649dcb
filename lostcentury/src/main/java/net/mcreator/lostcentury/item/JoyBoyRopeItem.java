/*
 * Single-use item that unleashes SupremeHaoshoku for the server player who uses it, but only while
 * the joyBoyRope game rule allows it. Otherwise the use fails and the item is kept. Its tooltip
 * shows two translated description lines.
 */
package net.mcreator.lostcentury.item;

import java.util.List;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.feature.haki.SupremeHaoshoku;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class JoyBoyRopeItem extends Item {

	public JoyBoyRopeItem(Properties properties) {
		// Each stack holds at most one rope, so a single use empties the stack.
		super(properties.m_41497_(Rarity.EPIC).m_41487_(1).m_41486_());
	}

	@Override
	public boolean m_5812_(ItemStack stack) {
		return true;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack held = player.m_21120_(hand);
		// The client returns early, so the unleash and the item use happen only on the server.
		if (level.m_5776_()) return InteractionResultHolder.m_19090_(held);

		// Both checks must pass. If the game rule is off, control falls through to the failing
		// result and nothing is consumed.
		if (player instanceof ServerPlayer server && LostCenturyGameRules.joyBoyRope(level)) {
			SupremeHaoshoku.unleash(server);
			// The rope is consumed only when this player ability flag is false. When the flag is
			// set, the rope stays in hand after use.
			if (!player.m_150110_().f_35937_) held.m_41774_(1);
			return InteractionResultHolder.m_19096_(held);
		}
		return InteractionResultHolder.m_19100_(held);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// The text comes from the language file under these keys. A missing key shows the raw key
		// instead.
		tooltip.add(Component.m_237115_("item.lostcentury.joyboy_rope.description_0").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237115_("item.lostcentury.joyboy_rope.description_1").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
