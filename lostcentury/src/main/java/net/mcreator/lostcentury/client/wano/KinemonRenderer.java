/*
 * Draws every Kinemon guide entity with the player model and one fixed texture, and on the client
 * registers this renderer for that entity type when the mod bus posts the renderer registration
 * event.
 */
package net.mcreator.lostcentury.client.wano;

import net.mcreator.lostcentury.entity.KinemonGuideEntity;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Kin'emon, drawn as a humanoid on the player model. The client needs a renderer for every entity
 * type; the texture shipped is a blank placeholder (the art is missing).
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KinemonRenderer extends HumanoidMobRenderer<KinemonGuideEntity, PlayerModel<KinemonGuideEntity>> {
	private static final ResourceLocation TEXTURE = new ResourceLocation("lostcentury", "textures/entities/kinemon.png");

	public KinemonRenderer(EntityRendererProvider.Context ctx) {
		// The false flag selects the wide-arm player model, and 0.5 is the shadow radius.
		super(ctx, new PlayerModel<>(ctx.m_174023_(ModelLayers.f_171162_), false), 0.5F);
	}

	@Override
	public ResourceLocation m_5478_(KinemonGuideEntity entity) {
		// Every Kinemon uses this texture, whatever its state.
		return TEXTURE;
	}

	@SubscribeEvent
	public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The entity type is read from its registry object here, so the entity must already be
		// registered when this event fires.
		event.registerEntityRenderer(LostCenturyModEntities.KINEMON.get(), KinemonRenderer::new);
	}
}
