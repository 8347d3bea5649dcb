// Stand-in for software.bernie.geckolib.animatable.GeoEntity (GeckoLib 4; host stand-in: called members only).
// An entity GeckoLib animates.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
