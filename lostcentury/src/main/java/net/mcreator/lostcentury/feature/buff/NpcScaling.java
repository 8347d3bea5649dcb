package net.mcreator.lostcentury.feature.buff;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Fortalece os NPCs do MinePiece perto de jogadores com recompensa alta.
 *
 * <p>A cada {@link #SCAN_EVERY} ticks, os mobs dos mods {@code minepiece} e {@code hakminepiece}
 * num raio de {@link #RANGE} blocos recebem vida, dano, armadura e resistência a recuo
 * proporcionais à fração da recompensa do jogador entre {@link #STARTS_AT} e {@link #FULL_AT}.</p>
 *
 * Com a regra desligada, a fração é zero e os modificadores saem.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class NpcScaling {

	private static final int SCAN_EVERY = 40;
	private static final double RANGE = 64.0D;

	/** A partir daqui a fração de agravamento chega a 1. */
	private static final double FULL_AT = 30_000_000_000D;
	/** Abaixo disto a fração é zero. */
	private static final double STARTS_AT = 1_000_000_000D;

	private static final double HEALTH = 4.0D;
	private static final double DAMAGE = 2.5D;
	private static final double ARMOR = 12.0D;
	private static final double KNOCKBACK = 0.6D;

	/**
	 * Fixed ids keep a single modifier per attribute on each mob across scans.
	 */
	private static final UUID HEALTH_ID = UUID.fromString("a1b2c3d4-0009-4000-8000-000000000001");
	private static final UUID DAMAGE_ID = UUID.fromString("a1b2c3d4-0009-4000-8000-000000000002");
	private static final UUID ARMOR_ID = UUID.fromString("a1b2c3d4-0009-4000-8000-000000000003");
	private static final UUID KNOCKBACK_ID = UUID.fromString("a1b2c3d4-0009-4000-8000-000000000004");

	/** Quanto cada entidade já tem aplicado, para não reaplicar (e curar) à toa. */
	private static final String NBT_SCALE = "lostcentury_npc_scale";

	private NpcScaling() {
	}

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		if (!(event.player instanceof ServerPlayer player) || player.f_19797_ % SCAN_EVERY != 0)
			return;

		boolean on = LostCenturyGameRules.npcScaling(player.m_9236_());

		AABB around = player.m_20191_().m_82400_(RANGE);
		// A mob near several players takes the highest of their shares, whichever of them scans it,
		// so their scans do not pull it up and down (and refill it on every rise).
		for (LivingEntity target : player.m_9236_().m_6443_(LivingEntity.class, around, NpcScaling::counts))
			scale(target, on ? highestShare(target) : 0D);
	}

	/** The highest share among the players within {@link #RANGE} of the mob. */
	private static double highestShare(LivingEntity mob) {
		double highest = 0D;
		for (Player near : mob.m_9236_().m_6443_(Player.class, mob.m_20191_().m_82400_(RANGE), player -> true))
			highest = Math.max(highest, share(near));
		return highest;
	}

	/** Fração de 0 a 1 da recompensa do jogador entre {@link #STARTS_AT} e {@link #FULL_AT}. */
	private static double share(Player player) {
		double bounty = MinePieceBridge.getBounty(player);
		if (bounty <= STARTS_AT)
			return 0D;
		// Linear between the two bounds. A bounty of 15,500,000,000 gives (15.5 − 1) / 29 = 0.5.
		return Math.min(1D, (bounty - STARTS_AT) / (FULL_AT - STARTS_AT));
	}

	/** Só mobs não persistentes dos mods {@code minepiece} e {@code hakminepiece}; jogadores ficam fora. */
	private static boolean counts(LivingEntity entity) {
		if (entity instanceof Player || !(entity instanceof Mob mob) || mob.m_21525_())
			return false;
		ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return id != null && (id.m_135827_().equals("minepiece") || id.m_135827_().equals("hakminepiece"));
	}

	private static void scale(LivingEntity mob, double share) {
		double applied = mob.getPersistentData().m_128459_(NBT_SCALE);
		// A share within 0.1 of the stored one is ignored, so attributes are not rebuilt, and
		// health not refilled, on every scan.
		if (Math.abs(applied - share) < 0.1D)
			return;
		mob.getPersistentData().m_128347_(NBT_SCALE, share);

		// Compared before the modifiers change. At share 1, max health is multiplied by 5 and
		// damage by 3.5, armor gains 12 and knockback resistance gains 0.6.
		boolean heal = share > applied;

		set(mob, Attributes.f_22276_, HEALTH_ID, "lostcentury_npc_health", HEALTH * share,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
		set(mob, Attributes.f_22281_, DAMAGE_ID, "lostcentury_npc_damage", DAMAGE * share,
				AttributeModifier.Operation.MULTIPLY_TOTAL);
		set(mob, Attributes.f_22284_, ARMOR_ID, "lostcentury_npc_armor", ARMOR * share,
				AttributeModifier.Operation.ADDITION);
		set(mob, Attributes.f_22278_, KNOCKBACK_ID, "lostcentury_npc_knockback", KNOCKBACK * share,
				AttributeModifier.Operation.ADDITION);

		// Ao subir a escala, enche a vida; ao descer, só corta o que passa do novo máximo.
		if (heal)
			mob.m_21153_(mob.m_21233_());
		else if (mob.m_21223_() > mob.m_21233_())
			mob.m_21153_(mob.m_21233_());
	}

	private static void set(LivingEntity mob, Attribute attribute, UUID id, String name, double amount,
			AttributeModifier.Operation operation) {
		AttributeInstance instance = mob.m_21051_(attribute);
		if (instance == null)
			return;
		// The old modifier is cleared first so the new amount replaces it. At share 0 nothing is
		// re-added, which is how turning the rule off strips the buff. The modifier is permanent,
		// saved with the mob as the share it stands for is.
		instance.m_22120_(id);
		if (amount > 0.0D)
			instance.m_22125_(new AttributeModifier(id, name, amount, operation));
	}
}
