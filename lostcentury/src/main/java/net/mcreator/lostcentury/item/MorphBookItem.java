/*
 * Book item that, when used, opens the morph selection screen on the client, and whose tooltip
 * adds one gray description line after the default lines.
 */
package net.mcreator.lostcentury.item;

import java.util.List;

import net.mcreator.lostcentury.feature.morph.MorphScreen;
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

/**
 * Morph Book — right-click to open the morph selection screen.
 */
public class MorphBookItem extends Item {

	public MorphBookItem(Properties properties) {
		super(properties.m_41497_(Rarity.UNCOMMON).m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// The screen is client-only, so it is opened only when the level reports the client side;
		// the server side of the same use does nothing.
		if (level.m_5776_())
			openScreen();
		// Returns the held stack unchanged, with a side-dependent outcome built from the same
		// client-side flag.
		return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
	}

	@OnlyIn(Dist.CLIENT)
	private static void openScreen() {
		Minecraft.m_91087_().m_91152_(new MorphScreen());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		tooltip.add(Component.m_237115_("item.lostcentury.morph_book.description_0").m_130940_(ChatFormatting.GRAY));
	}
}
