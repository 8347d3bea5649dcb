package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.mcreator.lostcentury.feature.passive.PassiveSkills;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stun do Haoshoku Haki: enquanto a janela aberta por {@link #open(Entity)} está
 * ativa e o atacante tem a passiva correspondente, todo ataque recebido por um
 * alvo no servidor é cancelado e o alvo é atordoado.
 *
 * A janela fecha com {@link #close()} ou no fim do tick do servidor.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuStun {

    /** 5s de stun. */
    private static final int STUN_TICKS = 100;
    /** Amplificador do stun. */
    private static final int STUN_AMPLIFIER = 1;

    /**
     * One window shared by all attackers; a second open() replaces the first.
     */
    private static Entity user;

    private HaoshokuStun() {}

    public static void open(Entity attacker) {
        user = attacker;
    }

    /** Fecha a janela explicitamente (além do fim de tick). */
    public static void close() {
        user = null;
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onAttack(LivingAttackEvent event) {
        // Null here means the window is closed; non-player attackers never stun.
        if (!(user instanceof Player attacker)) {
            return;
        }
        LivingEntity victim = event.getEntity();
        // The victim can be any living entity attacked during the window, whatever the damage
        // source.
        if (victim.m_9236_().m_5776_() || !PassiveSkills.isHaoshokuStun(attacker)) {
            return;
        }
        // Cancela o ataque e atordoa o alvo.
        event.setCanceled(true);
        MinePieceBridge.applyStun(victim, STUN_TICKS, STUN_AMPLIFIER);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Clearing at END limits the window to the server tick in which it was opened.
        if (event.phase == TickEvent.Phase.END) {
            user = null;
        }
    }
}
