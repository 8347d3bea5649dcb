package net.mcreator.lostcentury.client;

import com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer;

import net.mcreator.lostcentury.LostCenturyMod;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Reuso do {@link KleidersSkinRenderer} entre quadros.
 *
 * Duas instâncias (larga e esbelta) são guardadas e descartadas quando a textura muda
 * ou quando os layers são recriados.
 */
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class KleidersRendererCache {
	private static KleidersSkinRenderer wide;
	private static KleidersSkinRenderer slim;
	private static ResourceLocation cachedTexture;
	/**
	 * clear() never resets this, so the log line appears once per run.
	 */
	private static boolean announced;

	private KleidersRendererCache() {
	}

	/** Entrega uma instância reutilizável do layer, pronta para este modelo e esta skin. */
	public static KleidersSkinRenderer get(EntityRendererProvider.Context context, boolean slimArms, ResourceLocation texture) {
		// Textura diferente da guardada: as instâncias antigas são descartadas.
		if (cachedTexture != null && !cachedTexture.equals(texture)) {
			// A new texture drops both instances, so the other arm style is rebuilt on its next
			// request too.
			clear();
		}
		cachedTexture = texture;
		if (!announced) {
			announced = true;
			LostCenturyMod.LOGGER.info("[kleiders] reaproveitando o renderer de jogador em vez de construir um por quadro");
		}
		if (slimArms) {
			// Each instance takes its context and texture from the call that builds it. Later
			// calls get the same instance until clear() runs.
			if (slim == null)
				slim = new KleidersSkinRenderer(context, true, texture);
			return slim;
		}
		if (wide == null)
			wide = new KleidersSkinRenderer(context, false, texture);
		return wide;
	}

	// Quando os layers são recriados, as instâncias guardadas são descartadas.
	@SubscribeEvent
	public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
		// Instances built before the layers were recreated are dropped, so the next get() rebuilds
		// them with the context passed then.
		clear();
	}

	private static void clear() {
		wide = null;
		slim = null;
		cachedTexture = null;
	}
}
