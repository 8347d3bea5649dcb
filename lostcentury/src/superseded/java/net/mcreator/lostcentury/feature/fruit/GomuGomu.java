package net.mcreator.lostcentury.feature.fruit;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.Characters;
import net.mcreator.lostcentury.feature.character.Strikes;
import net.mcreator.minepiece.init.MinepieceModItems;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.GomuGomunoPistolProcedure;
import net.mcreator.minepiece.procedures.HakiEffectProcedure;
import net.mcreator.minepiece.procedures.ReturnEntitySizeProcedure;
import net.mcreator.minepiece.procedures.TechniqueDecideProcedure;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Gomu Gomu technique cycling, Red Hawk and the Gigant toggle.
 *
 * <p>Red Hawk charges while the key is held and fires on release.  Both Red
 * Hawk and Gigant are added to the cycle; Gigant only with Gear Fifth or
 * while already giant.
 */
public final class GomuGomu {

    /** The pistol's slot in MinePiece's cycle. */
    private static final int PISTOL_SLOT = 21;
    /** Red Hawk's cycle slot. */
    public static final int RED_HAWK_SLOT = 23;
    /** Gigant's cycle slot. */
    public static final int GIGANT_SLOT = 28;

    /** Translation key and energy cost for Red Hawk. */
    private static final String RED_HAWK_KEY = "lostcentury.technique.red_hawk";
    /**
     * Red Hawk costs 350 energy; Gigant costs 500.
     */
    private static final double RED_HAWK_COST = 350;

    /** Base slots of the cycle, before Red Hawk and Gigant are added. */
    private static final int[] BASE_STOPS = {21, 22, 24, 26, 27, 30};
    private static final String GIGANT_KEY = "lostcentury.technique.gomu_gigant";
    static final double GIGANT_COST = 500;

    /** Charge gained per call while the key is held (server NBT cnt6). */
    private static final double CHARGE_STEP = 0.2;

    /** Charge cap; reaching it counts as full. */
    private static final double CHARGE_FULL = 5.0;

    /** Extra power per point of charge. */
    private static final double CHARGE_GAIN = 0.1;

    /** How far Red Hawk reaches along the look. */
    private static final double RED_HAWK_REACH = 20.0;

    /** Base damage, scaled by charge. */
    private static final double RED_HAWK_DAMAGE = 30.0;

    /** Ticks the move stays held after firing. */
    private static final int RED_HAWK_TICKS = 24;

    /** Base seconds of burn, scaled by charge. */
    private static final int BURN_SECONDS = 6;

    /** Half-angle of the burn cone, in degrees. */
    private static final double RED_HAWK_ANGLE = 20.0;

    /** Base knockback, scaled by charge. */
    private static final double RED_HAWK_KNOCKBACK = 2.0;

    /** Block range and hardness passed to MinePiece's strike. */
    private static final double RED_HAWK_BLOCK_RANGE = 3.0;

    private static final double RED_HAWK_BLOCK_HARDNESS = 2.0;

    /** NBT holding the current charge. */
    private static final String NBT_CHARGE = "cnt6";

    /** NBT flag set while the key is held. */
    private static final String NBT_KEY_HELD = "PRESS_Z";

    private GomuGomu() {
    }

    /**
     * Step the technique selection through the Gomu Gomu cycle.
     *
     * <p>Returns {@code true} when the step lands on Red Hawk or Gigant and was
     * committed here; {@code false} leaves the press to MinePiece.
     */
    public static boolean cycle(Entity entity) {
        if (entity == null)
            return false;

        /* Only the Gomu Gomu fruit is handled here. */
        ItemStack fruit = MinePieceBridge.getDevilFruit(entity);
        // Any other fruit, or none, leaves the press to MinePiece.
        if (fruit.m_41619_() || !fruit.m_150930_((Item) MinepieceModItems.ITEM_DEVIL_FRUIT_GOMU_GOMU.get()))
            return false;

        // Gigant stays in the cycle while already giant, even without Gear Fifth, so it can be
        // reached again.
        boolean gigant = gearFifth(entity)
                || entity instanceof LivingEntity living && GomuGomuGigant.isGigant(living);

        /* Sneaking steps backwards. */
        int slot = landOn(candidate(entity), entity.m_6144_(), gigant);

        // Only the two slots added here are committed by this class. On any base slot MinePiece
        // does its own stepping.
        if (slot == RED_HAWK_SLOT) {
            select(entity, RED_HAWK_SLOT, RED_HAWK_KEY, RED_HAWK_COST);
            return true;
        }
        if (slot == GIGANT_SLOT) {
            select(entity, GIGANT_SLOT, GIGANT_KEY, GIGANT_COST);
            return true;
        }
        return false;
    }

    /** Where an arrow press should move the slot; a locked technique stays put. */
    private static int candidate(Entity entity) {
        double current = MinePieceBridge.getSelectNumber(entity);
        // A locked technique keeps its slot. Otherwise the candidate is the slot one step away: 22
        // forward gives 23 (Red Hawk), and 24 while sneaking also gives 23.
        if (MinePieceBridge.isTechniqueLocked(entity))
            return (int) current;
        return (int) (current + (entity.m_6144_() ? -1 : 1));
    }

    /** Step from the current slot to the next through our stop list, wrapping. */
    private static int landOn(int slot, boolean backward, boolean gigant) {
        // The stops in order are 21, 22, 23, 24, 26, 27, 28, 30, with 28 only when gigant. Names
        // and costs are left blank because only slots are read.
        List<FruitTechniques.Technique> stops = new ArrayList<>();
        for (int base : BASE_STOPS) {
            /* Red Hawk sits just before 24, Gigant just before 30. */
            if (base == 24)
                stops.add(new FruitTechniques.Technique(RED_HAWK_SLOT, "", 0, true));
            if (base == 30 && gigant)
                stops.add(new FruitTechniques.Technique(GIGANT_SLOT, "", 0, true));
            stops.add(new FruitTechniques.Technique(base, "", 0, true));
        }
        // Without Gigant, 27 forward gives candidate 28. That is not a stop, so it lands on 30.
        // Going backwards from 20 wraps to 30.
        return FruitTechniques.landOn(stops, slot, backward).slot();
    }

    private static boolean gearFifth(Entity entity) {
        return entity instanceof LivingEntity living
                && MinePieceBridge.isGearFifth(living);
    }

    /** Commit a technique through MinePiece. */
    private static void select(Entity entity, int slot, String key, double cost) {
        TechniqueDecideProcedure.execute(
                entity, false, true, cost, slot, Component.m_237115_(key).getString());
    }

    /** Fire the selected technique from the held key. */
    public static boolean execute(LevelAccessor world, Entity entity) {
        if (!(entity instanceof ServerPlayer player))
            return false;

        // The slot is truncated to an int before matching.
        switch ((int) MinePieceBridge.getTechniqueSlot(entity)) {
            case RED_HAWK_SLOT:
                /* While Red Hawk is held, the key fires the pistol instead of charging. */
                if (Strikes.holding(player))
                    asPistol(world, player);
                else
                    charge(world, player);
                return true;
            case GIGANT_SLOT:
                GomuGomuGigant.toggle(player);
                // Gigant acts once per press and ends the technique at once.
                MinePieceBridge.endTechnique(player);
                return true;
            default:
                return false;
        }
    }

    /**
     * Raise the charge while the key is held; on release fire Red Hawk with
     * what was gathered.
     */
    private static void charge(LevelAccessor world, ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        // A missing charge reads as 0.
        double charged = data.m_128459_(NBT_CHARGE);

        if (data.m_128471_(NBT_KEY_HELD)) {
            // Charge grows by 0.2 per call and stops at 5.0, so from zero it fills after 25 calls.
            double next = Math.min(charged + CHARGE_STEP, CHARGE_FULL);
            data.m_128347_(NBT_CHARGE, next);
            Characters.animate(world, player, Characters.Animation.ENERGY_CHARGE);
            gathering(player, charged, next);
            return;
        }

        // The charge is reset before firing so the next press starts from zero. The local value
        // still holds what was gathered.
        data.m_128347_(NBT_CHARGE, 0);
        // redHawk writes the strike NBT first, hold then marks the move held, and only after that
        // does the pistol fire.
        redHawk(world, player, charged);
        /* Keep the move held for a moment, then fire the pistol. */
        Strikes.hold(player, RED_HAWK_TICKS);
        asPistol(world, player);
    }

    /** Charge particles, switching at full charge, with a sound once it fills. */
    private static void gathering(ServerPlayer player, double before, double now) {
        if (!(player.m_9236_() instanceof ServerLevel level))
            return;
        // The particle count is twice MinePiece's size value, truncated.
        level.m_8767_(now >= CHARGE_FULL
                        ? ParticleTypes.f_123808_
                        : ParticleTypes.f_123797_,
                player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.5, player.m_20189_(),
                (int) (2 * ReturnEntitySizeProcedure.execute(player)),
                player.m_20205_() * 0.5, player.m_20206_() * 0.5, player.m_20205_() * 0.5, 0.0);

        // Sounds only on the call that crosses the cap. Later calls at the cap have before equal
        // to 5.0 and stay silent.
        if (before < CHARGE_FULL && now >= CHARGE_FULL)
            Strikes.sound(player, SoundEvents.f_11874_, 0.9f, 1.8f);
    }

    /**
     * Red Hawk at the charged level.
     *
     * <p>Flames along the look, MinePiece's Haki effect from a charge of 1.25,
     * the strike NBT scaled by charge, and burn for everything in the cone.
     */
    private static void redHawk(LevelAccessor world, ServerPlayer player, double charged) {
        /* Charging scales the hit. */
        double power = 1.0 + charged * CHARGE_GAIN;

        Characters.animate(world, player, Characters.Animation.GOMU_PISTOL);

        // Pitch falls with charge, from 1.4 at 0 to 1.0 at 5.
        Strikes.sound(player, SoundEvents.f_11874_, 1.6f, (float) (1.4 - charged * 0.08));
        if (player.m_9236_() instanceof ServerLevel level)
            trail(level, player);

        // At 0.2 per step this needs 7 steps (1.4); 6 steps reach only 1.2.
        if (charged >= 1.25)
            HakiEffectProcedure.execute(
                    world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);

        Strikes.prepare(player, RED_HAWK_DAMAGE * power, RED_HAWK_REACH,
                RED_HAWK_KNOCKBACK * power, RED_HAWK_BLOCK_RANGE, RED_HAWK_BLOCK_HARDNESS);

        int burn = (int) Math.round(BURN_SECONDS * power);
        // The cone reuses around, so players are set burning only when MinePiece allows the fight.
        for (LivingEntity target : Strikes.cone(player, RED_HAWK_REACH, RED_HAWK_ANGLE))
            target.m_20254_(burn);
    }

    /** Fire MinePiece's pistol as if its slot were selected, then restore the slot. */
    private static void asPistol(LevelAccessor world, ServerPlayer player) {
        double ours = MinePieceBridge.getTechniqueSlot(player);
        // The procedure sees the pistol's slot, then the player is put back on Red Hawk.
        MinePieceBridge.setTechniqueSlot(player, PISTOL_SLOT);
        GomuGomunoPistolProcedure.execute(world, player.m_20185_(), player.m_20186_(), player.m_20189_(), player);
        MinePieceBridge.setTechniqueSlot(player, ours);
    }

    private static void trail(ServerLevel level, ServerPlayer player) {
        Vec3 look = player.m_20154_().m_82541_();
        // Samples every 0.8 from 1.0 to 19.4, which is 24 points with two bursts each.
        for (double along = 1.0; along <= RED_HAWK_REACH; along += 0.8) {
            Vec3 at = player.m_146892_().m_82549_(look.m_82490_(along));
            Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_FLAME.get(), at, 5, 0.35, 0.02);
            Strikes.particles(level, (ParticleOptions) MinepieceModParticleTypes.PARTICLE_FIRE_SPARK.get(), at, 3, 0.5, 0.04);
        }
    }
}
