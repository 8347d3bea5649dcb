// Stand-in for net.mcreator.minepiece.init.MinepieceModItems (host stand-in: called members only).
// The Devil Fruits Lost Century names, in Mine Piece's minepiece:devil_fruit item tag. Eating one
// (32 ticks, like food) makes it the eater's Devil Fruit: the player variable Lost Century reads.
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, MinepieceStandIn.MODID);
	private static final TagKey<Item> DEVIL_FRUIT = ItemTags.create(new ResourceLocation(MinepieceStandIn.MODID, "devil_fruit"));

	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_OPE_OPE = fruit("item_devil_fruit_ope_ope");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_GOMU_GOMU = fruit("item_devil_fruit_gomu_gomu");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_HIE_HIE = fruit("item_devil_fruit_hie_hie");
	// Zoan fruits that Lost Century looks up by id (FullBeastForms).
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_UO_UO_SEIRYU = fruit("item_devil_fruit_uo_uo_seiryu");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_NEKO_NEKO_LEOPARD = fruit("item_devil_fruit_neko_neko_leopard");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_TORI_TORI_PHOENIX = fruit("item_devil_fruit_tori_tori_phoenix");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_HITO_HITO_DAIBUTSU = fruit("item_devil_fruit_hito_hito_daibutsu");
	public static final RegistryObject<Item> ITEM_DEVIL_FRUIT_INU_INU_OKUCHI_NO_MAKAMI = fruit("item_devil_fruit_inu_inu_okuchi_no_makami");

	private static RegistryObject<Item> fruit(String name) {
		return REGISTRY.register(name, () -> new DevilFruitItem().addTag(DEVIL_FRUIT));
	}

	/** A Devil Fruit: eaten like food; once eaten it is the eater's PlayerDevilFruit. */
	private static class DevilFruitItem extends Item {
		DevilFruitItem() {
			super(new Item.Properties());
		}

		@Override
		public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
			player.m_6672_(hand);
			return InteractionResultHolder.m_19096_(player.m_21120_(hand));
		}

		@Override
		public int m_8105_(ItemStack stack) {
			return 32;
		}

		@Override
		public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
			if (!level.m_5776_()) {
				ItemStack eaten = stack.m_41777_();
				eaten.m_41764_(1);
				entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(vars -> {
					vars.PlayerDevilFruit = eaten;
					vars.UseDevilAbilities = true;
					vars.syncPlayerVariables(entity);
				});
			}
			stack.shrink(1);
			return stack;
		}
	}
}
