// Stand-in for Mine Piece's GenericArmorLayer (host stand-in: called members only): the GeckoLib layer
// that draws the armor a Mine Piece character wears (nothing wears armor here).
package net.mcreator.minepiece;

import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GenericArmorLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
	public GenericArmorLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}
}
