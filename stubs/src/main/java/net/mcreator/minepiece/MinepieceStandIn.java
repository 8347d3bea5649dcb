// Host part for Mine Piece and Hakmine Piece (no game API of its own): what those mods do at load
// and when a player joins, for the objects Lost Century uses.
package net.mcreator.minepiece;

import net.mcreator.hakminepiece.init.HakminepieceModItems;
import net.mcreator.hakminepiece.init.HakminepieceModEntities;
import net.mcreator.hakminepiece.network.HakminepieceModVariables;
import net.mcreator.hakminepiece.procedures.PlayerTransformProcedure;
import net.mcreator.hakminepiece.procedures.SelectRocksProcedure;
import net.mcreator.hakminepiece.procedures.SkillChangeGear2Procedure;
import net.mcreator.minepiece.client.renderer.EntityHaoshokuHaki2Renderer;
import net.mcreator.minepiece.init.MinepieceModAttributes;
import net.mcreator.minepiece.init.MinepieceModEntities;
import net.mcreator.minepiece.init.MinepieceModGameRules;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepiece.init.MinepieceModMobEffects;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.network.MinepieceModVariables;
import net.mcreator.minepiece.procedures.AttackWeakProcedure;
import net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure;
import net.mcreator.minepiece.procedures.KeyChangeTechniqueDevilFruitProcedure;
import net.mcreator.minepiece.procedures.KeyHaoshokuHakiOnKeyPressedProcedure;
import net.mcreator.minepiece.procedures.KeyTransformOnKeyPressedProcedure;
import net.mcreator.minepiece.procedures.SelectedProcedure;
import net.mcreator.minepiece.procedures.RaidFlagRightclickedProcedure;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class MinepieceStandIn {
	public static final String MODID = "minepiece";

	private MinepieceStandIn() {
	}

	/** Once, while mods load (before the registry stage): the registers and the game rules. */
	public static void register() {
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		MinepieceModItems.REGISTRY.register(modBus);
		MinepieceModEntities.REGISTRY.register(modBus);
		MinepieceModMobEffects.REGISTRY.register(modBus);
		MinepieceModAttributes.REGISTRY.register(modBus);
		MinepieceModParticleTypes.REGISTRY.register(modBus);
		HakminepieceModItems.REGISTRY.register(modBus);
		HakminepieceModEntities.REGISTRY.register(modBus);
		// Mine Piece's client registers its entity renderers (it loads before the mods that need it).
		modBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class, event -> event
				.registerEntityRenderer(MinepieceModEntities.ENTITY_HAOSHOKU_HAKI_2.get(), EntityHaoshokuHaki2Renderer::new));
		MinepieceModGameRules.register();
	}

	/** When the server starts: what Mine Piece's data pack adds to the world (Skypiea, its damage type). */
	public static void serverStart(MinecraftServer server) {
		server.addLevel(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(MODID, "skypiea_dimension")));
		RegistryAccess.HOST.m_175515_(Registries.f_268580_).add(
				ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MODID, "damage_curse")), new DamageType("damage_curse", 0.1F));
	}

	/**
	 * A Mine Piece key pressed by the player: the procedure its key runs, with the arguments the key
	 * passes. The Devil Fruit technique key (Shift: backwards) runs KeyChangeTechniqueDevilFruit with
	 * the eaten fruit and the slot next to the selected one ("skill").
	 */
	public static void key(String procedure, Player player) {
		switch (procedure) {
			case "KeyChangeTechniqueDevilFruit" -> {
				double slot = player.getPersistentData().m_128459_("skill");
				ItemStack fruit = player.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY).map(v -> v.PlayerDevilFruit)
						.orElse(ItemStack.f_41583_);
				KeyChangeTechniqueDevilFruitProcedure.execute(player.m_9236_(), player, fruit, slot + (player.m_6144_() ? -1 : 1), slot);
			}
			case "KeyTransformOnKeyPressed" -> KeyTransformOnKeyPressedProcedure.execute(player.m_9236_(), player);
			case "KeyHaoshokuHakiOnKeyPressed" -> KeyHaoshokuHakiOnKeyPressedProcedure.execute(player);
			// Mine Piece's weak attack (its attack key), and the Gomu Gomu pistol.
			case "AttackWeak" -> AttackWeakProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
			case "GomuGomunoPistol" -> GomuGomunoPistolProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
			// The character screen's choice: the character in PlayerSkill1 is taken up.
			case "Selected" -> SelectedProcedure.execute(player.m_9236_(), player);
			// Hakmine Piece's: its transform key, its gear change, and the character screen's choice of Rocks.
			case "PlayerTransform" -> PlayerTransformProcedure.execute(player.m_9236_(), player);
			case "SkillChangeGear2" -> SkillChangeGear2Procedure.execute(player.m_9236_(), player);
			case "SelectRocks" -> SelectRocksProcedure.execute(player.m_9236_(), player);
			// Not a key: the player right-clicks Mine Piece's raid flag, standing where it is.
			case "RaidFlagRightclicked" -> RaidFlagRightclickedProcedure.execute(player.m_9236_(), player.m_20185_(), player.m_20189_(), player);
			default -> throw new IllegalArgumentException("no Mine Piece key runs " + procedure
					+ " (known: KeyChangeTechniqueDevilFruit, KeyTransformOnKeyPressed, KeyHaoshokuHakiOnKeyPressed, Selected, RaidFlagRightclicked, PlayerTransform, SkillChangeGear2, SelectRocks, AttackWeak, GomuGomunoPistol)");
		}
	}

	/** A joining player gets fresh Mine Piece and Hakmine Piece variables. */
	public static void attach(Entity player) {
		player.attach(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, new MinepieceModVariables.PlayerVariables());
		player.attach(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY, new HakminepieceModVariables.PlayerVariables());
	}

	/** The client's copy of a player gets the very same variable objects (the stand-in of their sync). */
	public static void share(Entity from, Entity to) {
		from.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
				.ifPresent(vars -> to.attach(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, vars));
		from.getCapability(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY)
				.ifPresent(vars -> to.attach(HakminepieceModVariables.PLAYER_VARIABLES_CAPABILITY, vars));
	}
}
