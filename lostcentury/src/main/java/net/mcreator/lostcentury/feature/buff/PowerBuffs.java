package net.mcreator.lostcentury.feature.buff;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Buffs exclusivos de poderes por fruta e skills super específicas.
 *
 * <p><b>Gear5</b> e <b>Skill_618rocks</b>. Funciona por poder, não por
 * tripulação — qualquer jogador de MinePiece detectado com o poder correspondente recebe o buff.</p>
 *
 * <p>Cada buff tem uma flag em {@code GameRules}; quando {@code false}, o buff é
 * desativado para o jogador (remove atributos/efeitos que ele tinha aplicado).</p>
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class PowerBuffs {

	// ------------------------------------------------------------------ Identificadores de poder
	/** ID da skill {@code 618rocks}. */
	public static final double SKILL_ROCKS = 618;
	public static final int GEAR_FIFTH = 4;

	// ---------------------------------------------------------------------- Gear5
	private static final UUID GEAR5_DAMAGE = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001");
	/**
	 * Each buff has its own UUIDs. If Gear5 and Rocks shared one, set() would treat the other
	 * buff's modifier as already applied.
	 */
	private static final UUID GEAR5_SPEED = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000002");
	private static final UUID GEAR5_HEALTH = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000003");
	private static final UUID GEAR5_KNOCKBACK = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000004");

	private static final double GEAR5_DAMAGE_BONUS = 12D;
	private static final double GEAR5_SPEED_BONUS = 0.35D;
	private static final double GEAR5_HEALTH_BONUS = 20D;
	private static final double GEAR5_KNOCKBACK_BONUS = 0.6D;
	/** Nível da Haoshoku entregue com o Gear Fifth. */
	private static final int GEAR5_HAOSHOKU_LEVEL = 8;
	private static final int GEAR5_RESISTANCE_LEVEL = 3;
	private static final int GEAR5_RESISTANCE_TICKS = 60;

	// ------------------------------------------------------------------- Skill 618rocks (=rocks)
	private static final UUID ROCKS_DAMAGE = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000001");
	private static final UUID ROCKS_HEALTH = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000002");
	private static final UUID ROCKS_ARMOR = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000003");
	private static final UUID ROCKS_KNOCKBACK = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000004");
	private static final UUID ROCKS_REPULSION = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000005");

	private static final double ROCKS_DAMAGE_BONUS = 20D;
	private static final double ROCKS_HEALTH_BONUS = 40D;
	private static final double ROCKS_ARMOR_BONUS = 16D;
	private static final double ROCKS_KNOCKBACK_BONUS = 0.65D;
	private static final double ROCKS_REPULSION_BONUS = 1.5D;
	private static final int ROCKS_HAOSHOKU_LEVEL = 9;
	private static final int HAOSHOKU_TICKS = 60;

	private static final String NBT_ROCKS_HAKI = "lostcentury_rocks_haki";
	private static final String NBT_GEAR5_HAKI = "lostcentury_gear5_haki";

	/** Antiga concessão de dois pontos de Haki do Rei, revertida automaticamente. */
	private static final double OLD_HAKI_BONUS = 2D;

	private static final int INTERVAL = 20;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		// Runs on the server side only.
		if (event.player.m_9236_().m_5776_())
			return;
		// This runs every 20 ticks while the effects last 60 ticks. An active buff is renewed
		// before it runs out, and a dropped one is removed or lapses.
		if (event.player.f_19797_ % INTERVAL != 0)
			return;
		LivingEntity player = event.player;
		Level world = event.player.m_9236_();

		boolean gearFifth = LostCenturyGameRules.gear5Buff(world) && MinePieceBridge.isGearFifth(player);
		boolean rocks = LostCenturyGameRules.rocksBuff(world) && MinePieceBridge.isSkill(player, SKILL_ROCKS);

		applyGearFifth(player, gearFifth);
		applyRocks(player, rocks);
		// Haoshoku is an effect, so the higher level wins and Rocks (9) overrides Gear5 (8) when
		// both are active. Attribute bonuses stack instead: damage +32 and health +60 with both.
		int haoshoku = Math.max(gearFifth ? GEAR5_HAOSHOKU_LEVEL : 0, rocks ? ROCKS_HAOSHOKU_LEVEL : 0);
		applyHaoshoku(player, haoshoku);
		// Reverte a concessão antiga de Haki do Rei marcada no NBT do jogador.
		undoOldHakiBonus(player);
	}

	/** Gear5: dano, velocidade, HP, knockback e Resistência temporária enquanto o buff estiver ativo. */
	private static void applyGearFifth(LivingEntity player, boolean active) {
		set(player, Attributes.f_22281_, GEAR5_DAMAGE, "lostcentury_gear5_damage", GEAR5_DAMAGE_BONUS,
				AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22279_, GEAR5_SPEED, "lostcentury_gear5_speed", GEAR5_SPEED_BONUS,
				AttributeModifier.Operation.MULTIPLY_TOTAL, active);
		set(player, Attributes.f_22276_, GEAR5_HEALTH, "lostcentury_gear5_health", GEAR5_HEALTH_BONUS,
				AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22278_, GEAR5_KNOCKBACK, "lostcentury_gear5_knockback",
				GEAR5_KNOCKBACK_BONUS, AttributeModifier.Operation.ADDITION, active);
		applyResistance(player, active);
	}

	private static void applyResistance(LivingEntity player, boolean active) {
		if (active) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, GEAR5_RESISTANCE_TICKS,
					GEAR5_RESISTANCE_LEVEL - 1, false, false, true));
			return;
		}
		MobEffectInstance current = player.m_21124_(MobEffects.f_19606_);
		// Removes Resistance only when it matches what Gear5 grants: level 3 (amplifier 2) with at
		// most 60 ticks left.
		if (current != null && current.m_19564_() == GEAR5_RESISTANCE_LEVEL - 1
				&& current.m_19557_() <= GEAR5_RESISTANCE_TICKS)
			player.m_21195_(MobEffects.f_19606_);
	}

	/** Rocks: dano mais alto, vida total, armadura e recuo médio. */
	private static void applyRocks(LivingEntity player, boolean active) {
		set(player, Attributes.f_22281_, ROCKS_DAMAGE, "lostcentury_rocks_damage", ROCKS_DAMAGE_BONUS,
				AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22276_, ROCKS_HEALTH, "lostcentury_rocks_health", ROCKS_HEALTH_BONUS,
				AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22284_, ROCKS_ARMOR, "lostcentury_rocks_armor", ROCKS_ARMOR_BONUS,
				AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22278_, ROCKS_KNOCKBACK, "lostcentury_rocks_knockback",
				ROCKS_KNOCKBACK_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22282_, ROCKS_REPULSION, "lostcentury_rocks_repulsion",
				ROCKS_REPULSION_BONUS, AttributeModifier.Operation.ADDITION, active);
	}

	private static void applyHaoshoku(LivingEntity player, int level) {
		if (MinePieceBridge.isHaoshokuDeliberate(player))
			return;
		if (level > 0) {
			player.m_7292_(new MobEffectInstance(MinePieceBridge.haoshokuEffect(), HAOSHOKU_TICKS, level - 1,
					false, false, true));
			return;
		}
		MobEffectInstance current = player.m_21124_(MinePieceBridge.haoshokuEffect());
		// Amplifiers 7 and 8 are the levels 8 and 9 granted here. Only those levels with at most
		// 60 ticks left are removed, so a longer or different-level Haoshoku stays.
		if (current != null && current.m_19557_() <= HAOSHOKU_TICKS
				&& (current.m_19564_() == 7 || current.m_19564_() == 8))
			player.m_21195_(MinePieceBridge.haoshokuEffect());
	}

	/** Migração: retira o Haki do Rei concedido pelas flags antigas e apaga as flags. */
	private static void undoOldHakiBonus(LivingEntity player) {
		CompoundTag data = player.getPersistentData();
		// Each flag present takes 2 points of ExpSupremeKing, never going below 0, and is then
		// deleted so it acts once. Both flags together take 4.
		for (String flag : new String[]{NBT_GEAR5_HAKI, NBT_ROCKS_HAKI}) {
			if (!data.m_128471_(flag))
				continue;
			MinePieceBridge.edit(player,
					vars -> vars.ExpSupremeKing = Math.max(0D, vars.ExpSupremeKing - OLD_HAKI_BONUS));
			data.m_128473_(flag);
		}
	}

	/**
	 * Aplica ou remove um modificador por UUID.
	 * Quando o buff deixa de estar ativo, o modificador é removido e a vida excedente é cortada.
	 */
	private static void set(LivingEntity entity, Attribute attribute, UUID id, String name, double amount,
			AttributeModifier.Operation operation, boolean active) {
		AttributeInstance instance = entity.m_21051_(attribute);
		if (instance == null)
			return;
		AttributeModifier existing = instance.m_22111_(id);
		// The modifier is added only when missing. A changed bonus constant does not reach a
		// modifier already on the player until that modifier is removed and re-added.
		if (active && existing == null)
			instance.m_22125_(new AttributeModifier(id, name, amount, operation));
		else if (!active && existing != null) {
			instance.m_22120_(id);
			// Without this cut, removing a max-health bonus would leave current health above the
			// new maximum.
			if (attribute == Attributes.f_22276_ && entity.m_21223_() > entity.m_21233_())
				entity.m_21153_(entity.m_21233_());
		}
	}
}
