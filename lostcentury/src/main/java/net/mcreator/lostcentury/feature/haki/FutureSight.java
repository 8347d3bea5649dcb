package net.mcreator.lostcentury.feature.haki;

import java.util.List;

import net.mcreator.lostcentury.init.LostCenturyModEffects;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Future Sight (见聞色の開花).
 *
 * <p>For {@link #DURATION} ticks the user reads the fight: they get the future sight
 * effect and two buffs, their dodge charges refill, non-player mobs around them are
 * slowed and weakened, hits they take are cut to a quarter and hits they deal on
 * someone without the sight land harder. When both sides have it, neither bonus applies.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class FutureSight {

    /** Observation needed to open the eyes. */
    public static final int MIN_LEVEL = 10;

    /** How long it lasts. */
    private static final int DURATION = 160;

    /** Reuse interval, in ticks. */
    private static final int COOLDOWN = 1200;

    /** Radius of the slowed area around the user. */
    private static final double RADIUS = 24.0D;

    /** Damage multiplier for hits taken while reading the fight. */
    private static final float DAMAGE_TAKEN = 0.25F;

    /** Damage multiplier for hits dealt while reading the fight. */
    private static final float DAMAGE_DEALT = 1.15F;

    private FutureSight() {
    }

    /** Whether this entity is currently reading the fight. */
    public static boolean isOn(LivingEntity entity) {
        // Being on depends only on the effect, so it ends when the effect ends or is removed.
        return entity != null && entity.m_21023_(LostCenturyModEffects.FUTURE_SIGHT.get());
    }

    /** Opens the eyes, unless the reuse interval is still running. */
    public static void activate(ServerPlayer player) {
        HakiState state = HakiState.of(player);
        if (state.futureSightCooldown > 0) {
            player.m_5661_(Component.m_237110_("lostcentury.message.future_sight_cooldown",
                            state.futureSightCooldown / 20)
                    .m_130940_(ChatFormatting.RED), true);
            return;
        }
        // The reuse interval starts before anything else is applied: 1200 ticks, or 60 seconds,
        // against a 160-tick (8-second) effect.
        state.futureSightCooldown = COOLDOWN;

        // The sight itself, and two buffs for as long as it lasts.
        player.m_7292_(new MobEffectInstance(LostCenturyModEffects.FUTURE_SIGHT.get(), DURATION, 0, false, true, true));
        // Amplifier 1 is level II of the effect.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, DURATION, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, DURATION, 1, false, false));

        // Dodge charges are refilled.
        state.dodgeCharges = HakiState.maxDodgeCharges(player);

        // Everyone nearby is slowed so the fight stands still while you see ahead.
        slowEveryoneAround(player);

        player.m_5661_(Component.m_237115_("lostcentury.message.future_sight_on")
                .m_130944_(ChatFormatting.LIGHT_PURPLE, ChatFormatting.BOLD), true);
        player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.7F, 1.8F);
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_(), player.m_20186_() + player.m_20206_(), player.m_20189_(),
                    60, 2.0D, 1.5D, 2.0D, 0.06D);
        }
        HakiSyncNetwork.send(player, state);
    }

    /** Debuffs every living non-player within {@link #RADIUS} of the user. */
    private static void slowEveryoneAround(ServerPlayer player) {
        // The box is grown by 24 in every direction, so its corners reach farther than 24 blocks.
        AABB area = player.m_20191_().m_82400_(RADIUS);
        List<LivingEntity> near = player.m_9236_().m_6443_(LivingEntity.class, area,
                entity -> entity.m_6084_() && entity != player && !(entity instanceof Player));
        for (LivingEntity victim : near) {
            // Amplifiers 4, 3 and 1 are levels V, IV and II, and each lasts as long as the sight.
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19597_, DURATION, 4, false, true));
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19599_, DURATION, 3, false, true));
            victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, DURATION, 1, false, true));
        }
    }

    @SubscribeEvent
    public static void onHurt(LivingHurtEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) {
            return;
        }
        boolean victimSees = isOn(event.getEntity());
        Entity source = event.getSource().m_7639_();
        boolean attackerSees = (source instanceof LivingEntity attacker) && isOn(attacker);
        // Both reading the fight cancels out; otherwise the one who sees gets the edge.
        if (victimSees && attackerSees) {
            return;
        }
        if (victimSees) {
            // 10 damage taken becomes 2.5.
            event.setAmount(event.getAmount() * DAMAGE_TAKEN);
        } else if (attackerSees) {
            // 10 damage dealt becomes 11.5.
            event.setAmount(event.getAmount() * DAMAGE_DEALT);
        }
    }
}
