/*
 * Registers the two mod entity types in a deferred "lostcentury" entity registry, then handles two
 * mod-bus events that look those types up again. One supplies each type's attribute map and the
 * other sets the envoy's ground spawn rule. The handlers call get() on the RegistryObjects, so
 * they depend on the entity registry having been filled before these events fire.
 */
package net.mcreator.lostcentury.init;

import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.entity.KinemonGuideEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD)
public class LostCenturyModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES,
			"lostcentury");
	/**
	 * The envoy's builder has an extra m_20702_(10) call that the kinemon's lacks, and the string
	 * each builder receives matches its registry name.
	 */
	public static final RegistryObject<EntityType<AkainuEnvoyEntity>> AKAINU_ENVOY = REGISTRY.register("akainu_envoy",
			() -> EntityType.Builder.<AkainuEnvoyEntity>m_20704_(AkainuEnvoyEntity::new, MobCategory.CREATURE).m_20699_(0.7f, 2.1f)
					.m_20702_(10).m_20712_("akainu_envoy"));
	/** WanoGate spawns it by the id "lostcentury:kinemon". */
	public static final RegistryObject<EntityType<KinemonGuideEntity>> KINEMON = REGISTRY.register("kinemon",
			() -> EntityType.Builder.<KinemonGuideEntity>m_20704_(KinemonGuideEntity::new, MobCategory.CREATURE).m_20699_(0.6f, 1.8f)
					.m_20712_("kinemon"));

	@SubscribeEvent
	public static void onAttributes(EntityAttributeCreationEvent event) {
		// The envoy takes its attributes from its own class, while the kinemon gets the plain Mob
		// defaults; a registered living type without an entry here has no attribute map.
		event.put(AKAINU_ENVOY.get(), AkainuEnvoyEntity.attributes().m_22265_());
		event.put(KINEMON.get(), Mob.m_21552_().m_22265_());
	}

	@SubscribeEvent
	public static void onSpawnPlacement(FMLCommonSetupEvent event) {
		// enqueueWork moves this onto the main thread after the parallel setup phase, because the
		// spawn-placement table is a shared map that other mods also write to.
		event.enqueueWork(() -> SpawnPlacements.m_21754_(AKAINU_ENVOY.get(), SpawnPlacements.Type.ON_GROUND,
				Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, AkainuEnvoyEntity::checkSpawn));
	}
}
