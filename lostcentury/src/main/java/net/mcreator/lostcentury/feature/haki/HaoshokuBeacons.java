/*
 * Keeps the client's list of prolonged haoshoku discharges and draws them each frame until they
 * expire. `put` stores one beacon per block position with an expiry in game time, and a repeat
 * announcement for the same block only extends it. Drawing happens in the `AFTER_ENTITIES` stage
 * when the client rule allows it; expired beacons are pruned first. A beacon is skipped while an
 * entity of `HaoshokuDischargeRenderer.TARGET` is within `PRESENCE_SLACK` of it. Unloading a level
 * empties the list.
 */
package net.mcreator.lostcentury.feature.haki;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lado do cliente dos haoshoku prolongados: desenha cada beacon até o
 * prazo expirar, exceto quando há uma entidade do tipo alvo junto ao
 * ponto. A seed é derivada da posição, então o mesmo ponto pulsa igual
 * em todo cliente.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public final class HaoshokuBeacons {

    /** Tolerância, em blocos, da busca por entidade junto ao beacon. */
    private static final double PRESENCE_SLACK = 2.0D;

    /**
     * `born` and the visual fields are fixed at the first announcement; only `expiresAt` changes
     * afterwards.
     */
    private static final class Beacon {
        final Vec3 anchor;
        final float spread;
        final HaoshokuColors.Glow color;
        final long seed;
        final int born;
        int expiresAt;

        Beacon(Vec3 anchor, float spread, HaoshokuColors.Glow color, int now, int ticks) {
            this.anchor = anchor;
            this.spread = spread;
            this.color = color;
            // The seed depends only on the anchor's coordinates through its hash, so the same
            // anchor gives the same seed on every client.
            this.seed = anchor.hashCode() * 1315423911L;
            this.born = now;
            this.expiresAt = now + ticks;
        }
    }

    /**
     * Keyed by the packed block position, so two announcements inside the same block share one
     * entry.
     */
    private static final Map<Long, Beacon> ACTIVE = new HashMap<>();

    private HaoshokuBeacons() {
    }

    /** Acrescenta um beacon ou renova o prazo do que já está no mesmo bloco. */
    public static void put(double x, double y, double z, float spread, String texture, int ticks) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a loaded level there is no game time to measure expiry against, so the
        // announcement is dropped.
        if (mc.f_91073_ == null)
            return;
        int now = (int) mc.f_91073_.m_46467_();
        // Coordinates are floored to a block; for example, (10.7, 64.2, -3.5) maps to block (10,
        // 64, -4).
        long key = BlockPos.m_274561_(x, y, z).m_121878_();
        Beacon existing = ACTIVE.get(key);
        if (existing != null) {
            // Renewal keeps the first anchor, spread, color and birth. Example: born at 1000 with
            // 60 ticks, renewed at 1030 with 60 ticks, it now expires at 1090.
            existing.expiresAt = now + ticks;
            return;
        }
        ACTIVE.put(key, new Beacon(new Vec3(x, y, z), spread, HaoshokuColors.forTexture(texture), now, ticks));
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Any level unload clears every beacon, since their times belong to the old level.
        ACTIVE.clear();
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES || ACTIVE.isEmpty())
            return;
        Minecraft mc = Minecraft.m_91087_();
        // With the rule off nothing is drawn, and expired entries are not pruned until it is back
        // on.
        if (mc.f_91073_ == null || !ClientRules.haoshokuVisual())
            return;
        int now = (int) mc.f_91073_.m_46467_();
        // A beacon expiring at 1060 is removed on the first frame where game time reaches 1060.
        ACTIVE.values().removeIf(beacon -> now >= beacon.expiresAt);
        if (ACTIVE.isEmpty())
            return;

        Vec3 camera = event.getCamera().m_90583_();
        PoseStack pose = event.getPoseStack();
        MultiBufferSource.BufferSource buffers = mc.m_91269_().m_110104_();
        float partialTick = event.getPartialTick();
        boolean drew = false;

        for (Beacon beacon : ACTIVE.values()) {
            // Pula o beacon quando há uma entidade-alvo junto ao ponto.
            if (entityPresent(mc.f_91073_, beacon.anchor))
                continue;
            pose.m_85836_();
            // Translates to the anchor relative to the camera, because the pose stack is
            // camera-relative in this stage.
            pose.m_85837_(beacon.anchor.f_82479_ - camera.f_82479_,
                    beacon.anchor.f_82480_ - camera.f_82480_,
                    beacon.anchor.f_82481_ - camera.f_82481_);
            // Age is ticks since birth plus the partial tick, so the animation moves smoothly
            // between ticks.
            HaoshokuDischargeRenderer.drawDischarge(pose.m_85850_().m_252922_(), buffers,
                    camera.m_82546_(beacon.anchor), null, beacon.spread, beacon.color,
                    beacon.seed, now, (now - beacon.born) + partialTick);
            // Pops the pose pushed above, leaving the shared stack as the event handed it over.
            pose.m_85849_();
            drew = true;
        }
        // The two batches are flushed only if at least one beacon was drawn this frame.
        if (drew) {
            buffers.m_109912_(RenderType.m_110502_());
            buffers.m_109912_(RenderType.m_269166_());
        }
    }

    /** Há alguma entidade do tipo alvo perto da âncora? */
    private static boolean entityPresent(ClientLevel level, Vec3 anchor) {
        // Inflating the zero-size box by 2 gives a 4×4×4 cube centered on the anchor.
        AABB box = new AABB(anchor, anchor).m_82400_(PRESENCE_SLACK);
        // No entity is excluded, and each entity's type key is compared with `TARGET`; any match
        // counts as present.
        return !level.m_6249_((Entity) null, box,
                entity -> HaoshokuDischargeRenderer.TARGET.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())))
                .isEmpty();
    }
}
