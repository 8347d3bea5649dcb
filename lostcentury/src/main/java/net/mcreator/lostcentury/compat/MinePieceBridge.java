package net.mcreator.lostcentury.compat;

import java.util.Optional;
import java.util.function.Consumer;

import net.mcreator.minepiece.network.MinepieceModVariables;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

/**
 * Access to MINE Piece's player variables, effects, attributes, game rules and
 * procedures.
 */
public final class MinePieceBridge {

    private MinePieceBridge() {
    }

    // ── Capability ────────────────────────────────────────────────────────────

    /**
     * This entity's MINE Piece player variables, or empty when the entity is null
     * or has no such capability.
     */
    public static Optional<MinepieceModVariables.PlayerVariables> vars(Entity entity) {
        if (entity == null) return Optional.empty();
        // An absent capability becomes an empty Optional.
        return entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .resolve();
    }

    /** Mutate the player variables and immediately re-sync them. */
    public static void edit(Entity entity, Consumer<MinepieceModVariables.PlayerVariables> mutation) {
        if (entity == null) return;
        entity.getCapability(MinepieceModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .ifPresent(v -> {
                    // The sync runs only after the mutation and only when the capability is
                    // present. Without it, the mutation never runs.
                    mutation.accept(v);
                    v.syncPlayerVariables(entity);
                });
    }

    // ── Fighting style ────────────────────────────────────────────────────────

    public static double getSkill(Entity entity) {
        return vars(entity).map(v -> v.PlayerSkill1).orElse(0.0);
    }

    public static boolean isSkill(Entity entity, double id) {
        // This is an exact double comparison. Entities without variables read 0, so
        // isSkill(entity, 0) is true for them.
        return getSkill(entity) == id;
    }

    /** Mine Piece's plain fighter: no named character. */
    public static final double FIGHTER = 0;

    /**
     * Makes the player a plain fighter the way Mine Piece's character screen does: the character
     * is stored, then Mine Piece's own selection procedure takes it up.
     */
    public static void selectFighter(LevelAccessor world, ServerPlayer player) {
        edit(player, v -> v.PlayerSkill1 = FIGHTER);
        net.mcreator.minepiece.procedures.SelectedProcedure.execute(world, player);
    }

    // ── Energy ────────────────────────────────────────────────────────────────

    public static double getEnergy(Entity entity) {
        return vars(entity).map(v -> v.PlayerEnergy).orElse(0.0);
    }

    /** MINE Piece's own maximum energy (PlayerEnergyMAX). */
    public static double getEnergyMax(Entity entity) {
        return vars(entity).map(v -> v.PlayerEnergyMAX).orElse(0.0);
    }

    /**
     * Spend Energy if the player has enough, and report whether it was spent.
     * The caller decides what failing means.
     */
    public static boolean spendEnergy(Entity entity, double cost) {
        // With 30 Energy and a cost of 50, nothing changes and false is returned. A zero cost
        // always returns true, even for an entity without variables, because edit then does
        // nothing.
        if (getEnergy(entity) < cost) return false;
        // Energy is read again inside edit, and Math.max keeps the stored value from going below
        // 0.
        edit(entity, v -> v.PlayerEnergy = Math.max(0, v.PlayerEnergy - cost));
        return true;
    }

    /** Gives Energy back, never above the player's maximum. */
    public static void refundEnergy(Entity entity, double amount) {
        edit(entity, v -> v.PlayerEnergy = Math.min(v.PlayerEnergyMAX, v.PlayerEnergy + amount));
    }

    // ── Devil Fruit ───────────────────────────────────────────────────────────

    public static final TagKey<Item> DEVIL_FRUIT_TAG =
            ItemTags.create(new ResourceLocation("minepiece", "devil_fruit"));

    /** True when the stack is a Devil Fruit <b>by tag</b>. */
    public static boolean isDevilFruit(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_204117_(DEVIL_FRUIT_TAG);
    }

    public static ItemStack getDevilFruit(Entity entity) {
        return vars(entity).map(v -> v.PlayerDevilFruit).orElse(ItemStack.f_41583_);
    }

    /**
     * Store a copy of the given fruit as the player's Devil Fruit and enable
     * Devil Fruit abilities when the fruit is not empty.
     */
    public static void setDevilFruit(Entity entity, ItemStack fruit) {
        edit(entity, v -> {
            // A null fruit stores ItemStack.f_41583_, the same value getDevilFruit falls back to,
            // and turns abilities off in the same sync.
            v.PlayerDevilFruit = fruit == null ? ItemStack.f_41583_ : fruit.m_41777_();
            v.UseDevilAbilities = fruit != null && !fruit.m_41619_();
        });
    }

    /** Removes the player's Devil Fruit and its abilities. */
    public static void clearDevilFruit(Entity entity) {
        // Going through setDevilFruit resets the fruit and the abilities flag in one edit and one
        // sync.
        setDevilFruit(entity, ItemStack.f_41583_);
    }

    public static boolean hasDevilFruit(Entity entity, Item item) {
        ItemStack fruit = getDevilFruit(entity);
        return item != null && !fruit.m_41619_() && fruit.m_150930_(item);
    }

    public static boolean hasOpeOpe(Entity entity) {
        return hasDevilFruit(entity,
                net.mcreator.minepiece.init.MinepieceModItems.ITEM_DEVIL_FRUIT_OPE_OPE.get());
    }

    public static boolean hasGomuGomu(Entity entity) {
        return hasDevilFruit(entity,
                net.mcreator.minepiece.init.MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get());
    }

    public static ItemStack gomuGomuFruit() {
        return new ItemStack(net.mcreator.minepiece.init.MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get());
    }

    /** Whether the technique keys walk the Devil Fruit's techniques rather than the character's. */
    public static boolean usingDevilAbilities(Entity entity) {
        return vars(entity).map(v -> v.UseDevilAbilities).orElse(false);
    }

    // ── Technique selection (the `skill` tag) ─────────────────────────────────

    /**
     * The technique slot is kept in the entity's persistent data under
     * {@code "skill"} and read modulo 50.
     */
    public static final String NBT_TECHNIQUE_SLOT = "skill";
    public static final double TECHNIQUE_SLOT_MODULO = 50;

    public static double getTechniqueSlot(Entity entity) {
        if (entity == null) return 0;
        // Java's % on a double keeps the sign and the fraction. A stored 73 reads 23, -3 reads -3
        // and 50.5 reads 0.5. The stored value itself is never reduced.
        return entity.getPersistentData().m_128459_(NBT_TECHNIQUE_SLOT) % TECHNIQUE_SLOT_MODULO;
    }

    public static void setTechniqueSlot(Entity entity, double slot) {
        if (entity == null) return;
        entity.getPersistentData().m_128347_(NBT_TECHNIQUE_SLOT, slot);
    }

    /** The selected technique's slot, which Mine Piece's technique keys step from. */
    public static double getSelectNumber(Entity entity) {
        if (entity == null) return 0;
        return entity.getPersistentData().m_128459_(NBT_TECHNIQUE_SLOT);
    }

    /** The selected technique's name as Mine Piece shows it (p_skillName). */
    public static String selectedTechniqueName(Entity entity) {
        return vars(entity).map(v -> v.p_skillName).orElse("");
    }

    /** The entity type id of Mine Piece's Haoshoku discharge. */
    public static final ResourceLocation HAOSHOKU_DISCHARGE = net.mcreator.lostcentury.feature.haki.HaoshokuDischargeRenderer.TARGET;

    /** Whether the player has locked the selected technique, so the keys keep it. */
    public static boolean isTechniqueLocked(Entity entity) {
        return vars(entity).map(v -> v.LockTechnique).orElse(false);
    }

    // ── Technique damage ──────────────────────────────────────────────────────

    /**
     * Deliver {@code base} through MINE Piece's own {@code DamageFixProcedure}
     * rather than directly, using MINE Piece's {@code damage_curse} damage type.
     */
    public static void techniqueDamage(Entity attacker, LivingEntity target, double base) {
        if (attacker == null || target == null) return;

        // Stage the inputs for MINE Piece's damage fix, then apply its result.
        attacker.getPersistentData().m_128379_("attack", false);
        attacker.getPersistentData().m_128347_("Damage", base);

        // The flags above must be written before this call. The amount dealt is read back from
        // "Damage" afterwards, so it can differ from base, and both keys stay on the attacker.
        net.mcreator.minepiece.procedures.DamageFixProcedure.execute(attacker);

        target.m_6469_(techniqueSource(target, attacker),
                (float) attacker.getPersistentData().m_128459_("Damage"));
    }

    private static DamageSource techniqueSource(LivingEntity target, Entity attacker) {
        // The damage type is looked up in the target level's registry on every call, under
        // minepiece:damage_curse.
        return new DamageSource(
                target.m_9236_().m_9598_()
                        .m_175515_(Registries.f_268580_)
                        .m_246971_(ResourceKey.m_135785_(Registries.f_268580_,
                                new ResourceLocation("minepiece", "damage_curse"))),
                attacker);
    }

    // ── PvP ───────────────────────────────────────────────────────────────────

    /**
     * True when MINE Piece's PvP game rule is on and the attacker may harm the
     * victim.
     */
    public static boolean canFight(Player attacker, Player victim) {
        if (attacker == null || victim == null) return false;
        // The game rule is read from the attacker's level only.
        if (!attacker.m_9236_().m_46469_().m_46207_(
                net.mcreator.minepiece.init.MinepieceModGameRules.MINEPIECE_PVP)) {
            return false;
        }
        return attacker.m_7099_(victim);
    }

    /**
     * Whether the attacker may harm the target: another player as {@link #canFight} allows, anything
     * else unless they are allies.
     */
    public static boolean canAttack(Level level, ServerPlayer attacker, LivingEntity target) {
        if (target instanceof Player victim) return canFight(attacker, victim);
        return !attacker.m_7307_(target);
    }

    // ── Technique lifetime ────────────────────────────────────────────────────

    /** Clear the technique slot and {@code cnt1}, and remove the SKILL effect. */
    public static void endTechnique(Entity entity) {
        if (entity == null) return;
        setTechniqueSlot(entity, 0);
        // cnt1 is zeroed together with the slot so that a later technique starts from 0.
        entity.getPersistentData().m_128347_("cnt1", 0);
        if (entity instanceof LivingEntity living) {
            living.m_21195_(net.mcreator.minepiece.init.MinepieceModMobEffects.SKILL.get());
        }
    }

    // ── Feedback shown on the technique slot ──────────────────────────────────

    /**
     * Set the name and cost for the selected technique via the
     * {@code p_skillName} / {@code p_cost} / {@code PlayerSelectCost} synced
     * player-variable fields.
     */
    public static void showTechnique(Entity entity, String translationKey, double cost) {
        edit(entity, v -> {
            v.p_skillName = translationKey;
            v.p_cost = cost;
            // p_cost and PlayerSelectCost always get the same cost within one sync.
            v.PlayerSelectCost = cost;
        });
    }

    // ── Haki ──────────────────────────────────────────────────────────────────

    /** Apply MINE Piece's SKILL effect for the given ticks, amplifier 0. */
    public static void applySkillCooldown(LivingEntity entity, int ticks) {
        entity.m_7292_(new MobEffectInstance(
                net.mcreator.minepiece.init.MinepieceModMobEffects.SKILL.get(),
                ticks, 0, false, false, false));
    }

    /** Apply MINE Piece's own STUN effect. */
    public static void applyStun(LivingEntity entity, int ticks, int amplifier) {
        entity.m_7292_(new MobEffectInstance(
                net.mcreator.minepiece.init.MinepieceModMobEffects.STUN.get(),
                ticks, amplifier, false, true));
    }

    /** Haoshoku unlocked: the player has Supreme King experience (ExpSupremeKing). */
    public static boolean canUseHaoshoku(ServerPlayer player) {
        return vars(player).map(v -> v.ExpSupremeKing > 0).orElse(false);
    }

    public static int armamentLevel(LivingEntity entity) {
        return attributeLevel(entity, net.mcreator.minepiece.init.MinepieceModAttributes.ARMAMENT_HAKI_LEVEL.get());
    }

    public static int observationLevel(LivingEntity entity) {
        return attributeLevel(entity, net.mcreator.minepiece.init.MinepieceModAttributes.OBSERVATION_HAKI_LEVEL.get());
    }

    /** MINE Piece's Sovereign Haki effect. */
    public static net.minecraft.world.effect.MobEffect haoshokuEffect() {
        return net.mcreator.minepiece.init.MinepieceModMobEffects.SOVEREIGN_HAKI.get();
    }

    /**
     * The <b>Haoshoku</b> level, derived from the Sovereign effect:
     * {@code amplifier + 1} while it runs, {@code 0} when it is absent.
     */
    public static int haoshokuLevel(LivingEntity entity) {
        if (entity == null) return 0;
        MobEffectInstance effect =
                entity.m_21124_(net.mcreator.minepiece.init.MinepieceModMobEffects.SOVEREIGN_HAKI.get());
        // Amplifier 0 reads as level 1, so 0 only ever means absent. Amplifier 2 gives 3.
        return effect == null ? 0 : effect.m_19564_() + 1;
    }

    /** How far the Haoshoku reaches, in blocks: one per level while it runs, 0 without it. */
    public static double haoshokuRange(LivingEntity entity) {
        return haoshokuLevel(entity);
    }

    /** Runs the Sovereign effect at this Haoshoku level (amplifier level - 1) for the ticks. */
    public static void applyHaoshoku(ServerPlayer player, int level, int ticks) {
        player.m_7292_(new MobEffectInstance(haoshokuEffect(), ticks, level - 1, false, false));
    }

    /** Whether the player is in Mine Piece's battle mode. */
    public static boolean isBattleMode(Player player) {
        return vars(player).map(v -> v.BattleMode).orElse(false);
    }

    public static boolean isArmamentOn(LivingEntity entity) {
        return entity != null && entity.m_21023_(
                net.mcreator.minepiece.init.MinepieceModMobEffects.ARMAMENT_HAKI.get());
    }

    /** Observation, answered by MINE Piece's own effect rather than by its level. */
    public static boolean isObservationOn(LivingEntity entity) {
        return entity != null && entity.m_21023_(
                net.mcreator.minepiece.init.MinepieceModMobEffects.OBSERVATION_HAKI.get());
    }

    public static boolean isHaoshokuOn(LivingEntity entity) {
        return entity != null && entity.m_21023_(
                net.mcreator.minepiece.init.MinepieceModMobEffects.SOVEREIGN_HAKI.get());
    }

    /**
     * True when the Sovereign effect has more than
     * {@link #DELIBERATE_HAOSHOKU_TICKS} ticks left, which is taken as a
     * deliberate Haoshoku.
     */
    public static boolean isHaoshokuDeliberate(LivingEntity entity) {
        if (entity == null) return false;
        MobEffectInstance effect =
                entity.m_21124_(net.mcreator.minepiece.init.MinepieceModMobEffects.SOVEREIGN_HAKI.get());
        // This is strictly greater. At 20 ticks per second, exactly 200 ticks left (10 seconds) is
        // not deliberate, while 201 is.
        return effect != null && effect.m_19557_() > DELIBERATE_HAOSHOKU_TICKS;
    }

    private static final int DELIBERATE_HAOSHOKU_TICKS = 200;

    private static int attributeLevel(LivingEntity entity,
            net.minecraft.world.entity.ai.attributes.Attribute attribute) {
        if (entity == null) return 0;
        net.minecraft.world.entity.ai.attributes.AttributeInstance instance =
                entity.m_21051_(attribute);
        // The attribute value is truncated toward zero, so 2.9 gives 2. An entity without the
        // attribute reads 0.
        return instance == null ? 0 : (int) instance.m_22135_();
    }

    // ── Gear ──────────────────────────────────────────────────────────────────

    /**
     * The amplifier of MINE Piece's Gear effect, or {@code -1} when no gear is
     * engaged.
     */
    public static int getGearLevel(LivingEntity entity) {
        // The entity must not be null here, unlike the Haki readers, which return 0 or false for
        // null.
        MobEffectInstance effect = entity.m_21124_(
                net.mcreator.minepiece.init.MinepieceModMobEffects.GEAR.get());
        return effect == null ? -1 : effect.m_19564_();
    }

    /** True when the Gear effect's amplifier is 4. */
    public static boolean isGearFifth(LivingEntity entity) {
        // Only amplifier 4 counts. The -1 for no Gear and the lower amplifiers all give false.
        return getGearLevel(entity) == 4;
    }

    public static net.minecraft.world.effect.MobEffect gearEffect() {
        return net.mcreator.minepiece.init.MinepieceModMobEffects.GEAR.get();
    }

    /** Engages MINE Piece's Gear effect at this amplifier (4 is Gear Fifth) for the ticks. */
    public static void applyGear(LivingEntity entity, int amplifier, int ticks) {
        entity.m_7292_(new MobEffectInstance(gearEffect(), ticks, amplifier, false, false));
    }

    // ── State ─────────────────────────────────────────────────────────────────

    /** Whether this player's form is anything other than 0. */
    public static boolean isTransformed(Entity entity) {
        return getPlayerForm(entity) != 0;
    }

    public static double getPlayerForm(Entity entity) {
        return vars(entity).map(v -> v.player_form).orElse(0.0);
    }

    public static double getBounty(Entity entity) {
        // A stored 1.5 reads 1500. Entities without variables read 0.
        return vars(entity).map(v -> v.PlayerBounty).orElse(0.0) * BOUNTY_SCALE;
    }

    /** Sets the bounty in Berries, the inverse of getBounty. */
    public static void setBounty(Entity entity, double berries) {
        edit(entity, v -> v.PlayerBounty = berries / BOUNTY_SCALE);
    }

    /**
     * The crew an entity belongs to: a player's own UUID (he captains his crew), a recruit's
     * captain (MINE Piece's CONVENE_UUID mark), any other entity's own UUID.
     */
    public static String crewKey(Entity entity) {
        String captain = entity.getPersistentData().m_128461_("CONVENE_UUID");
        return entity instanceof Player || captain.isEmpty() ? entity.m_20149_() : captain;
    }

    /** Factor applied to MINE Piece's stored bounty. */
    private static final double BOUNTY_SCALE = 1000;

    // ── Armament guard ────────────────────────────────────────────────────────

    /** True while MINE Piece's SKILL effect is active. */
    public static boolean isUsingSkill(LivingEntity entity) {
        // The entity must not be null.
        return entity.m_21023_(net.mcreator.minepiece.init.MinepieceModMobEffects.SKILL.get());
    }

    /** MINE Piece's own basic-attack marker. */
    public static boolean isBasicAttacking(LivingEntity entity) {
        return entity.m_21023_(
                net.mcreator.minepiece.init.MinepieceModMobEffects.COOLDOWN_TIME_COMBAT.get());
    }

    /** True while a skill is running and no basic attack is in progress. */
    public static boolean isUsingTechnique(LivingEntity entity) {
        // Both effects are checked, so a basic attack under SKILL does not count as a technique.
        return isUsingSkill(entity) && !isBasicAttacking(entity);
    }

    public static net.minecraft.world.entity.ai.attributes.Attribute formAttribute() {
        return net.mcreator.minepiece.init.MinepieceModAttributes.FORM.get();
    }

    // ── Advancements ──────────────────────────────────────────────────────────

    public static boolean hasAdvancement(Entity entity, String advancementId) {
        // Only server players can hold advancements here, so every other entity reads false. The
        // id is parsed as a ResourceLocation, so an id without a namespace falls under minecraft.
        if (entity instanceof ServerPlayer player) {
            net.minecraft.advancements.Advancement advancement = player.f_8924_
                    .m_129889_().m_136041_(new ResourceLocation(advancementId));
            return advancement != null && player.m_8960_().m_135996_(advancement).m_8193_();
        }
        return false;
    }

    public static void grantAdvancement(Entity entity, String advancementId) {
        if (entity instanceof ServerPlayer player) {
            net.minecraft.advancements.Advancement advancement = player.f_8924_
                    .m_129889_().m_136041_(new ResourceLocation(advancementId));
            if (advancement == null) return;
            net.minecraft.advancements.AdvancementProgress progress =
                    player.m_8960_().m_135996_(advancement);
            // An already completed advancement is left alone. Otherwise every criterion reported
            // by the progress is awarded.
            if (progress.m_8193_()) return;
            for (String criterion : progress.m_8219_()) {
                player.m_8960_().m_135988_(advancement, criterion);
            }
        }
    }

    // ── Crew, world, NPCs ─────────────────────────────────────────────────────

    /**
     * One key per crew: the captain's UUID that MINE Piece marks a crew member with (CONVENE_UUID,
     * as on its recruits), or the player's own UUID when he follows no captain.
     */
    public static String crewKey(ServerPlayer player) {
        String captain = player.getPersistentData().m_128461_("CONVENE_UUID");
        return captain.isEmpty() ? player.m_20149_() : captain;
    }

    /** The New World: the Grand Line past the Red Line, which MINE Piece's map puts at x = 0. */
    public static boolean inNewWorld(net.minecraft.server.level.ServerLevel level, int x, int z) {
        return x >= 0;
    }

    /** The Grand Line: the band from z = 0 to z = 4000 that Marineford's search covers, on both sides of the Red Line. */
    public static boolean inGrandLine(LevelAccessor level, int x, int z) {
        return z >= 0 && z < 4000;
    }

    /** A MINE Piece NPC's skin, through its setTexture(String); an NPC without one keeps its own. */
    public static void npcTexture(net.minecraft.world.entity.Mob mob, String texture) {
        try {
            mob.getClass().getMethod("setTexture", String.class).invoke(mob, texture);
        } catch (ReflectiveOperationException e) {
            net.mcreator.lostcentury.LostCenturyMod.LOGGER.debug("NPC {} nao aceita setTexture", mob.m_6095_());
        }
    }
}
