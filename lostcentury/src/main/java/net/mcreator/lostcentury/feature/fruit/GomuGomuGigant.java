package net.mcreator.lostcentury.feature.fruit;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.Strikes;
import net.mcreator.lostcentury.init.LostCenturyModEffects;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/**
 * Gomu Gomu no Mi: Gigant.
 *
 * <p>A toggled {@link Effect} with attribute bonuses, plus a Pehkui scale when
 * Pehkui is installed.  Losing Gear Fifth ends it, and the Gear 5 leg entity
 * is scaled to match a giant owner.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class GomuGomuGigant {

    /** Ticks to grow on and to shrink off. */
    private static final int GROWTH = 20;

    /** Set while the current size is one we applied. */
    private static final String NBT_SCALED = "lostcentury_gigant_scaled";

    /** The scale the player had before, so shrinking returns to it rather than 1.0. */
    private static final String NBT_PREVIOUS = "lostcentury_gigant_previous";

    /** Target scale while Gigant is active. */
    private static final float MAX_SCALE = 7.0f;

    /** Entity type of the Gear 5 leg. */
    private static final ResourceLocation LEG = new ResourceLocation("hakminepiece", "gear_5_leg");

    /** How far to look for the leg's owner. */
    private static final double LEG_SEARCH = 16.0;

    private GomuGomuGigant() {
    }

    /** Whether Pehkui is installed. */
    private static boolean canScale() {
        // Checked before every GigantScale call, so Pehkui classes stay unloaded without Pehkui.
        return ModList.get().isLoaded("pehkui");
    }

    /** Toggle Gigant: grow on, shrink off. */
    public static void toggle(ServerPlayer player) {
        if (!isGigant(player)) {
            begin(player);
            return;
        }
        // Only switching off refunds the cost. Ending through the tick check gives nothing back.
        end(player);
        MinePieceBridge.refundEnergy(player, GomuGomu.GIGANT_COST);
    }

    private static void begin(ServerPlayer player) {
        // Duration -1 keeps the effect until it is removed.
        player.m_7292_(new MobEffectInstance(LostCenturyModEffects.GIGANT.get(), -1, 0, false, true));
        if (canScale()) {
            CompoundTag data = player.getPersistentData();
            // The saved value is the current target scale, so a toggle during a transition
            // remembers its destination.
            data.m_128350_(NBT_PREVIOUS, GigantScale.current(player));
            // Marks the size as ours, so shrinkBack only undoes a size this class applied.
            data.m_128379_(NBT_SCALED, true);
            GigantScale.to(player, MAX_SCALE, GROWTH);
        }
        Strikes.sound(player, SoundEvents.f_11913_, 1.4f, 1.4f);
        if (player.m_9236_() instanceof ServerLevel level)
            Strikes.particles(level, MinepieceModParticleTypes.PARTICLE_LIGHT_LARGE.get(),
                    player.m_20182_().m_82520_(0, 1.0, 0), 60, 2.0, 0.2);
    }

    private static void end(Player player) {
        player.m_21195_(LostCenturyModEffects.GIGANT.get());
        if (canScale())
            shrinkBack(player);
        if (player instanceof ServerPlayer server)
            Strikes.sound(server, SoundEvents.f_11913_, 1.0f, 1.8f);
    }

    /** Return the player to the size they had before growing. */
    private static void shrinkBack(Player player) {
        CompoundTag data = player.getPersistentData();
        if (!data.m_128471_(NBT_SCALED))
            return;
        // A missing value, or one at or below zero, returns to 1.0.
        float previous = data.m_128441_(NBT_PREVIOUS) ? data.m_128457_(NBT_PREVIOUS) : 1.0f;
        GigantScale.to(player, previous <= 0 ? 1.0f : previous, GROWTH);
        // Cleared so the tick check does not shrink again.
        data.m_128379_(NBT_SCALED, false);
    }

    public static boolean isGigant(LivingEntity entity) {
        return entity != null && entity.m_21221_() != null
                && entity.m_21023_(LostCenturyModEffects.GIGANT.get());
    }

    /**
     * Checked every tick on the server: losing Gear Fifth ends Gigant, and a
     * size still marked as ours without the effect is shrunk back.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the end phase, on the server only.
        if (event.phase != TickEvent.Phase.END)
            return;
        if (event.player.m_9236_().m_5776_())
            return;

        // Losing Gear Fifth ends Gigant without a refund.
        if (isGigant(event.player) && !MinePieceBridge.isGearFifth(event.player)) {
            end(event.player);
            return;
        }
        // This covers the effect disappearing some other way while our size is still applied.
        if (event.player.getPersistentData().m_128471_(NBT_SCALED) && !isGigant(event.player) && canScale())
            shrinkBack(event.player);
    }

    // ===========================================================
    // The leg
    // ===========================================================

    /** Scale a joining Gear 5 leg to the size of a nearby giant owner. */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !canScale())
            return;

        if (!LEG.equals(EntityType.m_20613_(event.getEntity().m_6095_())))
            return;

        // The nearest player within 16 blocks of the leg is taken as its owner.
        Player owner = event.getLevel().m_45930_(event.getEntity(), LEG_SEARCH);
        if (owner != null && isGigant(owner)) {
            // The leg takes the owner's target size at once, so a leg spawned mid-growth is
            // already full size.
            GigantScale.to(event.getEntity(), GigantScale.current(owner), 0);
        }
    }

    // ===========================================================
    // The effect
    // ===========================================================

    public static class Effect extends MobEffect {

        /**
         * Fixed ids let the same modifiers be replaced and removed with the effect instead of
         * stacking.
         */
        private static final String DAMAGE_ID = "b7c1e0a2-0005-4000-8000-000000000001";
        private static final String HEALTH_ID = "b7c1e0a2-0005-4000-8000-000000000002";
        private static final String KNOCKBACK_ID = "b7c1e0a2-0005-4000-8000-000000000003";

        public Effect() {
            super(MobEffectCategory.BENEFICIAL, 0xE8B44A);
            // begin applies amplifier 0, so these flat additions apply as written: 8, 20 and 0.6.
            m_19472_(Attributes.f_22281_, DAMAGE_ID, 8.0, AttributeModifier.Operation.ADDITION);
            m_19472_(Attributes.f_22276_, HEALTH_ID, 20.0, AttributeModifier.Operation.ADDITION);
            m_19472_(Attributes.f_22278_, KNOCKBACK_ID, 0.6, AttributeModifier.Operation.ADDITION);
        }
    }
}
