// Stand-in for software.bernie.geckolib.renderer.GeoRenderer (GeckoLib 4; host stand-in: called members only).
package software.bernie.geckolib.renderer;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoRenderer<T extends GeoAnimatable> {
}
