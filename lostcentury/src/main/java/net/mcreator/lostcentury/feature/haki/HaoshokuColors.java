package net.mcreator.lostcentury.feature.haki;

import net.mcreator.lostcentury.LostCenturyGameRules;
import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.compat.MinePieceBridge;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Versões coloridas do efeito Haoshoku. O SERVIDOR decide a cor pela habilidade do
 * jogador mais próximo (o dono) e a aplica via <i>setTexture(String)</i>, chamado por
 * reflexão. Lê a habilidade pela ponte do mod companheiro.
 */
@Mod.EventBusSubscriber(modid = "lostcentury")
public final class HaoshokuColors {

    // Habilidades do Haoshoku (getSkill) que têm variante de cor.
    public static final double SKILL_ZORO = 1.0;
    /**
     * Matched with exact == against the bridge's double, so only these exact values pick a
     * variant.
     */
    public static final double SKILL_KAIDO = 3.0;

    private static final double OWNER_SEARCH_RADIUS = 4.0;

    private HaoshokuColors() {}

    @SubscribeEvent
    public static void onHaoshokuSpawn(EntityJoinLevelEvent event) {
        // Client copies are skipped. The color is chosen server-side only.
        if (event.getLevel().m_5776_()) return; // SERVER decides the color only
        if (!LostCenturyGameRules.haoshokuVisual(event.getLevel())) return; // master switch

        var entity = event.getEntity();
        // Only the target entity type is recolored.
        if (!HaoshokuDischargeRenderer.TARGET.equals(
                ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))) return;

        // The owner is whichever player is nearest within 4 blocks when the entity joins.
        Player owner = event.getLevel()
                .m_45930_(entity, OWNER_SEARCH_RADIUS);
        if (owner == null) return; // sem dono -> textura não muda
        // Grava o UUID do dono nos dados persistentes da entidade.
        entity.getPersistentData().m_128359_("lostcentury_haoshoku_owner", owner.m_20148_().toString());

        String skin = textureFor(MinePieceBridge.getSkill(owner));
        if (skin != null) setTexture(entity, skin);
    }

    /** Variante da habilidade; null = sem variante (nem chama setTexture). */
    private static String textureFor(double skill) {
        // Any other skill returns null, leaving the entity's texture as it is.
        if (skill == SKILL_ZORO) return "haki_green";
        if (skill == SKILL_KAIDO) return "haki_purple";
        return null;
    }

    /** Chama entity.setTexture(name) via reflexão (sem acoplar à interface gerada em build). */
    private static void setTexture(Entity entity, String skin) {
        try {
            // Looked up by name at runtime. An entity without setTexture keeps its texture, and
            // only a debug line is logged.
            entity.getClass().getMethod("setTexture", String.class).invoke(entity, skin);
        } catch (ReflectiveOperationException e) {
            LostCenturyMod.LOGGER.debug(
                    "Entidade de Haoshoku nao aceita setTexture: {}", e.toString());
        }
    }

    /** Tom de clarão + nó de energia (core, mais escuro) de cada cor. */
    public record Glow(int r, int g, int b) {
        /**
         * Each channel is integer-divided by 9: RED's core is (28, 4, 4).
         */
        public Glow core() { return new Glow(r / 9, g / 9, b / 9); }
    }

    private static Glow RED = new Glow(0xFF, 0x28, 0x28);
    private static final Glow PURPLE = new Glow(0xBE, 0x3C, 0xFF);
    private static final Glow GREEN = new Glow(0x46, 0xFF, 0x5A);
    private static final Glow BLUE = new Glow(0x3C, 0x96, 0xFF);
    private static final Glow YELLOW = new Glow(0xFF, 0xDC, 0x3C);

    /** The red glow (0xRRGGBB), as the Haoshoku colour recolours it (HaoshokuTextures). */
    public static void setRed(int rgb) {
        RED = new Glow((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    /** Cor do clarão para uma textura do beam. */
    public static Glow forTexture(String texture) {
        // Null and unknown names both fall back to RED.
        if (texture == null) return RED;
        return switch (texture) {
            case "haki_purple" -> PURPLE;
            case "haki_green" -> GREEN;
            case "haki_blue" -> BLUE;
            case "haki_yellow" -> YELLOW;
            default -> RED; // fallback
        };
    }

    /** Nome da textura atual da entidade do beam (ou null). Via reflexão: sem acoplar à interface gerada. */
    public static String textureOf(Entity entity) {
        try {
            Object t = entity.getClass().getMethod("getTexture").invoke(entity);
            // A non-String result is treated like a missing texture.
            return (t instanceof String s) ? s : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static ResourceLocation target() {
        return HaoshokuDischargeRenderer.TARGET;
    }
}
