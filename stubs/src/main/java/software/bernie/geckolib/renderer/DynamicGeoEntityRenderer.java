// Stand-in for software.bernie.geckolib.renderer.DynamicGeoEntityRenderer (GeckoLib 4; host stand-in: called
// members only). A GeoEntityRenderer whose bones may each be drawn differently (none are, here).
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public abstract class DynamicGeoEntityRenderer<T extends Entity & GeoAnimatable> extends GeoEntityRenderer<T> {
	public DynamicGeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
		super(context, model);
	}
}
