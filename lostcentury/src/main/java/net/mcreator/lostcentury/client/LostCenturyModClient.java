package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.client.technique.TechniqueWheelScreen;
import net.mcreator.lostcentury.feature.haki.HaoshokuDischargeRenderer;
import net.mcreator.lostcentury.feature.passive.PassiveNetwork;
import net.mcreator.lostcentury.feature.technique.TechniqueWheelNetwork;
import net.mcreator.lostcentury.feature.zoan.FullBeastNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/*
 * Registros do CLIENTE (dist=Dist.CLIENT): keybindings, camada de endurecimento nos jogadores
 * e o renderer da descarga de Haoshoku.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LostCenturyModClient {

    // "Mapeamentos de Controles" nas Opcoes do Minecraft
    public static final KeyMapping OPEN_MENU = new KeyMapping("key.lostcentury.open_menu", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.lostcentury");
    public static final KeyMapping TOGGLE_FULL_BEAST = new KeyMapping("key.lostcentury.toggle_full_beast",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.lostcentury");
    public static final KeyMapping PASSIVE_SKILL = new KeyMapping("key.lostcentury.passive_skill", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, "key.categories.lostcentury");
    public static final KeyMapping HAKI_WHEEL = new KeyMapping("key.lostcentury.haki_wheel", KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.lostcentury");
    // Tecla-base da roda de tecnicas: segurar abre a roda.
    public static final KeyMapping TECHNIQUE_WHEEL = new KeyMapping("key.lostcentury.technique_wheel",
            KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT, "key.categories.lostcentury");

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
        event.register(TOGGLE_FULL_BEAST);
        event.register(PASSIVE_SKILL);
        event.register(HAKI_WHEEL);
        event.register(TECHNIQUE_WHEEL);
    }

    /**
     * Uses the default bus, unlike the outer class on the MOD bus, because tick and logout events
     * are posted on the game bus.
     */
    @Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
    public static class KeyHandler {
        /**
         * Set when a wheel opens and cleared only on release, so a wheel closed while its key is
         * still down is not reopened every tick.
         */
        private static boolean wheelLatched;
        private static boolean techniqueLatched;

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Client ticks fire in both START and END phases. Without this filter every key would
            // be handled twice per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            // No local player means no world is loaded, and nothing below may send packets then.
            if (mc.f_91074_ == null) return;

            // As rodas dependem da tecla fisica mantida, entao rodam mesmo com uma tela aberta.
            tickHakiWheel(mc);
            // Must stay before the screen check below. An open wheel is itself a screen, so
            // checking afterwards would stop a release from ever closing it.
            tickTechniqueWheel(mc);

            // Menu, full-beast and passive keys act only with no screen open. Their queued clicks
            // stay queued until then.
            if (mc.f_91080_ != null) return;
            while (OPEN_MENU.m_90859_()) mc.m_91152_(new ModMenuScreen());
            while (TOGGLE_FULL_BEAST.m_90859_()) LostCenturyMod.PACKET_HANDLER.sendToServer(new FullBeastNetwork());
            // J: envia ao servidor se o Shift esta pressionado.
            while (PASSIVE_SKILL.m_90859_())
                LostCenturyMod.PACKET_HANDLER.sendToServer(new PassiveNetwork(Screen.m_96638_()));
        }

        private static void tickHakiWheel(Minecraft mc) {
            // Wheel state comes from held(), not from clicks. The queue is drained so stale
            // presses cannot fire later.
            while (HAKI_WHEEL.m_90859_()) {
            } // descarta cliques acumulados
            // Segurar a tecla abre a Roda de Haki; ao soltar ela fecha.
            boolean open = mc.f_91080_ instanceof HakiWheelScreen;
            // Runs even while another screen has focus, since held() reads the window directly.
            if (!held(mc, HAKI_WHEEL)) {
                wheelLatched = false; // soltou: prepara para reabrir no proximo segurar
                if (open) mc.f_91080_.m_7379_();
                return;
            }
            // segurando: abre uma vez (se nenhuma tela estiver aberta), trava ate soltar
            if (!wheelLatched && !open && mc.f_91080_ == null) {
                // Opens only when no other screen is up, so the wheel never replaces a menu or
                // chat.
                wheelLatched = true;
                mc.m_91152_(new HakiWheelScreen());
            }
        }

        // Segurar a tecla-base pede os dados ao servidor e abre a roda de tecnicas; ao soltar ela fecha.
        private static void tickTechniqueWheel(Minecraft mc) {
            while (TECHNIQUE_WHEEL.m_90859_()) {
            } // descarta cliques acumulados
            boolean open = mc.f_91080_ instanceof TechniqueWheelScreen;
            if (!held(mc, TECHNIQUE_WHEEL)) {
                techniqueLatched = false;
                if (open) mc.f_91080_.m_7379_();
                return;
            }
            if (!techniqueLatched && !open && mc.f_91080_ == null) {
                techniqueLatched = true;
                // The request goes out once per hold, before the screen opens. The screen is shown
                // without waiting for the reply.
                LostCenturyMod.PACKET_HANDLER.sendToServer(new TechniqueWheelNetwork.Ask());
                mc.m_91152_(new TechniqueWheelScreen());
            }
        }

        // Tecla fisica mantida — independente de qualquer tela, entao nao fica travada.
        private static boolean held(Minecraft mc, KeyMapping map) {
            InputConstants.Key key = map.getKey();
            long win = mc.m_91268_().m_85439_();
            return switch (key.m_84868_()) {
                // The placeholder key of an unbound mapping never counts as held.
                case KEYSYM -> key.m_84873_() != InputConstants.f_84822_.m_84873_() && InputConstants.m_84830_(win, key.m_84873_());
                // Mouse bindings are polled through GLFW. Any other input type reads as not held.
                case MOUSE -> GLFW.glfwGetMouseButton(win, key.m_84873_()) == GLFW.GLFW_PRESS;
                default -> false;
            };
        }
    }

    // Limpa o HakiClientState ao sair do mundo.
    @Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
    public static class WorldHandler {
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            HakiClientState.clear();
        }
    }

    @SubscribeEvent
    public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // Adds the hardening layer to every player skin renderer the event offers and skips
        // missing ones.
        for (String skin : event.getSkins()) {
            LivingEntityRenderer renderer = event.getSkin(skin);
            if (renderer != null) renderer.m_115326_(new HardeningLayer((RenderLayerParent) renderer));
        }
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Without the target type, the original renderer is left in place and only a warning is
        // logged. The entity registry is defaulted (an unknown id reads as the pig), so the id is
        // looked up.
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(HaoshokuDischargeRenderer.TARGET);
        if (!ForgeRegistries.ENTITY_TYPES.containsKey(HaoshokuDischargeRenderer.TARGET)) {
            LostCenturyMod.LOGGER.warn("Entidade {} nao existe — Haoshoku fica com o visual original", HaoshokuDischargeRenderer.TARGET);
            return;
        }
        // Read before registering, so the replacement can wrap the provider that was in place.
        EntityRendererProvider<?> original = EntityRenderers.f_174031_.get(type);
        event.registerEntityRenderer(type, ctx -> new HaoshokuDischargeRenderer(ctx, original));
    }
}
