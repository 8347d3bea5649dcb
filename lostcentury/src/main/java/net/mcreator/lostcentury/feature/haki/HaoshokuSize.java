package net.mcreator.lostcentury.feature.haki;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shrinks MinePiece's Haoshoku discharge entity by {@link #SHRINK} whenever its size is computed.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuSize {

    private HaoshokuSize() {}

    /** The discharge entity type that is resized. */
    private static final ResourceLocation DISCHARGE = new ResourceLocation("minepiece", "entity_haoshoku_haki_2");

    /** Scale applied to width and height. */
    private static final float SHRINK = 0.8f;

    /** Shrink a discharge at the point its size is decided. */
    @SubscribeEvent
    public static void onEntitySize(EntityEvent.Size event) {
        // Only this discharge type is resized. Every other entity keeps its size.
        if (!DISCHARGE.equals(EntityType.m_20613_(event.getEntity().m_6095_()))) return;
        EntityDimensions base = event.getNewSize();
        // Scales the size the event already proposes: for example, 2.0 × 2.0 becomes 1.6 × 1.6.
        event.setNewSize(EntityDimensions.m_20395_(base.f_20377_ * SHRINK, base.f_20378_ * SHRINK));
    }
}
