package net.mcreator.lostcentury.feature.fruit;

import java.util.List;
import java.util.Optional;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.character.Strikes;
import net.mcreator.minepiece.init.MinepieceModParticleTypes;
import net.mcreator.minepiece.procedures.StoneOpeOpeProcedure;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * Ope Ope no Mi — o dispatcher das técnicas.
 *
 * <p>Cada técnica termina em {@link MinePieceBridge#endTechnique} e toca um som
 * no lugar do player.
 */
public final class OpeOpe {

    private static final double SCALPEL_DAMAGE  = 16.0;
    private static final double SHOCK_DAMAGE    = 22.0;
    private static final double GAMMA_DAMAGE    = 40.0;

    private static final double SCALPEL_REACH          = 4.5;
    private static final double SCALPEL_REACH_AWAKENED = 10.0;
    /** Duração do efeito de corte em cada alvo. */
    private static final int     SCALPEL_CUT_TICKS      = 10;
    private static final int     SHOCK_STUN             = 60;
    private static final double  TAKT_LIFT             = 1.6;
    private static final int     GAMMA_WITHER           = 160;

    private OpeOpe() {}

    /**
     * Returns false for any slot outside 21 to 27, so the caller knows the slot was not handled
     * here.
     */
    public static boolean execute(LevelAccessor world, Entity entity) {
        if (!(entity instanceof ServerPlayer player)) return false;

        // The slot is truncated to int before comparing with the fixed technique numbers.
        int slot = (int) MinePieceBridge.getTechniqueSlot(entity);

        // ROOM: abre ou fecha a sala.
        if (slot == 21) {
            OpeOpeRoom.toggle(player);
            finish(player);
            return true;
        }

        // Todo o resto é técnica de DENTRO da sala.
        switch (slot) {
            case 22 -> inRoom(player, OpeOpe::shambles);        // SHAMBLES
            case 24 -> inRoom(player, OpeOpe::scalpel);         // SCALPEL
            case 25 -> inRoom(player, OpeOpe::counterShock);    // COUNTER SHOCK
            case 26 -> inRoom(player, OpeOpe::takt);            // TAKT
            case 27 -> inRoom(player, OpeOpe::gammaKnife);      // GAMMA KNIFE
            // Fica a cargo do próprio MinePiece, sem exigir sala.
            case 23 -> {
                // Returns without calling finish: ending this technique is left to that procedure.
                StoneOpeOpeProcedure.execute(world, entity);
                return true;
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Sem sala aberta, avisa o player e encerra a técnica. */
    private static void inRoom(ServerPlayer player, RoomTechnique technique) {
        Optional<OpeOpeRoom.Room> aberta = OpeOpeRoom.of(player);
        if (aberta.isEmpty()) {
            player.m_5661_(Component.m_237115_("lostcentury.message.needs_room").m_130940_(ChatFormatting.AQUA), true);
            finish(player);
            return;
        }
        technique.run(player, aberta.get());
        finish(player);
    }

    /** Uma técnica que só roda dentro da sala. */
    @FunctionalInterface
    private interface RoomTechnique {
        void run(ServerPlayer player, OpeOpeRoom.Room room);
    }

    private static void finish(ServerPlayer player) {
        MinePieceBridge.endTechnique(player);
    }

    // ─── SHAMBLES ────────────────────────────────────────────────────────────

    /** Troca o player de lugar com o alvo. */
    private static void shambles(ServerPlayer player, OpeOpeRoom.Room room) {
        Optional<LivingEntity> alvo = OpeOpeRoom.target(player, room);
        if (alvo.isEmpty()) { nothing(player); return; }

        LivingEntity target = alvo.get();
        // Both positions are read before either teleport; after the first move the player's
        // position would already be the target's.
        Vec3 de = player.m_20182_();
        Vec3 ate = target.m_20182_();

        puff(player, de);
        puff(player, ate);

        player.m_6021_(ate.f_82479_, ate.f_82480_, ate.f_82481_);
        target.m_6021_(de.f_82479_, de.f_82480_, de.f_82481_);

        // Zera a velocidade dos dois depois da troca.
        player.m_20256_(Vec3.f_82478_);
        target.m_20256_(Vec3.f_82478_);

        // Manda a velocidade zerada pro cliente do player e zera a queda acumulada.
        player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
        player.m_183634_();
        target.m_183634_();

        sound(player, SoundEvents.f_11852_, 1.0F, 1.3F);
    }

    // ─── SCALPEL ─────────────────────────────────────────────────────────────

    /** Corta quem está ao alcance; com SHIFT, tenta antes tirar o coração de um player. */
    private static void scalpel(ServerPlayer player, OpeOpeRoom.Room room) {
        // Reach is 4.5 blocks, or 10 when the room is awakened.
        double alcance = room.awakened() ? SCALPEL_REACH_AWAKENED : SCALPEL_REACH;
        // Only entities the room reports as inside are considered, then filtered by distance to
        // the player.
        List<LivingEntity> proximos = OpeOpeRoom.everyoneIn(player, room).stream()
                .filter(e -> e.m_20270_(player) <= alcance)
                .toList();

        if (proximos.isEmpty()) { nothing(player); return; }

        // SHIFT: 20% de chance por player próximo de arrancar o coração; se der certo, não corta.
        if (player.m_6144_()) {
            // Each nearby player gets its own 20% roll. With two players, the chance that at least
            // one roll passes is 1 - 0.8 × 0.8 = 36%. Non-player targets never roll.
            for (LivingEntity vizinho : proximos) {
                if (!(vizinho instanceof ServerPlayer vitima)) continue;
                if (player.m_217043_().m_188500_() < 0.2) {
                    // A successful extraction ends the technique with no cuts. A failed extraction
                    // keeps trying the remaining players and then falls through to the cuts.
                    if (OpeOpeHeart.extract(player, vitima)) return;
                }
            }
        }

        // Cada alvo ao alcance leva o dano inteiro.
        for (LivingEntity vizinho : proximos) {
            MinePieceBridge.techniqueDamage(player, vizinho, SCALPEL_DAMAGE);

            // The cut is drawn at 60% of the target's height. For a 1.8-block entity, that is 1.08
            // above its feet.
            Strikes.slash(player, vizinho.m_20182_().m_82520_(0, vizinho.m_20206_() * 0.6, 0),
                    false, SCALPEL_CUT_TICKS, 1.0F);
        }
        sound(player, SoundEvents.f_12317_, 1.0F, 1.6F);
    }

    // ─── COUNTER SHOCK ────────────────────────────────────────────────────────

    /** Dano e atordoamento em todo mundo dentro da sala. */
    private static void counterShock(ServerPlayer player, OpeOpeRoom.Room room) {
        // The whole room is hit regardless of distance, unlike SCALPEL.
        List<LivingEntity> alvos = OpeOpeRoom.everyoneIn(player, room);
        if (alvos.isEmpty()) { nothing(player); return; }

        for (LivingEntity alvo : alvos) {
            MinePieceBridge.techniqueDamage(player, alvo, SHOCK_DAMAGE);
            // Usa o stun do próprio MinePiece.
            MinePieceBridge.applyStun(alvo, SHOCK_STUN, 1);

            // Particles are only spawned on a server level; otherwise the hit still applies, just
            // without visuals.
            if (player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(MinepieceModParticleTypes.PARTICLE_THUNDER_BLUE.get(),
                        alvo.m_20185_(), alvo.m_20186_() + alvo.m_20206_() * 0.5, alvo.m_20189_(),
                        24, 0.4, 0.6, 0.4, 0.2);
            }
        }
        sound(player, SoundEvents.f_12089_, 0.8F, 1.8F);
    }

    // ─── TAKT ────────────────────────────────────────────────────────────────

    private static void takt(ServerPlayer player, OpeOpeRoom.Room room) {
        List<LivingEntity> alvos = OpeOpeRoom.everyoneIn(player, room);
        if (alvos.isEmpty()) { nothing(player); return; }

        // Joga todo mundo dentro da sala pra cima, mantendo a velocidade horizontal.
        for (LivingEntity alvo : alvos) {
            // The vertical speed is replaced, not added, so every target leaves with the same 1.6
            // upward speed whatever it had before.
            alvo.m_20334_(alvo.m_20184_().f_82479_, TAKT_LIFT, alvo.m_20184_().f_82481_);
            alvo.f_19812_ = true;
            // Força o envio da nova velocidade aos clientes.
            alvo.f_19864_ = true;

            if (player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(MinepieceModParticleTypes.PARTICLE_GRAVITY.get(),
                        alvo.m_20185_(), alvo.m_20186_(), alvo.m_20189_(), 16, 0.3, 0.1, 0.3, 0.1);
            }
        }
        sound(player, SoundEvents.f_12417_, 0.7F, 0.8F);
    }

    // ─── GAMMA KNIFE ──────────────────────────────────────────────────────────

    private static void gammaKnife(ServerPlayer player, OpeOpeRoom.Room room) {
        List<LivingEntity> alvos = OpeOpeRoom.everyoneIn(player, room);
        if (alvos.isEmpty()) { nothing(player); return; }

        for (LivingEntity alvo : alvos) {
            // Guarda a velocidade de antes do golpe pra anular o empurrão do dano.
            Vec3 emVoo = alvo.m_20184_();
            // Damage comes after reading the velocity and before restoring it; swapping these
            // would keep the knockback.
            MinePieceBridge.techniqueDamage(player, alvo, GAMMA_DAMAGE);

            // 160 ticks is 8 seconds of wither, at amplifier 1.
            alvo.m_7292_(new MobEffectInstance(MobEffects.f_19615_, GAMMA_WITHER, 1, false, true));

            alvo.m_20256_(emVoo);
            alvo.f_19864_ = true;

            if (player.m_9236_() instanceof ServerLevel level) {
                level.m_8767_(ParticleTypes.f_123746_, alvo.m_20185_(),
                        alvo.m_20186_() + alvo.m_20206_() * 0.5, alvo.m_20189_(), 20, 0.3, 0.5, 0.3, 0.02);
                level.m_8767_(MinepieceModParticleTypes.PARTICLE_LIGHT_LARGE.get(),
                        alvo.m_20185_(), alvo.m_20186_() + alvo.m_20206_() * 0.5, alvo.m_20189_(), 1, 0, 0, 0, 0);
            }
        }
        sound(player, SoundEvents.f_12558_, 0.8F, 1.4F);
    }

    // ─── helpers ─────────────────────────────────────────────────────────────

    private static void nothing(ServerPlayer player) {
        player.m_5661_(Component.m_237115_("lostcentury.message.no_target").m_130940_(ChatFormatting.GRAY), true);
    }

    private static void puff(ServerPlayer player, Vec3 onde) {
        if (player.m_9236_() instanceof ServerLevel level) {
            level.m_8767_(ParticleTypes.f_123760_, onde.f_82479_, onde.f_82480_ + 1, onde.f_82481_,
                    20, 0.3, 0.6, 0.3, 0.4);
        }
    }

    private static void sound(ServerPlayer player, SoundEvent sound, float volume, float pitch) {
        // Played at the player's block position, not at the targets.
        player.m_9236_().m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
