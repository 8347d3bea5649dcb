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
 * Buffs de atributos e efeitos para jogadores com Gear Fifth ou Skill Rocks, ligados pelos gamerules
 * do LostCentury e reavaliados no servidor a cada 20 ticks.
 *  - Gear Fifth: dano, velocidade, vida, resistencia a knockback, Resistencia III e Haoshoku VIII.
 *  - Skill Rocks: dano, vida, armadura, resistencia a knockback e Haoshoku IX.
 * Tambem devolve o bonus antigo de +2 em ExpSupremeKing marcado pelas tags NBT legadas.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public class PowerBuffs {
	// Valor de skill que identifica a Skill Rocks no core; GEAR_FIFTH e o id do Gear Fifth.
	public static final double SKILL_ROCKS = 618.0;
	public static final int GEAR_FIFTH = 4;
	/**
	 * These fixed ids are how set() finds its own modifiers again. Changing one leaves modifiers
	 * already on players beyond its removal.
	 */
	private static final UUID GEAR5_DAMAGE = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000001");
	private static final UUID GEAR5_SPEED = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000002");
	private static final UUID GEAR5_HEALTH = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000003");
	private static final UUID GEAR5_KNOCKBACK = UUID.fromString("a1b2c3d4-0001-4000-8000-000000000004");
	private static final double GEAR5_DAMAGE_BONUS = 12.0;
	private static final double GEAR5_SPEED_BONUS = 0.35;    // multiplicador total sobre a velocidade
	private static final double GEAR5_HEALTH_BONUS = 20.0;
	private static final double GEAR5_KNOCKBACK_BONUS = 0.6;
	private static final int GEAR5_HAOSHOKU_LEVEL = 8;       // Haoshoku VIII
	private static final int GEAR5_RESISTANCE_LEVEL = 3;     // Resistencia III
	private static final int GEAR5_RESISTANCE_TICKS = 60;    // renovado a cada passagem do buff, sem refresh cai em 3s
	private static final UUID ROCKS_DAMAGE = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000001");
	private static final UUID ROCKS_HEALTH = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000002");
	private static final UUID ROCKS_ARMOR = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000003");
	private static final UUID ROCKS_KNOCKBACK = UUID.fromString("a1b2c3d4-0002-4000-8000-000000000004");
	private static final double ROCKS_DAMAGE_BONUS = 11.0;
	private static final double ROCKS_HEALTH_BONUS = 20.0;
	private static final double ROCKS_ARMOR_BONUS = 12.0;
	private static final double ROCKS_KNOCKBACK_BONUS = 0.65;
	// Haoshoku IX
	private static final int ROCKS_HAOSHOKU_LEVEL = 9;
	// Renovada a cada passagem do buff (20 ticks), com folga para nao expirar entre renovacoes.
	private static final int HAOSHOKU_TICKS = 60;
	private static final String NBT_ROCKS_HAKI = "lostcentury_rocks_haki";
	private static final String NBT_GEAR5_HAKI = "lostcentury_gear5_haki";
	private static final double OLD_HAKI_BONUS = 2.0;
	private static final int INTERVAL = 20;
	private static int counter = 0;

	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		// Only END-phase, server-side ticks count. The counter does not advance otherwise.
		if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || ++counter % INTERVAL != 0)
			return;
		LivingEntity player = event.player;
		Level world = event.player.m_9236_();
		boolean gearFifth = LostCenturyGameRules.gear5Buff(world) && MinePieceBridge.isGearFifth(player);
		boolean rocks = LostCenturyGameRules.rocksBuff(world) && MinePieceBridge.isSkill(player, SKILL_ROCKS);
		applyGearFifth(player, gearFifth);
		applyRocks(player, rocks);
		// Haoshoku no maior nivel entre os buffs ativos.
		int haoshoku = Math.max(gearFifth ? GEAR5_HAOSHOKU_LEVEL : 0,
				rocks ? ROCKS_HAOSHOKU_LEVEL : 0);
		// The level is computed once so one buff's Haoshoku never replaces the other's. With both
		// active the result is IX, amplifier 8.
		applyHaoshoku(player, haoshoku);
		// This runs every pass. The tag removal makes each refund happen once.
		undoOldHakiBonus(player);
	}

	/**
	 * Gear Fifth and Rocks use separate ids on the same attributes, so they stack. Damage is +23,
	 * health +40 and knockback resistance 1.25. MULTIPLY_TOTAL scales speed by 1.35.
	 */
	private static void applyGearFifth(LivingEntity player, boolean active) {
		set(player, Attributes.f_22281_, GEAR5_DAMAGE, "lostcentury_gear5_damage", GEAR5_DAMAGE_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22279_, GEAR5_SPEED, "lostcentury_gear5_speed", GEAR5_SPEED_BONUS, AttributeModifier.Operation.MULTIPLY_TOTAL, active);
		set(player, Attributes.f_22276_, GEAR5_HEALTH, "lostcentury_gear5_health", GEAR5_HEALTH_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22278_, GEAR5_KNOCKBACK, "lostcentury_gear5_knockback", GEAR5_KNOCKBACK_BONUS, AttributeModifier.Operation.ADDITION, active);
		applyResistance(player, active);
	}

	// Resistencia III curta, renovada enquanto ativo. Ao desativar, remove so um efeito com esse nivel e
	// duracao restante curta, preservando Resistencia de outras fontes.
	private static void applyResistance(LivingEntity player, boolean active) {
		if (active) {
			// The amplifier is the level minus one, so Resistance III is amplifier 2.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, GEAR5_RESISTANCE_TICKS, GEAR5_RESISTANCE_LEVEL - 1, false, false, true));
			return;
		}
		MobEffectInstance current = player.m_21124_(MobEffects.f_19606_);
		// Removes only the shape applied here: amplifier 2 with at most 60 ticks left. Longer or
		// different-level Resistance stays.
		if (current != null && current.m_19564_() == GEAR5_RESISTANCE_LEVEL - 1 && current.m_19557_() <= GEAR5_RESISTANCE_TICKS)
			player.m_21195_(MobEffects.f_19606_);
	}

	private static void applyRocks(LivingEntity player, boolean active) {
		set(player, Attributes.f_22281_, ROCKS_DAMAGE, "lostcentury_rocks_damage", ROCKS_DAMAGE_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22276_, ROCKS_HEALTH, "lostcentury_rocks_health", ROCKS_HEALTH_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22284_, ROCKS_ARMOR, "lostcentury_rocks_armor", ROCKS_ARMOR_BONUS, AttributeModifier.Operation.ADDITION, active);
		set(player, Attributes.f_22278_, ROCKS_KNOCKBACK, "lostcentury_rocks_knockback", ROCKS_KNOCKBACK_BONUS, AttributeModifier.Operation.ADDITION, active);
	}

	// Aplica o Haoshoku no nivel dado, salvo quando MinePieceBridge indica uso deliberado. Nivel 0 remove
	// so um efeito curto de nivel VIII ou IX, como o aplicado aqui.
	private static void applyHaoshoku(LivingEntity player, int level) {
		// During deliberate use nothing is applied or removed, whatever level was requested.
		if (MinePieceBridge.isHaoshokuDeliberate(player))
			return;
		if (level > 0) {
			player.m_7292_(new MobEffectInstance(MinePieceBridge.haoshokuEffect(), HAOSHOKU_TICKS, level - 1, false, false, true));
			return;
		}
		MobEffectInstance current = player.m_21124_(MinePieceBridge.haoshokuEffect());
		// Amplifiers 7 and 8 are levels VIII and IX, the only ones this class applies.
		if (current != null && current.m_19557_() <= HAOSHOKU_TICKS && (current.m_19564_() == 7 || current.m_19564_() == 8))
			player.m_21195_(MinePieceBridge.haoshokuEffect());
	}

	// Para cada tag NBT legada presente, retira o bonus de +2 em ExpSupremeKing (sem ficar negativo)
	// e remove a tag, de modo que cada bonus e devolvido uma unica vez.
	private static void undoOldHakiBonus(LivingEntity player) {
		CompoundTag data = player.getPersistentData();
		for (String flag : new String[]{NBT_GEAR5_HAKI, NBT_ROCKS_HAKI}) {
			if (!data.m_128471_(flag))
				continue;
			// Each tag refunds 2 once, so a player with both tags gets 4 back. The result never
			// goes below 0.
			MinePieceBridge.edit(player, v -> v.ExpSupremeKing = Math.max(0.0, v.ExpSupremeKing - OLD_HAKI_BONUS));
			data.m_128473_(flag);
		}
	}

	// Adiciona ou retira o modifier pelo UUID conforme o buff esteja ativo.
	private static void set(LivingEntity entity, Attribute attribute, UUID id, String name, double amount, AttributeModifier.Operation operation, boolean active) {
		AttributeInstance instance = entity.m_21051_(attribute);
		// Entities without this attribute are skipped.
		if (instance == null)
			return;
		AttributeModifier existing = instance.m_22111_(id);
		// Adding only when absent and removing only when present lets the 20-tick pass run
		// repeatedly without stacking duplicates.
		if (active && existing == null) {
			instance.m_22125_(new AttributeModifier(id, name, amount, operation));
		} else if (!active && existing != null) {
			instance.m_22120_(id);
			// Removing a health bonus can leave health above the new maximum. Worked: with both
			// buffs on a base of 20 the maximum is 60, and dropping Gear Fifth cuts health 60 to
			// 40.
			if (attribute == Attributes.f_22276_ && entity.m_21223_() > entity.m_21233_()) // corta a vida ao novo maximo
				entity.m_21153_(entity.m_21233_());
		}
	}
}
