package net.mcreator.lostcentury.feature.fruit;

import net.mcreator.lostcentury.feature.passive.PassiveSkills;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Hie Hie no Mi (gelo). Passiva: num raio de 3 em volta do jogador, desce ate 4 blocos procurando
 * agua parada e troca por gelo que derrete com delay de 60-100 ticks.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HieHie {
    /** Raio do efeito sobre a agua. */
    private static final int RADIUS = 3;

    /** Quantos blocos abaixo dos pes a coluna ainda procura. */
    private static final int REACH_DOWN = 4;

    /** Delay do derretimento, {@code 60 + random(0..40)}, em ticks. */
    private static final int MELT = 60;
    /**
     * Upper bound, not included, of the random extra delay, so the melt comes 60 to 99 ticks after
     * freezing.
     */
    private static final int MELT_SPREAD = 40;

    /** Roda so a cada 2 ticks. */
    private static final int INTERVAL = 2;

    private HieHie() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.f_19797_ % INTERVAL != 0) return;
        if (!PassiveSkills.isOn(player, PassiveSkills.ICE_WALK)) return;

        freeze(player);
    }

    /**
     * Percorre um circulo de raio RADIUS em volta da posicao dos pes do jogador.
     */
    private static void freeze(ServerPlayer player) {
        Level level = player.m_9236_();
        BlockPos feet = player.m_20183_();
        BlockPos.MutableBlockPos at = new BlockPos.MutableBlockPos();
        BlockState ice = Blocks.f_50449_.m_49966_();

        // Cells with dx² + dz² <= 9 are kept, which gives 29 columns.
        for (int dx = -RADIUS; dx <= RADIUS; dx++) {
            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                // Circulo.
                if (dx * dx + dz * dz > RADIUS * RADIUS) continue;
                // Each column starts at foot level.
                column(level, at, feet.m_123341_() + dx, feet.m_123342_(), feet.m_123343_() + dz, ice);
            }
        }
    }

    /**
     * Desce pelo ar ate REACH_DOWN blocos; o primeiro bloco que nao e ar vira gelo se for agua
     * parada, e a coluna termina ali.
     */
    private static void column(Level level, BlockPos.MutableBlockPos at, int x, int y, int z, BlockState ice) {
        // Down runs from 0 to REACH_DOWN, so five blocks are checked, counting the foot level.
        for (int down = 0; down <= REACH_DOWN; down++) {
            at.m_122178_(x, y - down, z);
            BlockState state = level.m_8055_(at);
            if (state.m_60795_()) continue; // ar: continua descendo
            if (state.m_60734_() != Blocks.f_49990_ || !state.m_60819_().m_76170_()) return; // so agua parada
            // So poe o gelo se nada ocupa o espaco.
            if (!level.m_45752_(ice, at, CollisionContext.m_82749_())) return;

            level.m_46597_(at.m_7949_(), ice);
            // The melt delay is scheduled on the ice block itself, counted from when the ice is
            // placed.
            level.m_186460_(at.m_7949_(), Blocks.f_50449_, MELT + level.m_213780_().m_188503_(MELT_SPREAD));
            return;
        }
    }
}
