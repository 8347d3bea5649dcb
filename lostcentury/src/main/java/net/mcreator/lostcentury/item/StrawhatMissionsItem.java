package net.mcreator.lostcentury.item;

import java.util.List;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.raid.RaidNetwork;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Strawhat's Missions — no cliente pede ao servidor para abrir as raids do jogador,
 * ou, com shift-clique, para cancela-las. Com a game rule de missoes desligada so avisa.
 */
public class StrawhatMissionsItem extends Item {
	public StrawhatMissionsItem(Properties properties) {
		super(properties.m_41497_(Rarity.UNCOMMON).m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		// Checked on both sides: with missions off, neither client nor server goes further. The
		// client's level keeps default rule values, so the client reads the server's rule from ClientRules.
		if (level.m_5776_() ? !ClientRules.get(LostCenturyGameRules.MISSIONS) : !LostCenturyGameRules.missions(level)) {
			// game rule de missoes desligada — so avisa no cliente, sem enviar nada
			if (level.m_5776_())
				player.m_5661_(Component.m_237115_("lostcentury.raid.disabled").m_130940_(ChatFormatting.RED), true);
			// Nothing is sent on this path, whatever the side.
			return InteractionResultHolder.m_19098_(stack);
		}

		// The server side sends nothing; it only returns the result below.
		if (level.m_5776_()) {
			// shift-clique → cancela; senao abre
			RaidNetwork.Action action = player.m_6144_() ? RaidNetwork.Action.CANCEL : RaidNetwork.Action.OPEN;
			// This item fills in only the action; the other two Request fields are always null and
			// 0.
			LostCenturyMod.PACKET_HANDLER.sendToServer(new RaidNetwork.Request(action, null, 0));
		}
		// sucesso no cliente, consumo no servidor
		return InteractionResultHolder.m_19092_(stack, level.m_5776_());
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, level, tooltip, flag);
		// Both translation keys need entries in the lang files, or the raw key is shown in the
		// tooltip.
		tooltip.add(Component.m_237115_("item.lostcentury.strawhat_missions.description_0").m_130940_(ChatFormatting.GRAY));
		tooltip.add(Component.m_237115_("item.lostcentury.strawhat_missions.description_1").m_130940_(ChatFormatting.DARK_GRAY));
	}
}
