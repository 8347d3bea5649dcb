package net.mcreator.lostcentury.feature.gear5;

import java.util.UUID;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.HakiClientState;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.compat.MobBattleMusicBridge;
import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.mcreator.lostcentury.init.LostCenturyModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A trilha do Gear 5, no cliente.
 *
 * <p>Toca enquanto o próprio player está no Gear 5 ou, senão, segue o player mais
 * perto que esteja. Enquanto toca, cala as outras músicas.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "lostcentury")
public class Gear5Music {

    private static Gear5Track playing;
    /** Último estado de Gear 5 do próprio player, pra só registrar mudanças. */
    private static boolean wasGearFifth = false;

    /** Distância máxima até um player remoto no Gear 5. */
    private static final double RANGE = 32.0;
    /** Volume da trilha quando vem de outro player. */
    private static final float REMOTE_VOLUME = 2.0F;

    /**
     * END phase and lowest priority make this run after other tick handlers, so music they start
     * this tick is silenced here.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft client = Minecraft.m_91087_();
        // The change is logged before source is checked, so it is recorded even when the music
        // rule is off.
        report(client);
        Player source = source(client);

        if (source == null) {
            if (playing != null) {
                client.m_91106_().m_120399_(playing);
                playing = null;
            }
            return;
        }
        // RECORDS is not cleared on this path, because the track itself plays on RECORDS and would
        // stop.
        if (playing != null && !playing.m_7801_() && playing.follows(source)) {
            // Já está tocando pra essa fonte: só mantém as outras músicas caladas.
            client.m_91397_().m_120186_();
            MobBattleMusicBridge.silence(client);
            return;
        }

        // Trocando de quem toca — ou começando do silêncio.
        if (playing != null) client.m_91106_().m_120399_(playing);
        silenceEverythingElse(client);
        playing = new Gear5Track(source);
        client.m_91106_().m_120367_(playing);
    }

    /** Para a música de batalha contra mob, a música do jogo e os sons de MUSIC e RECORDS. */
    private static void silenceEverythingElse(Minecraft client) {
        MobBattleMusicBridge.stop(client);
        client.m_91397_().m_120186_();                     // música do jogo
        client.m_91106_().m_120386_(null, SoundSource.MUSIC);   // música
        client.m_91106_().m_120386_(null, SoundSource.RECORDS); // discos
    }

    /** Registra no log quando o Gear 5 do próprio player liga ou desliga. */
    private static void report(Minecraft client) {
        boolean ativo = client.f_91074_ != null && MinePieceBridge.isGearFifth(client.f_91074_);
        if (ativo == wasGearFifth) return;
        wasGearFifth = ativo;
        LostCenturyMod.LOGGER.info("[gear5] gear5={} regraMusica={}", ativo, ClientRules.gear5Music());
    }

    private static Player source(Minecraft client) {
        if (client.f_91074_ == null || client.f_91073_ == null) return null;
        if (!ClientRules.gear5Music()) return null;
        // The player's own Gear 5 always wins over any remote player, however close.
        if (MinePieceBridge.isGearFifth(client.f_91074_)) return client.f_91074_;

        // Senão, o player mais perto no Gear 5 dentro do alcance.
        Player best = null;
        // Squared distance: a 32-block range becomes 1024. With `<=`, a later player at the same
        // distance replaces an earlier one.
        double bestDist = RANGE * RANGE;
        for (Player other : client.f_91073_.m_6907_()) {
            if (other == client.f_91074_) continue;
            // Remote players are checked by UUID through the client-side state, not through the
            // bridge used for the local player.
            if (!HakiClientState.isGearFifth(other.m_20148_())) continue;
            double d = other.m_20280_(client.f_91074_);
            if (d <= bestDist) {
                bestDist = d;
                best = other;
            }
        }
        return best;
    }

    private static class Gear5Track extends AbstractTickableSoundInstance {
        /** {@code null} quando o próprio player é quem manda. */
        private final UUID owner;

        Gear5Track(Player source) {
            super(LostCenturyModSounds.GEAR5_MUSIC.get(), SoundSource.RECORDS, SoundInstance.m_235150_());
            // Identity check: only the local player's own instance counts as self.
            boolean self = source == Minecraft.m_91087_().f_91074_;
            this.owner = self ? null : source.m_20148_();
            // Em loop, sem atraso entre as repetições.
            this.f_119578_ = true;
            this.f_119579_ = 0;
            // Do próprio player toca relativo ao ouvinte; de outro, na posição dele.
            this.f_119582_ = self;
            this.f_119573_ = self ? 1.0F : REMOTE_VOLUME;
            follow(source);
        }

        boolean follows(Player source) {
            // Remote sources match by UUID, so a new entity instance for the same player still
            // keeps the track.
            return owner == null ? source == Minecraft.m_91087_().f_91074_ : source.m_20148_().equals(owner);
        }

        private void follow(Player source) {
            // A relative sound sits at the listener, so its position stays at zero.
            if (this.f_119582_) {
                this.f_119575_ = 0;
                this.f_119576_ = 0;
                this.f_119577_ = 0;
                return;
            }
            this.f_119575_ = source.m_20185_();
            this.f_119576_ = source.m_20186_();
            this.f_119577_ = source.m_20189_();
        }

        @Override
        public void m_7788_() {
            // Re-evaluates the source every tick. If the rule turns off, Gear 5 ends, or a closer
            // player takes over, the track stops itself and the client tick starts a new one.
            Player current = Gear5Music.source(Minecraft.m_91087_());
            if (current == null || !follows(current)) {
                this.m_119609_();
                return;
            }
            follow(current);
        }
    }
}
