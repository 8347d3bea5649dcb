package net.mcreator.lostcentury.feature.haki;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.lostcentury.feature.rules.ClientRules;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

/**
 * Renderiza o raio de Haoshoku Haki como relâmpagos.
 *
 * O alcance cresce em função da idade da entidade (grow = age / GROW_TICKS até 1),
 * então o disparo é animado: os feixes "crescem" do jogador até o comprimento final.
 * Cada disparo desenha BOLTS feixes, cada um com um ângulo aleatório próprio.
 *
 * Para o feixe seguir o jogador, ele é desenhado relativo ao JOGADOR (não à
 * entidade): a origem real (posição interpolada do dono) é calculada e desenhada
 * como offset a partir da entidade via pose.translate().
 *
 * O cache de donos é limpo ao descarregar o mundo.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
public class HaoshokuDischargeRenderer extends EntityRenderer<Entity> {

    /**
     * Texture returned for every entity this renderer draws, whatever the entity's own texture.
     */
    public static final ResourceLocation TARGET = new ResourceLocation("minepiece", "entity_haoshoku_haki_2");

    /**
     * Bolts per discharge, each with its own random yaw, pitch and jitter.
     */
    private static final int BOLTS = 18;
    /**
     * Bolt length in blocks at full growth; scaled by the growth factor g.
     */
    private static final float LENGTH = 14f;
    /**
     * Each bolt is a polyline of SEGMENTS + 1 points, drawn as SEGMENTS quads.
     */
    private static final int SEGMENTS = 12;
    /**
     * Largest per-axis jitter span, reached at the tip; it grows linearly from the base.
     */
    private static final float JITTER = 0.85f;
    /**
     * Pitch range in degrees; positive values point upward because sin(pitch) becomes the y
     * component.
     */
    private static final float PITCH_MIN = -25f;
    private static final float PITCH_MAX = 55f;

    // Alphas e larguras.
    private static final int GLOW_A = 190;
    private static final int CORE_A = 150;
    private static final float GLOW_WIDTH = 0.40f;
    private static final float CORE_WIDTH = 0.14f;

    // Medidas relativas ao hitbox do dono; sem dono usam-se FALLBACK_WIDTH/HEIGHT.
    private static final float BODY_CENTER_RATIO = 7f / 12f;   // centro ~58% da altura
    private static final float START_RADIUS_RATIO = 1.25f;       // raio de partida em relação à largura
    private static final float START_JITTER_RATIO = 7f / 36f;
    private static final float FALLBACK_WIDTH = 0.6f;
    private static final float FALLBACK_HEIGHT = 1.8f;

    // Conicidade: ponta fina (1.0 na base -> TIP_TAPER na ponta).
    private static final float TIP_TAPER = 0.25f;

    // Jitter aleatório a cada N ticks — redesenha o ramo poucas vezes por segundo.
    private static final int UPDATE_RATE = 3;

    /**
     * g reaches 1 after 4 ticks. At age 2, g = 0.5, so the reach is 7 blocks and widths are
     * halved.
     */
    private static final float GROW_TICKS = 4f;

    /**
     * A discharge with no cached owner claims the nearest player within this many blocks.
     */
    private static final double OWNER_SEARCH_RADIUS = 4.0;
    private static final double FOLLOW_SLACK = 32.0;

    /**
     * Owner UUID keyed by entity id. Entries are only removed by onLevelUnload, so they pile up
     * until then.
     */
    private static final Map<Integer, UUID> OWNERS = new HashMap<>();

    private final EntityRendererProvider.Context context;
    private final EntityRendererProvider<?> original;
    private EntityRenderer<Entity> delegate;

    public HaoshokuDischargeRenderer(EntityRendererProvider.Context context, EntityRendererProvider<?> original) {
        super(context);
        this.context = context;
        this.original = original;
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        // Entity ids are per level, so cached owners from the old level must not carry over.
        OWNERS.clear();
    }

    @Override
    public boolean m_5523_(Entity entity, Frustum camera, double camX, double camY, double camZ) {
        // O feixe é renderizado ALEM do hitbox, entao culling pelo AABB do proprio
        // hitbox descartaria o disparo. Usa um AABB maior (LENGTH + folga).
        return camera.m_113029_(entity.m_20191_().m_82400_(LENGTH + FOLLOW_SLACK));
    }

    @Override
    public ResourceLocation m_5478_(Entity entity) {
        return TARGET;
    }

    /**
     * True quando estamos na primeira pessoa E esta entidade é um disparo do
     * PRÓPRIO jogador. Aí escondemos: o feixe sai bem na cara da câmera e tampa a
     * tela. O dono é resolvido pela mesma lógica de {@link #owner(Entity)}.
     */
    private static boolean blindsOwner(Entity entity) {
        Minecraft mc = Minecraft.m_91087_();
        // No local player, or a camera that is not first person, never hides the bolts.
        if (mc.f_91074_ == null || !mc.f_91066_.m_92176_().m_90612_()) {
            return false;
        }
        return owner(entity) == mc.f_91074_;
    }

    @Override
    public void m_7392_(Entity entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        // With the visual off, the original renderer draws instead; with no original provider,
        // nothing is drawn.
        if (!ClientRules.haoshokuVisual()) {
            EntityRenderer<Entity> fallback = delegate();
            if (fallback != null) {
                fallback.m_7392_(entity, yaw, partialTick, pose, buffers, light);
            }
            return;
        }

        // Esconde o feixe do PROPRIO jogador quando ele esta em primeira pessoa,
        // para o disparo nao tampar a vista. Continua visivel para os outros
        // jogadores e em terceira pessoa.
        if (blindsOwner(entity)) {
            return;
        }

        // Includes partialTick so growth is smooth between ticks.
        float age = entity.f_19797_ + partialTick;

        Player owner = owner(entity);

        // Origem do feixe = posição real (interpolada) do jogador.
        Vec3 entityPos = interpolate(entity, partialTick);
        // Without an owner the bolts are centred on the entity itself.
        Vec3 origin = owner == null ? entityPos : interpolate(owner, partialTick);

        // Balanced by the pop at the end of this method.
        pose.m_85836_();
        // Desenha o feixe relativo ao JOGADOR: offset da origem em relação à entidade.
        pose.m_85837_(origin.f_82479_ - entityPos.f_82479_,
                      origin.f_82480_ - entityPos.f_82480_,
                      origin.f_82481_ - entityPos.f_82481_);
        // A orientação segue a CÂMERA, já centrada na origem.
        Vec3 fromCam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_().m_82546_(origin);
        // Captured after the translate, so bolt points are relative to the owner's position.
        Matrix4f m = pose.m_85850_().m_252922_();

        // Tons do feixe conforme a textura da entidade.
        HaoshokuColors.Glow t = HaoshokuColors.forTexture(HaoshokuColors.textureOf(entity));

        // Same id and window give the same seed, so every frame in a window rebuilds identical
        // bolts.
        drawDischarge(m, buffers, fromCam, owner, LENGTH, t, entity.m_19879_() * 1315423911L, entity.f_19797_, age);

        pose.m_85849_();
    }

    /**
     * Draws one discharge around the point {@code m} is placed at: BOLTS bolts reaching
     * {@code spread} blocks once grown, in the glow colour and its core. The bolts start around
     * the owner's body (a player's size without one); their shape comes from {@code seed} and the
     * window of {@code now}, and {@code age} (ticks) grows them.
     */
    public static void drawDischarge(Matrix4f m, MultiBufferSource buffers, Vec3 fromCam, Player owner, float spread,
                                     HaoshokuColors.Glow t, long seed, int now, float age) {
        float g = Math.min(1f, age / GROW_TICKS);
        // SEED POR JANELA de tick: a direção dos ramos fica constante por
        // UPDATE_RATE ticks e muda entre janelas.
        long window = now / UPDATE_RATE;
        // Ticks 0–2 share window 0 and ticks 3–5 share window 1.
        RandomSource rng = RandomSource.m_216335_(seed + window);

        // The glow and core passes reuse this one list, so the core stays inside the glow.
        List<Vec3[]> bolts = buildBolts(rng, spread * g, owner);

        // Tom do núcleo, derivado do tema.
        HaoshokuColors.Glow c = t.core();

        // Glow.
        VertexConsumer glow = buffers.m_6299_(RenderType.m_110502_());
        for (Vec3[] b : bolts) {
            // Width scales with g, so bolts thicken as they grow.
            drawBolt(m, glow, fromCam, b, GLOW_WIDTH * g, t.r(), t.g(), t.b(), GLOW_A);
        }

        // Núcleo.
        VertexConsumer core = buffers.m_6299_(RenderType.m_269166_());
        for (Vec3[] b : bolts) {
            drawBolt(m, core, fromCam, b, CORE_WIDTH * g, c.r(), c.g(), c.b(), CORE_A);
        }
    }

    // Renderer original, criado sob demanda; usado quando o visual de Haoshoku
    // está desligado.
    private EntityRenderer<Entity> delegate() {
        if (delegate == null && original != null) {
            // Built once on first use, then reused.
            delegate = (EntityRenderer<Entity>) original.m_174009_(context);
        }
        return delegate;
    }

    /** Posição interpolada da entidade para o partialTick corrente. */
    private static Vec3 interpolate(Entity entity, float partialTick) {
        return new Vec3(
            Mth.m_14139_(partialTick, entity.f_19854_, entity.m_20185_()),
            Mth.m_14139_(partialTick, entity.f_19855_, entity.m_20186_()),
            Mth.m_14139_(partialTick, entity.f_19856_, entity.m_20189_()));
    }

    private static Player owner(Entity entity) {
        // Once an owner is cached, the search never runs again for this id; a player who left the
        // level yields null.
        UUID id = OWNERS.get(entity.m_19879_());
        if (id != null) {
            return entity.m_9236_().m_46003_(id);
        }
        // A null result is not cached, so the search repeats every frame until a player is found.
        Player near = entity.m_9236_().m_45930_(entity, OWNER_SEARCH_RADIUS);
        if (near != null) {
            OWNERS.put(entity.m_19879_(), near.m_20148_());
        }
        return near;
    }

    private static List<Vec3[]> buildBolts(RandomSource rng, float alcance, Player owner) {
        List<Vec3[]> bolts = new ArrayList<>(BOLTS);
        // Raio e altura do corpo: AABB real do jogador,
        // ou constantes se não houver dono.
        float largura = FALLBACK_WIDTH, altura = FALLBACK_HEIGHT;
        if (owner != null) {
            AABB box = owner.m_20191_();
            // Radius basis is the wider of the two horizontal extents.
            largura = (float) Math.max(box.m_82362_(), box.m_82385_());
            altura = (float) box.m_82376_();
        }
        // Centro do torso (~58% da altura do hitbox) e raio de partida ao redor
        // dele, tudo dimensionado ao hitbox.
        float bodyCenter = altura * BODY_CENTER_RATIO;
        // With the fallback box: startRadius = 0.6 × 1.25 = 0.75, startJitter = 1.8 × 7/36 = 0.35,
        // bodyCenter = 1.8 × 7/12 = 1.05.
        float startRadius = largura * START_RADIUS_RATIO;
        float startJitter = altura * START_JITTER_RATIO;
        for (int i = 0; i < BOLTS; i++) {
            double yaw = rng.m_188500_() * Math.PI * 2.0;
            double pitch = Math.toRadians(Mth.m_14139_(rng.m_188500_(), PITCH_MIN, PITCH_MAX));
            double cp = Math.cos(pitch);
            // Unit vector: the cos(pitch) factor keeps the horizontal part short enough for length
            // 1.
            Vec3 dir = new Vec3(Math.cos(yaw) * cp, Math.sin(pitch), Math.sin(yaw) * cp);
            // Ponto de partida ao redor do centro do torso, relativo à origem do dono,
            // deslocado na direção do feixe e com um pouco de jitter.
            Vec3 start = new Vec3(0, bodyCenter, 0)
                .m_82549_(dir.m_82490_(startRadius))
                .m_82520_(offset(rng, startJitter), offset(rng, startJitter), offset(rng, startJitter));
            // Random draws must happen in the same order each frame for the seeded shape to
            // repeat.
            bolts.add(walk(rng, start, dir, alcance));
        }
        return bolts;
    }

    /** Relâmpago que parte de {@code start}, irradia em {@code dir} até {@code alcance}. */
    private static Vec3[] walk(RandomSource rng, Vec3 start, Vec3 dir, float alcance) {
        Vec3[] pts = new Vec3[SEGMENTS + 1];
        Vec3 cur = start;
        pts[0] = cur;
        // At full growth a step is 14 / 12 ≈ 1.17 blocks.
        double step = alcance / SEGMENTS;
        for (int s = 1; s <= SEGMENTS; s++) {
            // Segment 1 jitters within ±0.035, the tip within ±0.425. The offsets accumulate, so
            // the tip drifts like a random walk.
            float jitter = JITTER * (s / (float) SEGMENTS);
            cur = cur.m_82549_(dir.m_82490_(step))
                .m_82520_(offset(rng, jitter), offset(rng, jitter), offset(rng, jitter));
            pts[s] = cur;
        }
        return pts;
    }

    private static double offset(RandomSource rng, float jitter) {
        // Returns a value in [-jitter/2, jitter/2).
        return (rng.m_188500_() - 0.5) * jitter;
    }

    /**
     * Desenha uma polilinha como QUADS "billboard" (sempre de frente pra câmera).
     * Cada segmento vai em PERPENDICULAR ao raio câmera-segmento, como um quad de
     * 4 vértices.
     *
     * A conicidade ({@link #TIP_TAPER}) faz a largura decair da base à ponta.
     */
    private static void drawBolt(Matrix4f m, VertexConsumer vc, Vec3 fromCam,
                                 Vec3[] pts, float width, int r, int g, int b, int a) {
        for (int i = 0; i < pts.length - 1; i++) {
            Vec3 p0 = pts[i], p1 = pts[i + 1];
            // Plano do quad: contém a direção do segmento E a direção até a câmera.
            // A perpendicular a ambos vira a largura.
            Vec3 across = p1.m_82546_(p0).m_82537_(fromCam.m_82546_(p0));
            // Segmento alinhado com a câmera: nada a desenhar.
            if (across.m_82556_() < 1.0e-7) continue;
            // Widths are computed per point, so neighbouring quads meet with equal widths at
            // shared joints.
            float w0 = width * taper(i, pts.length);
            float w1 = width * taper(i + 1, pts.length);
            across = across.m_82541_();
            // Corners go p0-, p0+, p1+, p1-, so the four vertices trace the quad's outline.
            vertex(m, vc, p0.m_82546_(across.m_82490_(w0 / 2f)), r, g, b, a);
            vertex(m, vc, p0.m_82549_(across.m_82490_(w0 / 2f)), r, g, b, a);
            vertex(m, vc, p1.m_82549_(across.m_82490_(w1 / 2f)), r, g, b, a);
            vertex(m, vc, p1.m_82546_(across.m_82490_(w1 / 2f)), r, g, b, a);
        }
    }

    /** A ribbon through the points in one colour (the clash cinematic's beams): {@link #drawBolt}. */
    public static void drawRibbon(Matrix4f m, VertexConsumer vc, Vec3 fromCam, Vec3[] pts, float width,
                                  HaoshokuColors.Glow color, int a, float age) {
        drawBolt(m, vc, fromCam, pts, width, color.r(), color.g(), color.b(), a);
    }

    /** Fator de largura do ponto i da polilinha: 1.0 na base -> TIP_TAPER na ponta. */
    private static float taper(int i, int pointCount) {
        // With 13 points, t = i / 12: point 0 gets 1.0 and point 12 gets 0.25.
        float t = (float) i / (pointCount - 1);
        return Mth.m_14179_(t, 1f, TIP_TAPER);
    }

    private static void vertex(Matrix4f m, VertexConsumer vc, Vec3 p, int r, int g, int b, int a) {
        vc.m_252986_(m, (float) p.f_82479_, (float) p.f_82480_, (float) p.f_82481_)
          .m_6122_(r, g, b, a)
          .m_5752_();
    }
}
