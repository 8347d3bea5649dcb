// Stand-in for Mine Piece's GenericItemLayer (host stand-in: called members only): the GeckoLib layer that
// draws the items a Mine Piece character holds.
package net.mcreator.minepiece;

import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GenericItemLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
	public GenericItemLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}
}
