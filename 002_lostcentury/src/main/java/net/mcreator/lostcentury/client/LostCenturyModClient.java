package net.mcreator.lostcentury.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.mcreator.lostcentury.LostCenturyMod;
import net.mcreator.lostcentury.feature.haki.HaoshokuDischargeRenderer;
import net.mcreator.lostcentury.feature.passive.PassiveNetwork;
import net.mcreator.lostcentury.feature.zoan.FullBeastNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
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

/**
 * Eventos do cliente: teclas do mod, camada de hardening do jogador e a troca do
 * renderer da descarga do Haoshoku.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LostCenturyModClient {
	/** Abre o menu do mod. */
	public static final KeyMapping OPEN_MENU = new KeyMapping("key.lostcentury.open_menu", KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_K, "key.categories.lostcentury");

	/** Alterna a forma full beast. */
	public static final KeyMapping TOGGLE_FULL_BEAST = new KeyMapping("key.lostcentury.toggle_full_beast",
			KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_B, "key.categories.lostcentury");

	/** Aciona a passiva ativa; com Shift envia a variante. Ver PassiveNetwork. */
	public static final KeyMapping PASSIVE_SKILL = new KeyMapping("key.lostcentury.passive_skill",
			KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_J, "key.categories.lostcentury");

	/** Segurar abre o wheel do haki; soltar ativa o que ta apontado. */
	public static final KeyMapping HAKI_WHEEL = new KeyMapping("key.lostcentury.haki_wheel", KeyConflictContext.IN_GAME,
			InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_H, "key.categories.lostcentury");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(OPEN_MENU);
		event.register(TOGGLE_FULL_BEAST);
		event.register(PASSIVE_SKILL);
		event.register(HAKI_WHEEL);
	}

	/**
	 * Teclas so disparam a acao; o resultado e decidido no server.
	 * Nenhuma tecla abre GUI com outra por cima.
	 */
	@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
	public static class KeyHandler {
		/** Garante que o wheel abre uma vez so por segurada da tecla. */
		private static boolean wheelLatched = false;

		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			// Only the END phase runs, so the keys are handled once per tick.
			if (event.phase != TickEvent.Phase.END)
				return;
			Minecraft mc = Minecraft.m_91087_();
			if (mc.f_91074_ == null)
				return;

			// O wheel e tratado antes do filtro de tela: precisa ver a tecla
			// mesmo com o proprio wheel aberto.
			tickHakiWheel(mc);

			// Demais teclas so valem com o mundo limpo (nao por cima de outra GUI).
			if (mc.f_91080_ != null)
				return;

			// Each while drains every press queued since the last tick, so two quick presses send
			// two packets.
			while (OPEN_MENU.m_90859_()) {
				mc.m_91152_(new ModMenuScreen());
			}

			while (TOGGLE_FULL_BEAST.m_90859_()) {
				LostCenturyMod.PACKET_HANDLER.sendToServer(new FullBeastNetwork());
			}

			// Shift junto com a tecla envia a variante da passiva.
			while (PASSIVE_SKILL.m_90859_()) {
				// Shift is read when the queued press is handled, not when the key went down.
				LostCenturyMod.PACKET_HANDLER.sendToServer(new PassiveNetwork(Screen.m_96638_()));
			}
		}

		private static void tickHakiWheel(Minecraft mc) {
			// Descarta os cliques acumulados: o wheel usa o estado segurado.
			while (HAKI_WHEEL.m_90859_()) {
			}

			// Read before the release check, so a release closes only the wheel and never another
			// screen.
			boolean open = mc.f_91080_ instanceof HakiWheelScreen;
			if (!held(mc, HAKI_WHEEL)) {
				// Releasing clears the latch, so the next hold can open the wheel again.
				wheelLatched = false;
				// Soltou = fecha, e fechar ativa o slot marcado.
				if (open)
					mc.f_91080_.m_7379_();
				return;
			}

			// Segurando e ninguem mais tem a tela: abre uma vez so.
			if (!wheelLatched && !open && mc.f_91080_ == null) {
				wheelLatched = true;
				mc.m_91152_(new HakiWheelScreen());
			}
		}

		/** Le o estado FISICO da tecla: o clique consumido nao serve pra hold. */
		private static boolean held(Minecraft mc, KeyMapping mapping) {
			InputConstants.Key key = mapping.getKey();
			long window = mc.m_91268_().m_85439_();
			return switch (key.m_84868_()) {
				// A key code equal to InputConstants.f_84822_ reads as not held, without polling
				// GLFW.
				case KEYSYM -> key.m_84873_() != InputConstants.f_84822_.m_84873_()
						&& InputConstants.m_84830_(window, key.m_84873_());
				case MOUSE -> GLFW.glfwGetMouseButton(window, key.m_84873_()) == GLFW.GLFW_PRESS;
				// Other input types never count as held, so the wheel never opens for them.
				default -> false;
			};
		}
	}

	/**
	 * Limpa o estado do haki no cliente ao deslogar.
	 */
	@Mod.EventBusSubscriber(modid = "lostcentury", value = Dist.CLIENT)
	public static class WorldHandler {
		@SubscribeEvent
		public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
			// Clearing here keeps one session's hardened players from showing on the next server.
			HakiClientState.clear();
		}
	}

	/**
	 * Todos os skins de jogador ganham a camada de hardening.
	 */
	@SubscribeEvent
	public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
		// Every player skin model gets the layer. A skin with no renderer is skipped.
		for (String skin : event.getSkins()) {
			LivingEntityRenderer renderer = event.getSkin(skin);
			if (renderer != null) {
				renderer.m_115326_(new HardeningLayer(renderer));
			}
		}
	}

	@SubscribeEvent
	public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Troca o renderer da descarga do Haoshoku por um que embrulha o original.
		// Sem a entidade registrada, fica o visual original.
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(HaoshokuDischargeRenderer.TARGET);
		if (type == null) {
			LostCenturyMod.LOGGER.warn("Entidade {} nao existe \u2014 Haoshoku fica com o visual original",
					HaoshokuDischargeRenderer.TARGET);
			return;
		}
		// Taken before registerEntityRenderer replaces it, so the wrapper can hand drawing to the
		// original.
		EntityRendererProvider<?> original = EntityRenderers.f_174031_.get(type);
		event.registerEntityRenderer(type, context -> new HaoshokuDischargeRenderer(context, original));
	}
}
