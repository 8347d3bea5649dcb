// Stand-in for software.bernie.geckolib.renderer.layer.GeoRenderLayer (GeckoLib 4; host stand-in: called members only).
// A layer drawn over a GeckoLib model (armor, held items...).
package software.bernie.geckolib.renderer.layer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
	protected final GeoRenderer<T> renderer;

	public GeoRenderLayer(GeoRenderer<T> renderer) {
		this.renderer = renderer;
	}
}
