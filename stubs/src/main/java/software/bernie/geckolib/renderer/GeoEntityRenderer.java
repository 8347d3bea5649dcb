// Stand-in for software.bernie.geckolib.renderer.GeoEntityRenderer (GeckoLib 4; host stand-in: called members only).
// Renders a GeckoLib entity: its model's texture in the render type getRenderType gives. The model's
// geometry file is not read here; it is drawn as one box (6 quads), scaled by scaleWidth and
// scaleHeight. Its layers draw the armor and items the entity wears and holds.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;
	protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected float scaleWidth = 1.0F;
	protected float scaleHeight = 1.0F;

	public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context);
		this.model = model;
	}

	public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
		renderLayers.add(layer);
		return this;
	}

	/** getTextureLocation: the model's texture */
	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		return RenderType.m_110458_(texture);
	}

	@Override
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		RenderType type = getRenderType(entity, m_5478_(entity), buffers, partialTick);
		VertexConsumer consumer = buffers.m_6299_(type);
		float halfWidth = entity.m_20205_() * scaleWidth / 2.0F;
		float height = entity.m_20206_() * scaleHeight;
		for (int face = 0; face < 6; face++)
			for (int corner = 0; corner < 4; corner++)
				consumer.m_252986_(pose.m_85850_().m_252922_(), (corner & 1) == 0 ? -halfWidth : halfWidth, (corner & 2) == 0 ? 0.0F : height, 0.0F)
						.m_6122_(255, 255, 255, 255).m_5752_();
		super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}
}
