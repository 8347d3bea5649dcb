// Stand-in for the Kleiders player renderer's com.kleiders.kleidersplayerrenderer.KleidersSkinRenderer
// (host stand-in: called members only). The skin renderer is only constructed; nothing draws it here.
package com.kleiders.kleidersplayerrenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class KleidersSkinRenderer {
	public KleidersSkinRenderer(EntityRendererProvider.Context context, boolean slim, ResourceLocation texture) {
	}
}
