/*
 * Item that opens SkillBookScreen when used on the client and does nothing on the server side. Its
 * tooltip shows one translated description line.
 */
package net.mcreator.lostcentury.item;

import java.util.List;

import net.mcreator.lostcentury.client.SkillBookScreen;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class SkillBookItem extends Item {
	public SkillBookItem(Properties properties) {
		super(properties.m_41497_(Rarity.RARE).m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// The screen is opened only on the client. The server makes no call into client code.
		if (level.m_5776_()) {
			openScreen();
		}
		// The success flag passed here is the client-side check, so the result differs between the
		// two sides.
		return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
	}

	/**
	 * The client-only method keeps the reference to Minecraft and the screen out of server code.
	 * It is reached only from the client branch above.
	 */
	@OnlyIn(Dist.CLIENT)
	private static void openScreen() {
		Minecraft.m_91087_().m_91152_(new SkillBookScreen(null));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237115_("item.lostcentury.skill_book.description_0").m_130940_(ChatFormatting.GRAY));
	}
}
