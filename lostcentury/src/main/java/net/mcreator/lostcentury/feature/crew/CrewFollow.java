package net.mcreator.lostcentury.feature.crew;

import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Os tripulantes acompanham o capitao quando ele muda de dimensao.
 *
 * <p>Tripulante e um {@link Mob} marcado com o UUID do capitao; os que estao na dimensao deixada
 * sao levados pra perto dele na nova.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class CrewFollow {
    /** Raio de espalhamento em volta do capitao - pra nao nascerem todos empilhados no mesmo bloco. */
    private static final double SPREAD = 2.0;

    private CrewFollow() {
    }

    @SubscribeEvent
    public static void onChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer captain)) return;
        MinecraftServer server = captain.m_20194_();
        if (server == null) return;

        ServerLevel left = server.m_129880_(event.getFrom());
        ServerLevel arrived = captain.m_284548_();
        // Nothing is moved when the source level is not found or when the captain is still in the
        // same level.
        if (left == null || left == arrived) return;

        // Crew are matched by comparing the CONVENE_UUID string with this key.
        String key = captain.m_20149_();
        // So mobs marcados com o UUID do capitao - o resto do mundo nao e tocado.
        List<? extends Mob> recruits = left.m_143280_(EntityTypeTest.m_156916_(Mob.class),
                e -> key.equals(e.getPersistentData().m_128461_("CONVENE_UUID")));
        for (Mob recruit : recruits) {
            // Each offset is (random - 0.5) * 2 * SPREAD, which spans -2 to +2 blocks; for
            // example, a roll of 0.8 gives +1.2.
            double x = captain.m_20185_() + (recruit.m_217043_().m_188500_() - 0.5) * 2 * SPREAD;
            double z = captain.m_20189_() + (recruit.m_217043_().m_188500_() - 0.5) * 2 * SPREAD;
            // Only x and z are spread. Height and rotation are copied from the captain.
            recruit.m_264318_(arrived, x, captain.m_20186_(), z, Set.of(),
                    captain.m_146908_(), captain.m_146909_());
        }
    }
}
