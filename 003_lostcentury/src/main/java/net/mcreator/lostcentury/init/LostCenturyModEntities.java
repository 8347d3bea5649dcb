package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.entity.KinemonGuideEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LostCenturyModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"lostcentury");
	/** WanoGate spawns it by the id "lostcentury:kinemon". */
	public static final RegistryObject<EntityType<KinemonGuideEntity>> KINEMON = REGISTRY.register("kinemon",
			() -> EntityType.Builder.<KinemonGuideEntity>m_20704_(KinemonGuideEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f)
					.m_20712_("kinemon"));

	@SubscribeEvent
	public static void onAttributes(EntityAttributeCreationEvent event) {
		event.put(KINEMON.get(), Mob.m_21552_().m_22265_());
	}
}
