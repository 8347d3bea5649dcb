/*
 * Draws the Akainu envoy entity on the client with GeckoLib. The nested Model gives every envoy
 * the same biped geometry, biped animation and akainu2 texture, all from the minepiece namespace.
 * The renderer scales that model by 1.63 and stacks an armor layer and an item layer on it. A
 * static handler on the client mod event bus registers the constructor as the renderer for the
 * AKAINU_ENVOY entity type.
 */
package net.mcreator.lostcentury.client.shichibukai;

import net.mcreator.lostcentury.entity.AkainuEnvoyEntity;
import net.mcreator.lostcentury.init.LostCenturyModEntities;
import net.mcreator.minepiece.GenericArmorLayer;
import net.mcreator.minepiece.GenericItemLayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "lostcentury", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AkainuEnvoyRenderer extends DynamicGeoEntityRenderer<AkainuEnvoyEntity> {
   /**
    * One Model instance is created per renderer and serves every envoy that renderer draws.
    */
   public AkainuEnvoyRenderer(EntityRendererProvider.Context ctx) {
      super(ctx, new AkainuEnvoyRenderer.Model());
      this.f_114477_ = 0.5F;
      // Both axes use the same factor, so the biped geometry keeps its proportions at 1.63 times
      // its size.
      this.scaleWidth = 1.63F;
      this.scaleHeight = 1.63F;
      this.addRenderLayer(new GenericArmorLayer(this));
      this.addRenderLayer(new GenericItemLayer(this));
   }

   /**
    * Ignores the texture, buffer and tick arguments and builds the render type from what m_5478_
    * returns for the entity.
    */
   public RenderType getRenderType(AkainuEnvoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
      return RenderType.m_110473_(this.m_5478_(animatable));
   }

   @SubscribeEvent
   public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
      // The registry object is resolved here, when the registration event fires, not when the
      // class loads.
      event.registerEntityRenderer(LostCenturyModEntities.AKAINU_ENVOY.get(), AkainuEnvoyRenderer::new);
   }

   /**
    * Each getter returns a fixed resource and never looks at the entity, so every envoy looks and
    * animates the same.
    */
   public static class Model extends GeoModel<AkainuEnvoyEntity> {
      private static final ResourceLocation GEO = new ResourceLocation("minepiece", "geo/biped.geo.json");
      private static final ResourceLocation TEXTURE = new ResourceLocation("minepiece", "textures/entities/akainu2.png");
      private static final ResourceLocation ANIMATION = new ResourceLocation("minepiece", "animations/biped.animation.json");

      public ResourceLocation getModelResource(AkainuEnvoyEntity entity) {
         return GEO;
      }

      public ResourceLocation getTextureResource(AkainuEnvoyEntity entity) {
         return TEXTURE;
      }

      public ResourceLocation getAnimationResource(AkainuEnvoyEntity entity) {
         return ANIMATION;
      }
   }
}
